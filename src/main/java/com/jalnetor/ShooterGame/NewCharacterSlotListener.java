/*
 * Same empty-slot button behaviour as NewCharacterListener: the 261 by 344 area highlights while
 * pressed, dragging out and back in toggles the region through screen.creditsShown, and a release
 * inside stores slot as the save slot and shows the creator.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewCharacterSlotListener extends ClickListener {

	final GameScreen				screen;
	private final int				slot;
	private final ScalableSpriteActor	button;

	NewCharacterSlotListener(GameScreen screen, ScalableSpriteActor button, int slot) {
		this.screen = screen;
		this.button = button;
		this.slot = slot;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// State changes happen only on crossing the edge; a drag from (100, 100) to (300, 100)
		// un-highlights once.
		if (screen.creditsShown) {
			if (!(x > 0 && x < 261 && y > 0 && y < 344)) {
				screen.creditsShown = false;
				button.sprite.setRegion(screen.spriteSheet.findRegion("newcharacterbutton"));
			}
		} else {
			if (x > 0 && x < 261 && y > 0 && y < 344) {
				screen.creditsShown = true;
				button.sprite.setRegion(screen.spriteSheet.findRegion("newcharacterbuttonselected"));
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.creditsShown = true;
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("newcharacterbuttonselected"));

		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("newcharacterbutton"));
		if (x > 0 && x < 261 && y > 0 && y < 344) {
			screen.saveSlot = slot;
			screen.showCreateCharacter();
		}
	}

}
