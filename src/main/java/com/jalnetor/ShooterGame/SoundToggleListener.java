/*
 * Toggles global silence. Muting sets silenced, zeroes soundPan, shows the sound-off sprite and
 * sets music volume to 0. Unmuting reverses each step, restoring soundPan to soundPanStep and
 * volume to 1.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener extends ClickListener {
	final GameScreen game;
	SoundToggleListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		// This state is held in static GameScreen fields, so all GameScreen instances share it.
		if(GameScreen.silenced == false){
		GameScreen.silenced = true;
		GameScreen.soundPan = 0f;
		GameScreen.soundButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("soundoffbutton"));
		game.gameMusic.setVolume(0f);
		}else{
		GameScreen.silenced = false;
		GameScreen.soundPan = GameScreen.soundPanStep;
		GameScreen.soundButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("soundonbutton"));
		game.gameMusic.setVolume(1f);

		}
	}	
}
