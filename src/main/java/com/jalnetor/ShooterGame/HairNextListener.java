/*
 * Cycles the new character's hair style forward through indices 0 to 3, wrapping 3 to 0, then
 * shows the matching hair region on the preview and the one-based number on the label.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HairNextListener extends ClickListener {

	final GameScreen	screen;

	HairNextListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.newHairIndex++;
		if (screen.newHairIndex > 3) {
			screen.newHairIndex = 0;
		}
		screen.characterPreview.hairSprite.setRegion(screen.spriteSheet.findRegion("hair" + screen.newHairIndex));
		screen.characterNumberLabel.setText("" + (screen.newHairIndex + 1));
	}

}
