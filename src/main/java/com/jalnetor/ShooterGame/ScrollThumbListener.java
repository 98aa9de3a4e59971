/*
 * Handles dragging the scroll thumb itself on the shop panel. touchDown stores the thumb's
 * position in the panel's dragStart. Each drag sets the thumb to that stored y plus the touch's
 * local y, clamps it between 0 and -280, and passes the matching share of scrollMax to setScroll.
 * touchUp lays out the weapon, ammo and upgrade rows and the thumb's own bounds again from the
 * final scroll position.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScrollThumbListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// The thumb moves only when its target is more than 3 units away from its current y.
		if (Math.abs(screen.sliderButton.sprite.getY()-(screen.dragStart.y+y)) > 3) {
			screen.sliderButton.sprite.setY(screen.dragStart.y+y);
			
			if (screen.sliderButton.sprite.getY() > 0) {
				screen.sliderButton.sprite.setY(0f);
			} else if (screen.sliderButton.sprite.getY() < -280){
				screen.sliderButton.sprite.setY(-280f);
			}
			
			// get ABSOLUTE value
			float value = Math.abs(screen.sliderButton.sprite.getY());
			if (value == 0) {
				screen.setScroll(0f);
			} else {
				// A thumb at -280 maps to the full scrollMax, and a thumb at 0 maps to no scroll.
				float v = (value/280f)*screen.scrollMax;
				screen.setScroll(v);
			}
			
		}
	}
	
	ScrollThumbListener(ShopPanel screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.dragStart = new Vector2(screen.sliderButton.sprite.getX(), screen.sliderButton.sprite.getY());
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		for (int i=0; i<screen.weaponButtons.length; i++) {
			screen.weaponButtons[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		
		for (int i=0; i<screen.ammoRows.length; i++) {
			screen.ammoRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		
		for (int i=0; i<screen.upgradeRows.length; i++) {
			screen.upgradeRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		// The thumb's bounds sit 335 above its sprite y, so it is at 335 at the top (y 0) and at
		// 55 at the bottom (y -280).
		screen.sliderButton.setBounds(screen.startX+715, 335+screen.sliderButton.sprite.getY(), 25, 40);
		
	}
	
}
