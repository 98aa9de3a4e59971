/*
 * Start button for a game run, with a 235 by 52 hit box and highlight tracking shared through
 * game.creditsShown. On a release inside, it reads the wave, blood and quality choices from their
 * labels, stores them, then starts the game.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MassacreStartListener extends ClickListener {
	final GameScreen game;
	MassacreStartListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// Each drag compares the stored flag with the current position, and swaps the region only
		// when the two differ.
		if(game.creditsShown){
			if(!(x>0f&&x<235f&&y>0f&&y<52f)){
				game.creditsShown = false;
				game.massacreButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lmassacre"));
			}
		}else{
			if(x>0f&&x<235f&&y>0f&&y<52f){
				game.creditsShown = true;
				game.massacreButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lmassacreselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		game.creditsShown = true;
		game.massacreButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lmassacreselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		game.massacreButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lmassacre"));
		if(x>0f&&x<235f&&y>0f&&y<52f){
			// The label holds a 1-based wave number, so one less is stored; label 3 gives wave 2.
			// parseInt throws NumberFormatException if the label text is not an integer.
			GameScreen.wave = Integer.parseInt(game.levelNumberLabel.text)-1;
			game.bloodEnabled = game.yesLabel.text.equals("Yes");
			GameScreen.highQuality = game.highLabel.text.equals("High");
			// The settings are written before startLoadedGame so the new game sees them.
			game.startLoadedGame();
		}
	}	
}
