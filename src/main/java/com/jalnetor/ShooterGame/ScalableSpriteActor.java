package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor drawn from one atlas sprite and moved through the setSprite methods.
 */
public class ScalableSpriteActor extends Actor {
	
	public ScalableSpriteActor(TextureAtlas atlas, String spr, int x, int y) {
		initialized = true;
		
		posX = x;
		posY = y;
		sprite = atlas.b(spr);
		
		spriteWidth = sprite.e();
		spriteHeight = sprite.f();
		
		sprite.a(posX);
		sprite.b(posY);
	}
	
	/**
	 * spriteWidth and spriteHeight are captured once at construction, while getWidth and getHeight
	 * read the sprite each time.
	 */
	float spriteWidth;
	float spriteHeight;
	
	/**
	 * posX and posY only give the starting place; setPosition does not update them.
	 */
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
		sprite.a(x);
		sprite.b(y);
	}
	
	public void setSpriteX(int x) {
		sprite.a(x);
	}
	
	@Override
	public float getWidth() {
		return sprite.e();
	}
	
	@Override
	public float getHeight() {
		return sprite.f();
	}
	
	public void setSpriteY(int y) {
		sprite.b(y);
	}
	
	@Override
	public void act(float delta) {}
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		batch.d();
		// Unlike SpriteActor, this passes parentAlpha on to the sprite.
		sprite.a(batch, parentAlpha);
	}
	
	public void setSpriteScale(float scale) {
		sprite.f(scale);
	}
}
