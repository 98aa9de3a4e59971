/*
 * Wraps one atlas sprite as a scene2d actor. Position, size and scale are read from and written to
 * the sprite, not to the actor's own fields. It draws the sprite with the parent alpha and does
 * nothing per frame.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScalableSpriteActor extends Actor {
	
	public ScalableSpriteActor(TextureAtlas atlas, String spr, int x, int y) {
		initialized = true;
		
		posX = x;
		posY = y;
		sprite = atlas.createSprite(spr);
		
		// These hold the region's size at creation.
		spriteWidth = sprite.getWidth();
		spriteHeight = sprite.getHeight();
		
		sprite.setX(posX);
		sprite.setY(posY);
	}
	
	float spriteWidth;
	float spriteHeight;
	
	float posX = 0;
	float posY = 0;
	Sprite sprite;
	
	boolean initialized = false;
	
	float speed = 90;
	
	double progress = 0;
	
	double scale = 1;
	
	int frame = 0;
	int frameCount = 1;
	
	@Override
	public void setPosition(float x, float y) {
		sprite.setX(x);
		sprite.setY(y);
	}
	
	public void setSpriteX(int x) {
		sprite.setX(x);
	}
	
	@Override
	public float getWidth() {
		return sprite.getWidth();
	}
	
	@Override
	public float getHeight() {
		return sprite.getHeight();
	}
	
	public void setSpriteY(int y) {
		sprite.setY(y);
	}
	
	@Override
	public void act(float delta) {}
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		// Flushing first sends any sprites already queued in the batch before this one is added.
		batch.flush();
		sprite.draw(batch, parentAlpha);
	}
	
	public void setSpriteScale(float scale) {
		// getWidth and getHeight still return the unscaled size, because Sprite keeps its scale
		// apart from its width and height.
		sprite.setScale(scale);
	}
}
