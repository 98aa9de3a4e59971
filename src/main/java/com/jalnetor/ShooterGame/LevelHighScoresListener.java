/*
 * Button listener for the level screen's high-scores button, game.highscoresLevelButton, using a
 * 184 by 46 hit box. It highlights on press, tracks drags in and out through game.creditsShown,
 * and shows high scores on a release inside.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelHighScoresListener extends ClickListener {
	final GameScreen game;
	LevelHighScoresListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// The region is swapped only when the flag disagrees with the current position, meaning
		// the touch has just crossed the edge.
		if(game.creditsShown){
			if(!(x>0f&&x<184f&&y>0f&&y<46f)){
				game.creditsShown = false;
				game.highscoresLevelButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lhighscores"));
			}
		}else{
			if(x>0f&&x<184f&&y>0f&&y<46f){
				game.creditsShown = true;
				game.highscoresLevelButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lhighscoresselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		game.creditsShown = true;
		game.highscoresLevelButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lhighscoresselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// The normal region is restored first, whatever the release point.
		game.highscoresLevelButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("lhighscores"));
		if(x>0f&&x<184f&&y>0f&&y<46f){
			GameScreen.playServices.showHighScores();
		}
	}	
}
