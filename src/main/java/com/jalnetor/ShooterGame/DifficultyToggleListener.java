/*
 * Each click flips highLabel between High and Low. Any text other than exactly High becomes High.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DifficultyToggleListener extends ClickListener {
	final GameScreen game;
	DifficultyToggleListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		if(game.highLabel.text.equals("High")){
			game.highLabel.setText("Low");
		}else{
			game.highLabel.setText("High");
		}
		// The label is recentred because the new word can differ in width; a label 50 wide lands
		// at x=547.
		game.highLabel.setX(572f-game.highLabel.textWidth/(float)2);
	}	
}
