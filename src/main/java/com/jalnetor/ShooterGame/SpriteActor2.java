package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.a_2;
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

		sprite = atlas.b(name);

		width = sprite.e();
		height = sprite.f();

		sprite.a(posX);
		sprite.b(posY);
	}

	public void setPosition(float x, float y) {
		sprite.a(x);
		sprite.b(y);
	}

	public float getWidth() {
		return sprite.e();
	}

	public float getHeight() {
		return sprite.f();
	}

	public void act(float delta) {

	}

	public void draw(a_2 batch, float parentAlpha) {
		sprite.a(batch);

	}
}
