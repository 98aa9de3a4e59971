/*
 * Opens or closes the shop through GameScreen.toggleShop on each click, but ignores clicks while
 * gameRunning is false, for instance after the player dies.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TapListener extends ClickListener 
{
	final GameScreen game;

	TapListener(GameScreen g)
	{
		game = g;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameScreen.gameRunning) { // only while the game is running
			GameScreen.toggleShop();
		}		
	}    
}
