/*
 * Steps the wave selector up by one, but never past game.highestWave.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextWaveListener extends ClickListener {
	final GameScreen game;
	NextWaveListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		int wave = Integer.parseInt(game.levelNumberLabel.text)+1;
		GameScreen.logMessage("next wave: "+wave);
		// For example, with label 4 and highestWave 4, wave becomes 5 and the label stays
		// unchanged. The message is logged either way.
		if(wave <= game.highestWave){
			game.levelNumberLabel.setText(wave+"");
			game.levelNumberLabel.setX(572f-game.levelNumberLabel.textWidth/(float)2);
		}
	}	
}
