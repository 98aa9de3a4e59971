/*
 * Wraps one atlas sprite as a plain scene2d actor. Position and size go through the sprite,
 * drawing uses the sprite's own colour without the parent alpha, and act does nothing.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor {
	
	Sprite sprite;
	
	public SpriteActor(TextureAtlas atlas, String spr, int x, int y) {
		sprite = atlas.createSprite(spr);
		sprite.setX(x);
		sprite.setY(y);
	}
	
	float posX = 0;
	float posY = 0;
	
	@Override
	public void setPosition(float x, float y) {
		sprite.setX(x);
		sprite.setY(y);
	}
	
	@Override
	public float getWidth() {
		return sprite.getWidth();
	}
	
	@Override
	public float getHeight() {
		return sprite.getHeight();
	}
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		
		// Because parentAlpha is not passed on, fading a parent group does not fade this sprite.
		sprite.draw(batch);
	}
	
	@Override
	public void act(float delta) {}
	
}
