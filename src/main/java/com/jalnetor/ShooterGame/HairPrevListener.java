/*
 * Steps the hair style index back, wrapping 0 to 3, then updates the preview's hair region and
 * sets the label to index + 1, so index 0 reads as 1.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HairPrevListener extends ClickListener {

	final GameScreen	screen;

	HairPrevListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.newHairIndex--;
		if (screen.newHairIndex < 0) {
			screen.newHairIndex = 3;
		}
		screen.characterPreview.hairSprite.setRegion(screen.spriteSheet.findRegion("hair" + screen.newHairIndex));
		screen.characterNumberLabel.setText("" + (screen.newHairIndex + 1));
	}

}
