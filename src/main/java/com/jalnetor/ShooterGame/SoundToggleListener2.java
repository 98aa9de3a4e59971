/*
 * Flips the global sound state on each click. Silencing sets soundPan to 0, shows the sound-off
 * image and mutes music. Unsilencing restores soundPan to soundPanStep, shows the sound-on image
 * and sets music to full volume.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener2 extends ClickListener
{
	final GameScreen game;

	SoundToggleListener2(GameScreen g)
	{
		game = g;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		//sound toggle
		if (!GameScreen.silenced) {			
			GameScreen.silenced = true;
			GameScreen.soundPan = 0.0f;
			GameScreen.soundButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("soundoffbutton"));
			game.gameMusic.setVolume(0.0f);
		}
		else {
			GameScreen.silenced = false;	
				
			GameScreen.soundPan = GameScreen.soundPanStep;
		
			GameScreen.soundButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("soundonbutton"));		
			game.gameMusic.setVolume(1.0f);			
		}			
	}
}
