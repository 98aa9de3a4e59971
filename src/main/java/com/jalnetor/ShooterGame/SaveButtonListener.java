/*
 * Handles the save-and-quit button of the shop panel. It shows saveselected while the finger is
 * pressed inside the 180 by 50 area and calls GameScreen.saveAndRestart on a release inside it.
 * Its pressed state is the panel's enabledB flag, kept apart from the enabledA flag that the tab
 * and continue buttons share.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SaveButtonListener extends ClickListener {
	final ShopPanel screen;
	
	SaveButtonListener(ShopPanel screen, TextureAtlas region) {

		this.screen = screen;
		this.region = region;
	}
	
	private final TextureAtlas region;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.saveQuitButton.sprite.setRegion(region.findRegion("saveselected"));
		screen.enabledB = true;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.saveQuitButton.sprite.setRegion(region.findRegion("saveandquit"));
		if (x > 0 && x < 180 && y > 0 && y < 50) {
			GameScreen.saveAndRestart();
		}
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// enabledB records which region is showing, so the region changes only when the finger
		// crosses the button edge.
		if (screen.enabledB) {
			if (!(x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledB = false;
				screen.saveQuitButton.sprite.setRegion(region.findRegion("saveandquit"));
			}
		} else {
			if ((x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledB = true;
				screen.saveQuitButton.sprite.setRegion(region.findRegion("saveselected"));
			}
		}
	}
	
	
	
	
}
