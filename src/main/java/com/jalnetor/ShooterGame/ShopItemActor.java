/*
 * Shows one shop entry as a sprite chosen by kind. Kind 1 loads the lower-cased name plus
 * "button", kind 2 the name plus "ammobutton", and any other kind the name plus "upgrade".
 * Position and size reads go to the sprite, and drawing is clipped to a 375 by 375 window so rows
 * scrolled out of it are hidden. Each frame, until a match is found, act searches GameScreen's
 * owned weapon or upgrade names; on a match it sets purchased and swaps in the purchased region.
 * The shop row listeners read purchased and cost to decide whether a buy goes ahead.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ShopItemActor extends Actor {
	
	public ShopItemActor(TextureAtlas atlas, String spr,
			int x, int y, int cost, int k) {
		initialized = true;
		
		kind = k;
		
		posX = x;
		posY = y;
		this.cost = cost;
		name = spr;
		if (k == 1) {
			// For example, a name of Rifle with kind 2 loads the region rifleammobutton.
			sprite = atlas.createSprite(spr.toLowerCase()+"button");
		} else if (k == 2) {
			sprite = atlas.createSprite(spr.toLowerCase()+"ammobutton");
		} else {
			sprite = atlas.createSprite(spr.toLowerCase()+"upgrade");
		}
		
		System.out.println("ADDING WEAPON "+spr);
		
		spriteWidth = sprite.getWidth();
		spriteHeight = sprite.getHeight();
		
		sprite.setX(posX);
		sprite.setY(posY);
		
		// only the visible part of the scrolling list is drawn
		clipBounds = new Rectangle(371+x,29,375,375);
	}
	
	float spriteWidth;
	float spriteHeight;
	
	float posX = 0;
	float posY = 0;
	/**
	 * This is the price of one unit. The ammo listener multiplies it by the quantity bought, and
	 * the weapon and upgrade listeners charge it as it stands.
	 */
	int cost = 0;;
	String name;
	Sprite sprite;
	
	int kind = 1;
	boolean initialized = false;
	
	Rectangle clipBounds;
	
	/**
	 * This rectangle is reused on every draw to receive the screen scissor computed from
	 * clipBounds.
	 */
	Rectangle scissor = new Rectangle();
	
	@Override
	public void setPosition(float x, float y) {
		sprite.setX(x);
		sprite.setY(y);
	}
	
	@Override
	public float getX() {
		return sprite.getX();
	}
	
	@Override
	public float getY() {
		return sprite.getY();
	}
	
	@Override
	public float getWidth() {
		return sprite.getWidth();
	}
	
	@Override
	public float getHeight() {
		return sprite.getHeight();
	}
	
	boolean purchased = false;
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		// Flushing before the push and again after drawing keeps other actors' queued sprites
		// outside the clip and this sprite inside it.
		batch.flush();
		
		// Turns clipBounds into a screen rectangle through the stage camera and the batch
		// transform, using the full window as the viewport.
		ScissorStack.calculateScissors(getStage().getCamera(),
				0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				batch.getTransformMatrix(), this.clipBounds, scissor);
		ScissorStack.pushScissors(scissor);
		
		sprite.draw(batch);
		
		batch.flush();
		
		ScissorStack.popScissors();
	}
	
	@Override
	public void act(float delta) {
		if (!purchased) {
			// Ammo entries (kind 2) also search ownedWeapons, so an ammo row becomes purchased
			// once the weapon with the same name is owned.
			if (kind != 3) {
				String[] pw = GameScreen.ownedWeapons;
				for (int i=0;i<pw.length;i++) {
					String thisName = pw[i];
					if (thisName.equals(name)) {
						purchased = true;
						if (kind == 1) {
							sprite.setRegion(
								GameScreen
									.spriteSheet
									.findRegion(name.toLowerCase()+"purchased"));
						} else {
							System.out.println(
								"SETTING "
								+ name
								+ " to purchased");
							sprite.setRegion(
								GameScreen
									.spriteSheet
									.findRegion(name.toLowerCase()+"ammopurchased"));
						}
					}
				}
			} else {
				String[] pw = GameScreen.ownedUpgrades;
				// While ownedUpgrades is null, no upgrade entry is marked as purchased.
				if (pw != null) {
					for (int i=0;i<pw.length;i++) {
						String thisName = pw[i];
						if (thisName.equals(name)) {
							purchased = true;
							sprite.setRegion(
								GameScreen
									.spriteSheet
									.findRegion(name.toLowerCase()+"upgradepurchased"));
						}
					}
				}
			}
		}
	}
}
