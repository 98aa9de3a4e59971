/*
 * Handles touches on one weapon row, chosen by index into the panel's weaponButtons, using the
 * same tap-or-scroll scheme as the ammo and upgrade row listeners. A release that did not scroll
 * and lands on the buy strip (x 173 to 300, y 0 to 37) of a row with y between -277 and 129 calls
 * GameScreen.buyWeapon. It does so only if the weapon is not yet purchased and either the coins
 * cover its cost or tutorialMode is on. Every release resets the bounds of the thumb and of the
 * weapon rows.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShopSlotListener extends ClickListener {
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
	
	ShopSlotListener(ShopPanel screen, int index) {
		this.screen = screen;
		this.index = index;
	}
	
	private final int index;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		
		// visible is cleared here and set by touchDragged once the touch turns into a scroll,
		// which blocks the buy in touchUp.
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
				if (screen.weaponButtons[index].getY() < 129 && screen.weaponButtons[index].getY() >  -277) {
					int coins = GameScreen.coins;
					int cost = screen.weaponButtons[index].cost;
					
					if (!screen.weaponButtons[index].purchased &&
							(coins >= cost || GameScreen.tutorialMode)) {
						GameScreen
							.buyWeapon(screen.weaponButtons[index].name,
								cost
								);
					}
				}
			}
		}
		screen.sliderButton.setBounds(screen.startX+715, 335+screen.sliderButton.sprite.getY(), 25, 40);
		// Row i has its bottom at scrollPos+270-150i; for example, row 2 with a scrollPos of 0
		// sits at y -30.
		for (int i=0; i<screen.weaponButtons.length; i++) {
			screen.weaponButtons[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
	}
	
}
