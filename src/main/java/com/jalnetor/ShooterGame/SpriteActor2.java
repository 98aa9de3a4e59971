/*
 * Wraps a single atlas sprite as a stage actor with no animation: act does nothing, and draw
 * renders the sprite wherever its corner was last placed.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor2 extends Actor {

	boolean visible;

	float posX, posY;

	Sprite sprite;

	float width;

	float height;

	float angle = 90.0f;

	double velocity = 0;

	double scale = 1;

	int frameIndex = 0;

	int frameCount = 1;

	/** Constructor method to create an actor at the given location */
	public SpriteActor2(TextureAtlas atlas, String name, int x, int y) {
		visible = true;
		posX = x;
		posY = y;

		sprite = atlas.createSprite(name);

		width = sprite.getWidth();
		height = sprite.getHeight();

		sprite.setX(posX);
		sprite.setY(posY);
	}

	/**
	 * Moves the sprite's lower-left corner directly and leaves the actor's own position unchanged;
	 * width and height likewise come from the sprite.
	 */
	public void setPosition(float x, float y) {
		sprite.setX(x);
		sprite.setY(y);
	}

	public float getWidth() {
		return sprite.getWidth();
	}

	public float getHeight() {
		return sprite.getHeight();
	}

	public void act(float delta) {

	}

	public void draw(Batch batch, float parentAlpha) {
		sprite.draw(batch);

	}
}
