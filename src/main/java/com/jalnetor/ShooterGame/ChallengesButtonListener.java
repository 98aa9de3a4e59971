/*
 * Press-and-release handler for the challenges button. The sprite shows its selected region while
 * the finger is inside a 235 by 52 box, and a release inside opens challenges through
 * GameScreen.playServices. The inside-or-outside state is kept in game.creditsShown, the same flag
 * the other menu button listeners use.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChallengesButtonListener extends ClickListener {
	final GameScreen game;
	private final ScalableSpriteActor button;
	ChallengesButtonListener(GameScreen game, final ScalableSpriteActor button){
        this.button = button;
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// Only a boundary crossing changes anything. Leaving the box clears the flag and restores
		// the normal region, and entering it sets the flag and shows the selected region.
		if(game.creditsShown){
			if(!(x>0f&&x<235f&&y>0f&&y<52f)){
				game.creditsShown = false;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("challengesbutton"));
			}
		}else{
			if(x>0f&&x<235f&&y>0f&&y<52f){
				game.creditsShown = true;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("challengesbuttonselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		game.creditsShown = true;
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("challengesbuttonselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// The normal region is restored on every release, even one outside the box, before the
		// action check runs.
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("challengesbutton"));
		if(x>0f&&x<235f&&y>0f&&y<52f){
			GameScreen.playServices.showChallenges();
		}
	}	
}
