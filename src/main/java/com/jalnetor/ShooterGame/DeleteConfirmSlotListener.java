/*
 * Final confirmation for deleting a save: the same 188 by 46 press, drag and release highlight as
 * the other confirm button, but a release inside the area deletes this slot's save file and then
 * reopens the character slots at 0.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteConfirmSlotListener extends ClickListener {

	final GameScreen				screen;
	private final int				slot;
	private final ScalableSpriteActor	button;

	DeleteConfirmSlotListener(GameScreen screen, ScalableSpriteActor button, int slot) {
		this.screen = screen;
		this.button = button;
		this.slot = slot;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (screen.creditsShown) {
			// A pointer exactly on an edge, such as x = 188 or y = 0, counts as outside.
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
		screen.creditsShown = true;
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirmselected"));

		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("deletebuttonconfirm"));
		if (x > 0 && x < 188 && y > 0 && y < 46) {
			// Delete comes first; reversing the two would reopen the slots while the save file
			// still exists.
			screen.deleteSaveFile(slot);
			screen.openCharacterSlot(0);
		}
	}

}
