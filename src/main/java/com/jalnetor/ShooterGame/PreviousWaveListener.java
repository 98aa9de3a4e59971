package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Steps the wave selector down by one, stopping at 1.
 */
class PreviousWaveListener extends ClickListener {
	final GameScreen game;
	PreviousWaveListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		int wave = Integer.parseInt(game.levelNumberLabel.text)-1;
		// Label 1 gives wave 0, which fails this check, so the label never drops below 1.
		if(wave > 0){
			game.levelNumberLabel.setText(wave+"");
			game.levelNumberLabel.setX(572f-game.levelNumberLabel.textWidth/(float)2);
		}
	}	
}
