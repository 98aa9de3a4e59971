/*
 * Gives the weapon tab button of the shop panel a pressed look that follows the finger, and calls
 * showWeapons on the panel when a touch is released inside the 130 by 42 button area. All three
 * handlers do nothing while the panel's mode is already ShopTab.weapon. The pressed state is held
 * in the panel's enabledA flag, which the ammo, upgrade and continue listeners also use.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WeaponButtonListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		if (screen.mode != ShopTab.weapon) {
			if (screen.enabledA) {
				if (!(x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = false;
					screen.weaponButton.sprite.setRegion(region.findRegion("weaponbutton"));
				}
			} else {
				if ((x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = true;
					screen.weaponButton.sprite.setRegion(region.findRegion("weaponbuttonselected"));
				}
			}
		}
	}
	
	WeaponButtonListener(ShopPanel screen, TextureAtlas region) {
		this.screen = screen;
		this.region = region;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.weapon) {
			screen.enabledA = true;
			screen.weaponButton.sprite.setRegion(region.findRegion("weaponbuttonselected"));
		}
		// Returning true even in the weapon tab still claims the touch, so no other listener
		// receives it.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.weapon) {
			screen.weaponButton.sprite.setRegion(region.findRegion("weaponbutton"));
			if (x > 0 && x < 130 && y > 0 && y < 42) {
				screen.showWeapons();
			}
		}
	}
	
	private final TextureAtlas region;
}
