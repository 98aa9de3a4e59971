/*
 * Gives the ammo tab button of the shop panel a pressed look that follows the finger, and calls
 * showAmmo on the panel when a touch is released inside the 130 by 42 button area. All three
 * handlers do nothing while the panel's mode is already ShopTab.ammo. The pressed state is held in
 * the panel's enabledA flag, which the weapon, upgrade and continue listeners also write.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AmmoButtonListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		if (screen.mode != ShopTab.ammo) {
			if (screen.enabledA) {
				if (!(x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = false;
					screen.ammoButton.sprite.setRegion(region.findRegion("ammobutton"));
				}
			} else {
				if ((x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = true;
					screen.ammoButton.sprite.setRegion(region.findRegion("ammobuttonselected"));
				}
			}
		}
	}
	
	AmmoButtonListener(ShopPanel screen, TextureAtlas region) {
		this.screen = screen;
		this.region = region;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.ammo) {
			screen.enabledA = true;
			screen.ammoButton.sprite.setRegion(region.findRegion("ammobuttonselected"));
		}
		// Returning true claims the touch, so touchDragged and touchUp are then sent to this
		// listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.ammo) {
			screen.ammoButton.sprite.setRegion(region.findRegion("ammobutton"));
			if (x > 0 && x < 130 && y > 0 && y < 42) {
				screen.showAmmo();
			}
		}
	}
	
	private final TextureAtlas region;
}
