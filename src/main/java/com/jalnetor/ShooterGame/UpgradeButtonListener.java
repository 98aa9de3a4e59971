/*
 * Gives the upgrade tab button of the shop panel a pressed look that follows the finger, and calls
 * showUpgrades on the panel when a touch is released inside the 130 by 42 button area. All three
 * handlers do nothing while the panel's mode is already ShopTab.upgrade. The pressed state is the
 * panel's enabledA flag, which is shared with the other tab listeners and the continue listener.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradeButtonListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		if (screen.mode != ShopTab.upgrade) {
			if (screen.enabledA) {
				// Dragging to x = 140 leaves the box, so the plain region returns and enabledA is
				// cleared until the finger comes back.
				if (!(x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = false;
					screen.upgradeButton.sprite.setRegion(region.findRegion("upgradebutton"));
				}
			} else {
				if ((x > 0 && x < 130 && y > 0 && y < 42)) {
					screen.enabledA = true;
					screen.upgradeButton.sprite.setRegion(region.findRegion("upgradebuttonselected"));
				}
			}
		}
	}
	
	UpgradeButtonListener(ShopPanel screen, TextureAtlas region) {
		this.screen = screen;
		this.region = region;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.upgrade) {
			screen.enabledA = true;
			screen.upgradeButton.sprite.setRegion(region.findRegion("upgradebuttonselected"));
		}
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		if (screen.mode != ShopTab.upgrade) {
			screen.upgradeButton.sprite.setRegion(region.findRegion("upgradebutton"));
			if (x > 0 && x < 130 && y > 0 && y < 42) {
				screen.showUpgrades();
			}
		}
	}
	
	private final TextureAtlas region;
}
