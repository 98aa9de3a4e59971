/*
 * Plays a one-shot frame animation as a stage actor centred on a point. The constructor builds the
 * sprite from the first frame name and centres it on (x, y). Each act call then recentres it,
 * swaps in the next named region from the shared sprite sheet and clears playing after the last
 * name, after which draw renders nothing.
 */
package com.jalnetor.ShooterGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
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

		sprite = atlas.createSprite(frameNames[0]);
		frameCount = frameNames.length;

		width = sprite.getWidth();
		height = sprite.getHeight();

		position = new Vector2(x, y);

		started = true;

		endX = initialX;
		endY = initialY;
		sprite.setX(x - width / 2);
		sprite.setY(y - height / 2);

		startX = initialX;
		startY = initialY;
	}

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

	public void draw(Batch batch, float parentAlpha) {
		if (playing) {
			sprite.draw(batch);
		}
	}

	boolean playing = true;

	int elapsedFrames = 0;

	int frameStep = 0;

	int frameRate = 1;

	int loopCount = 0;

	public void act(float delta) {

		if (playing == true) {
			// Start and end values both come from initialX and initialY, so each expansion offset
			// works out to 0 and the sprite stays centred on position.
			float expandX = (float)Math.abs(endX) - (float)Math.abs(startX);
			float expandY = (float)Math.abs(endY) - (float)Math.abs(startY);

			sprite.setPosition(position.x - (expandX) - width / 2, position.y
					- (expandY) - height / 2);

			sprite.setRegion(GameScreen.spriteSheet.findRegion(frameNames[frame]));

			// Advances one frame per act call regardless of delta; with three names the third call
			// sets frame to 3 and clears playing.
			frame += 1;

			if (frame >= frameCount) {
				playing = false;
			}
		}

	}
}
