/*
 * Confirm-style delete button with no slot of its own: it shows deletebuttonconfirmselected while
 * pressed inside its 188 by 46 area and, on a release inside that area, calls openCharacterSlot(0)
 * without deleting any save.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteConfirmListener extends ClickListener {

	final GameScreen				screen;
	private final ScalableSpriteActor	button;

	DeleteConfirmListener(GameScreen screen, ScalableSpriteActor button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (screen.creditsShown) {
			if (!(x > 0 && x < 188 && y > 0 && y < 46)) {
				screen.creditsShown = false;
				button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirm"));
			}
		} else {
			if (x > 0 && x < 188 && y > 0 && y < 46) {
				screen.creditsShown = true;
				button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirmselected"));
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// No coordinate check here, since scene2d only reports a press that hit the actor; drag
		// and release test the bounds.
		screen.creditsShown = true;
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirmselected"));

		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirm"));
		if (x > 0 && x < 188 && y > 0 && y < 46) {
			screen.openCharacterSlot(0);
		}
	}

}
