/*
 * Handles the suicide button of the shop panel. Pressing shows suicideselected, and dragging off
 * or back onto the 180 by 50 area swaps between that region and the plain suicide region, tracked
 * by the panel's enabledC flag. A release inside the area calls GameScreen.toggleShop and then
 * setPlayerHealth.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SuicideButtonListener extends ClickListener {
	final ShopPanel screen;
	
	SuicideButtonListener(ShopPanel screen, TextureAtlas region) {

		this.screen = screen;
		this.region = region;
	}
	
	private final TextureAtlas region;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.suicideButton.sprite.setRegion(region.findRegion("suicideselected"));
		screen.enabledC = true;
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		if (screen.enabledC) {
			if (!(x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledC = false;
				screen.suicideButton.sprite.setRegion(region.findRegion("suicide"));
			}
		} else {
			if ((x > 0 && x < 180 && y > 0 && y < 50)) {
				screen.enabledC = true;
				screen.suicideButton.sprite.setRegion(region.findRegion("suicideselected"));
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.suicideButton.sprite.setRegion(region.findRegion("suicide"));
		if (x > 0 && x < 180 && y > 0 && y < 50) {
			GameScreen.toggleShop();
			// The health passed is the player's x scale cast to int, so any fraction is dropped;
			// for example, 1.7 becomes 1.
			GameScreen.
				setPlayerHealth((int)GameScreen.player.getScaleX());
		}
	}
	
	
	
	
}
