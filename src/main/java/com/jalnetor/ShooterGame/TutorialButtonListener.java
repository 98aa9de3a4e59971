/*
 * Tutorial button on the menu. It highlights while a touch is inside its 235 by 52 box and starts
 * the tutorial on a release inside. The pressed-and-inside state is stored in game.creditsShown,
 * which the other menu button listeners also write.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialButtonListener extends ClickListener {
	final GameScreen game;
	private final ScalableSpriteActor button;
	TutorialButtonListener(GameScreen game, final ScalableSpriteActor button){
            this.button = button;
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// The two branches mirror each other: a touch leaving the box clears the flag and restores
		// the normal region, and a touch entering sets the flag and shows the selected region.
		if(game.creditsShown){
			if(!(x>0f&&x<235f&&y>0f&&y<52f)){
				game.creditsShown = false;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("tutorialbutton"));
			}
		}else{
			if(x>0f&&x<235f&&y>0f&&y<52f){
				game.creditsShown = true;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("tutorialbuttonselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Pressing always counts as inside, since the touch begins on the button.
		game.creditsShown = true;
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("tutorialbuttonselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// The normal region is restored before the bounds test, so the button un-highlights on any
		// release.
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("tutorialbutton"));
		if(x>0f&&x<235f&&y>0f&&y<52f){
                    this.game.startTutorialStage(1); //Please be aware that this tutorial starts at stage 1
		}
	}	
}
