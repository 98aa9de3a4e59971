/*
 * Gives the continue button of the shop panel a pressed look while the finger is inside its 180 by
 * 50 area, and calls GameScreen.toggleShop when the touch is released inside it. touchDown sets
 * the panel's shared enabledA flag, and touchDragged uses that flag to tell whether the selected
 * region is showing.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueButtonListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// The region is swapped only when the finger crosses the button edge, not on every move.
		if (screen.enabledA) {
			if (!(x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledA = false;
				screen.continueButton.sprite.setRegion(region.findRegion("continuebutton"));
			}
		} else {
			if ((x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledA = true;
				screen.continueButton.sprite.setRegion(region.findRegion("continueselected"));
			}
		}
	}
	
	ContinueButtonListener(ShopPanel screen, TextureAtlas region) {
		this.screen = screen;
		this.region = region;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.enabledA = true;
		screen.continueButton.sprite.setRegion(region.findRegion("continueselected"));
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.continueButton.sprite.setRegion(region.findRegion("continuebutton"));
		// A release outside the box, for example at x = 200, only restores the plain look.
		if (x > 0 && x < 180 && y > 0 && y < 50) {
			GameScreen.toggleShop();
		}
	}
	
	private final TextureAtlas region;
}
