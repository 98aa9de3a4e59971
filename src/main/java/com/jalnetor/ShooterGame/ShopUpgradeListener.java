/*
 * Handles touches on one upgrade row, chosen by index into the panel's upgradeRows, using the same
 * tap-or-scroll scheme as the weapon and ammo row listeners. A tap that did not scroll and is
 * released on the buy strip of a row with y between -277 and 129 calls GameScreen.buyUpgrade, but
 * only when the upgrade is unpurchased and the coins cover its cost. Every release lays out the
 * thumb and the upgrade rows again.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShopUpgradeListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// past a small threshold the touch scrolls the list instead of clicking
		if (Math.abs(screen.scrollPos-(screen.slotX+y-screen.dragStart.y)) > 3) {
			screen.visible = true;
			screen.setScroll(screen.slotX+y-screen.dragStart.y);
			screen.sliderButton.sprite.setY(-1f*(280*(screen.scrollPos/screen.scrollMax)));
		}
	}
	
	ShopUpgradeListener(ShopPanel screen, int index) {
		this.screen = screen;
		this.index = index;
	}
	
	private final int index;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		
		screen.visible = false;
		screen.slotX = screen.scrollPos;
		screen.dragStart = new Vector2(x,y);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		if (!screen.visible) {
			if (x > 173 && y > 0 && x < 300 && y < 37) {
				if (screen.upgradeRows[index].getY() < 129 && screen.upgradeRows[index].getY() >  -277) {
					int coins = GameScreen.coins;
					int cost = screen.upgradeRows[index].cost;
					
					// Unlike weapons, no tutorial exception applies here. purchased is set by
					// ShopItemActor.act once GameScreen lists the upgrade as owned.
					if (!screen.upgradeRows[index].purchased &&
							coins >= cost) {
						GameScreen
							.buyUpgrade(screen.upgradeRows[index].name,
								cost
								);
					}
				}
			}
		}
		screen.sliderButton.setBounds(screen.startX+715, 335+screen.sliderButton.sprite.getY(), 25, 40);
		for (int i=0; i<screen.upgradeRows.length; i++) {
			screen.upgradeRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
	}
	
}
