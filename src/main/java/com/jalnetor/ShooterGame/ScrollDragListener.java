/*
 * Lets a drag on the shop panel move the scroll thumb and the list together. touchDown stores the
 * touch point in the panel's dragStart and the thumb's position in dragEnd. touchDragged moves the
 * thumb by the opposite of the vertical finger movement, clamps it between 0 and -280, and maps
 * that range onto 0 to scrollMax through setScroll. touchUp rebuilds the bounds of every row and
 * of the thumb from the new scroll position.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScrollDragListener extends ClickListener {
	final ShopPanel screen;
	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		// Moves of 3 units or less are ignored, so a tap does not nudge the list.
		if (Math.abs(y-screen.dragStart.y) > 3) {
			screen.sliderButton.sprite.setY(screen.dragEnd.y+(-1f*(y-screen.dragStart.y)));
			
			if (screen.sliderButton.sprite.getY() > 0) {
				screen.sliderButton.sprite.setY(0f);
			} else if (screen.sliderButton.sprite.getY() < -280) {
				screen.sliderButton.sprite.setY(-280f);
			}
			
			// get ABSOLUTE value
			float value = Math.abs(screen.sliderButton.sprite.getY());
			if (value == 0) {
				screen.setScroll(0f);
			} else {
				// For example, a thumb at -140 with a scrollMax of 600 gives a scroll of 300.
				float v = (value/280f)*screen.scrollMax;
				screen.setScroll(v);
			}
			
		}
	}
	
	ScrollDragListener(ShopPanel screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		screen.dragStart = new Vector2(x,y);
		screen.dragEnd = new Vector2(screen.sliderButton.sprite.getX(), screen.sliderButton.sprite.getY());
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		for (int i=0; i<screen.weaponButtons.length; i++) {
			// Rows are placed 150 apart, going down from scrollPos+270, and each is 300 by 115, so
			// their touch areas follow the scrolled list.
			screen.weaponButtons[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		
		for (int i=0; i<screen.ammoRows.length; i++) {
			screen.ammoRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		
		for (int i=0; i<screen.upgradeRows.length; i++) {
			screen.upgradeRows[i].setBounds(screen.startX+400, screen.scrollPos+270-(i*150), 300, 115);
		}
		screen.sliderButton.setBounds(screen.startX+715, 335+screen.sliderButton.sprite.getY(), 25, 40);
		
	}
	
}
