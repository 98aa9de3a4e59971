/*
 * Handles touches on one ammo row, chosen by index into the panel's ammoRows. A touch starts as a
 * tap. Once the scroll would change by more than 3 units it becomes a scroll that moves the list
 * and the thumb, and the panel's visible flag then blocks the buy on release. A tap released on
 * the row's buy strip buys 10, 50 or 100 rounds through GameScreen.buyAmmo, but only if the row is
 * purchased, lies in range and is affordable. Every release rebuilds the bounds of the thumb and
 * of the ammo rows.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShopItemListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// past a small threshold the touch scrolls the list instead of clicking
		if (Math.abs(screen.scrollPos-(screen.slotX+y-screen.dragStart.y)) > 3) {
			screen.visible = true;
			screen.setScroll(screen.slotX+y-screen.dragStart.y);
			// The thumb is placed at the same share of its 280 travel; for example, a scrollPos of
			// 300 out of a scrollMax of 600 puts it at -140.
			screen.sliderButton.sprite.setY(-1f*(280*(screen.scrollPos/screen.scrollMax)));
		}
	}
	
	ShopItemListener(ShopPanel screen, int index) {
		this.screen = screen;
		this.index = index;
	}
	
	private final int index;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		
		screen.visible = false;
		// slotX keeps the scroll position from touchDown, so the drag moves the list relative to
		// where it started.
		screen.slotX = screen.scrollPos;
		screen.dragStart = new Vector2(x,y);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		if (!screen.visible) {
			if (screen.ammoRows[index].purchased) {
				if (x > 139 && y > 0 && x < 300 && y < 37) {
					// Rows whose y lies outside -277 to 129 are ignored.
					if (screen.ammoRows[index].getY() < 129 && screen.ammoRows[index].getY() >  -277) {
						// the buy strip holds three zones: 10, 50 and 100 rounds
						int qty = 0;
						if (x < 195) {
							qty = 10;
						} else if (x < 241) {
							qty = 50;
						} else {
							qty = 100;
						}
						
						int coins = GameScreen.coins;
						
						// For example, a cost of 2 with x = 220 selects 50 rounds for 100 coins;
						// with fewer coins than that, nothing is bought.
						int cost = screen.ammoRows[index].cost * qty;
						
						
						if (coins >= cost) {
							GameScreen
								.buyAmmo(screen.ammoRows[index].name,
									cost,
									qty
									);
						}
					}
				}
			}
		}
		screen.sliderButton.setBounds(screen.startX+715, 335+screen.sliderButton.sprite.getY(), 25, 40);
		for (int i=0; i<screen.ammoRows.length; i++) {
			screen.ammoRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
	}
	
}
