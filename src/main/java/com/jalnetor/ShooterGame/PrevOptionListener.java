/*
 * Steps the new character's hair colour index back through hairColors, wrapping 0 to the last
 * entry, and tints both the preview's hair sprite and this button's sprite with that colour.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrevOptionListener extends ClickListener {

	final GameScreen		screen;
	private final ScalableSpriteActor	button;

	PrevOptionListener(GameScreen screen, ScalableSpriteActor button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.newHairColorIndex--;
		if (screen.newHairColorIndex < 0) {
			screen.newHairColorIndex = screen.hairColors.length - 1;
		}
		screen.characterPreview.hairSprite.setColor(screen.hairColors[screen.newHairColorIndex]);
		button.sprite.setColor(screen.hairColors[screen.newHairColorIndex]);
	}

}
