/*
 * Handles the end-tutorial button. It stays highlighted while a touch is inside its 124 by 36 box,
 * and a release inside sets the static flag GameScreen.returnToHome. The in-box state is stored in
 * game.creditsShown.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EndTutorialButtonListener extends ClickListener {
	final GameScreen game;
	EndTutorialButtonListener(GameScreen game){
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// The flag is compared with the current position so that the region is swapped only when
		// the touch crosses the box edge, not on every drag event.
		if(game.creditsShown){
			if(!(x>0f&&x<124f&&y>0f&&y<36f)){
				game.creditsShown = false;
				game.endTutorialButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("endtutorialbutton"));
			}
		}else{
			if(x>0f&&x<124f&&y>0f&&y<36f){
				game.creditsShown = true;
				game.endTutorialButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("endtutorialbuttonselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		game.creditsShown = true;
		game.endTutorialButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("endtutorialbuttonselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		game.endTutorialButton.sprite.setRegion(GameScreen.spriteSheet.findRegion("endtutorialbutton"));
		if(x>0f&&x<124f&&y>0f&&y<36f){
			// Only the flag is raised here; this listener changes no screen itself.
			GameScreen.returnToHome = true;
		}
	}	
}
