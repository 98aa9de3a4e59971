package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Explosion extends Actor {

	boolean initialized;

	float posX, posY;

	Sprite sprite;

	Vector2 position;

	int frame = 0;

	int frameCount;

	float width;

	float height;

	float startX;

	float startY;

	float endX;

	float endY;

	Vector2 scratch = new Vector2();

	boolean started = false;

	String[] frameNames;

	float angle = 90.0f;

	double velocity = 0;

	double scale = 1;

	/** Constructor method to create an actor at the given location */
	public Explosion(TextureAtlas atlas, String[] inputFrameNames, float x, float y,
			int initialX, int initialY) {
		initialized = true;

		frameNames = inputFrameNames;

		sprite = atlas.b(frameNames[0]);
		frameCount = frameNames.length;

		width = sprite.e();
		height = sprite.f();

		position = new Vector2(x, y);

		started = true;

		endX = initialX;
		endY = initialY;
		sprite.a(x - width / 2);
		sprite.b(y - width / 2);

		startX = initialX;
		startY = initialY;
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

	public void draw(a_2 batch, float parentAlpha) {
		if (playing) {
			sprite.a(batch);
		}
	}

	boolean playing = true;

	int elapsedFrames = 0;

	int frameStep = 0;

	int frameRate = 1;

	int loopCount = 0;

	public void act(float delta) {

		if (playing == true) {
			float expandX = (float)Math.abs(endX) - (float)Math.abs(startX);
			float expandY = (float)Math.abs(endY) - (float)Math.abs(startY);

			sprite.b(position.d - (expandX) - width / 2, position.e
					- (expandY) - height / 2);

			sprite.a(GameScreen.spriteSheet.a(frameNames[frame]));

			frame += 1;

			if (frame >= frameCount) {
				playing = false;
			}
		}

	}
}
