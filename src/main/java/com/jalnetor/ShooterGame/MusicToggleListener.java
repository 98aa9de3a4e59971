package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Each click flips yesLabel between Yes and No, where any text other than exactly Yes becomes Yes.
 */
class MusicToggleListener extends ClickListener {
	final GameScreen game;
	MusicToggleListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		if(game.yesLabel.text.equals("Yes")){
			game.yesLabel.setText("No");
		}else{
			game.yesLabel.setText("Yes");
		}
		// Recentres the label on x=572 by subtracting half its new width.
		game.yesLabel.setX(572f-game.yesLabel.textWidth/(float)2);
	}	
}
