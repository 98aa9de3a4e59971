/*
 * Click handler that toggles the shop only while GameScreen.gameRunning is true. Clicks at any
 * other time are ignored.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener extends ClickListener {
	final GameScreen game;
	ExitClickListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		if(GameScreen.gameRunning){
			GameScreen.toggleShop();
		}
	}	
}
