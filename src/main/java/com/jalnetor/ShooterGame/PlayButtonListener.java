package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Play button on the menu. It shows its selected region while a touch is inside the 235 by 52 box,
 * tracked in game.creditsShown, and a release inside opens character slot 0.
 */
class PlayButtonListener extends ClickListener {
	final GameScreen game;
	private final ScalableSpriteActor button;
	PlayButtonListener(GameScreen game, final ScalableSpriteActor button){
        this.button = button;
		this.game = game;
	}
	@Override
	public void touchDragged (InputEvent event, float x, float y,
			int pointer) {
		// Leaving the box clears the flag and shows the normal region, and re-entering it sets the
		// flag again. Drags that stay on one side change nothing.
		if(game.creditsShown){
			if(!(x>0f&&x<235f&&y>0f&&y<52f)){
				game.creditsShown = false;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("playbutton"));
			}
		}else{
			if(x>0f&&x<235f&&y>0f&&y<52f){
				game.creditsShown = true;
				this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("playbuttonselected"));
			}
		}
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		game.creditsShown = true;
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("playbuttonselected"));
	return true;
	}
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// The normal region is always restored on release, and slot 0 opens only when the release
		// is inside.
		this.button.sprite.setRegion(GameScreen.spriteSheet.findRegion("playbutton"));
		if(x>0f&&x<235f&&y>0f&&y<52f){
            game.openCharacterSlot(0);
		}
	}	
}
