/*
 * Press highlight for a character-delete background actor. Touching swaps in the selected sprite
 * region, dragging toggles it as the pointer leaves or re-enters the 426 by 316 area, and
 * releasing restores the plain region. screen.creditsShown holds the pressed state for the drag
 * logic, and release triggers no other action.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CharacterDeleteBgListener extends ClickListener {

	final GameScreen				screen;
	private final ScalableSpriteActor	button;

	CharacterDeleteBgListener(GameScreen screen, ScalableSpriteActor button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// State flips only on crossing the boundary, so moves that stay on the same side do not
		// reload the region.
		if (screen.creditsShown) {
			if (!(x > 0 && x < 426 && y > 0 && y < 316)) {
				screen.creditsShown = false;
				button.sprite.setRegion(screen.spriteSheet.findRegion("characterdeletebg"));
			}
		} else {
			if (x > 0 && x < 426 && y > 0 && y < 316) {
				screen.creditsShown = true;
				button.sprite.setRegion(screen.spriteSheet.findRegion("characterdeletebgselected"));
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.creditsShown = true;
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("characterdeletebgselected"));

		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.sprite.setRegion(screen.spriteSheet.findRegion("characterdeletebg"));
	}

}
