/*
 * Checks the game's opening main menu under Robolectric, with GLES20 shadowed: which button
 * regions show, how a button's pressed look follows the pointer, and how the sound button mutes
 * and unmutes. Each test starts a fresh game through Host and stops it afterwards, and reads game
 * state from GameScreen's static instance and fields. Buttons are found by stage hit tests, while
 * Host's touch and tap take pointer coordinates whose y differs from the stage's.
 */
package com.jalnetor.ShooterGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class StartTest {

  Host host;

  @Before
  public void start() {
    host = Host.start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** True when the sprite shows the atlas region of that name. */
  static boolean shows(Sprite sprite, String region) {
    // Calling equals on the literal means a null region from Host.region gives false rather than
    // an exception.
    return region.equals(Host.region(sprite));
  }

  /** The menu button whose hit box holds the stage point. */
  static ScalableSpriteActor buttonAt(float x, float y) {
    // Passing true limits the hit test to touchable actors. Where nothing is hit, hit is null and
    // the cast passes it through, so a caller reading .sprite throws NullPointerException.
    Actor hit = GameScreen.instance.stage.hit(x, y, true);
    return (ScalableSpriteActor) hit;
  }

  @Test
  public void startShowsTheMainMenuWithMusic() {
    GameScreen screen = GameScreen.instance;
    assertEquals(MenuScreen.MAIN, screen.currentScreen);
    assertTrue(shows(buttonAt(400, 276).sprite, "playbutton"));
    assertTrue(shows(buttonAt(400, 216).sprite, "tutorialbutton"));
    assertTrue(shows(buttonAt(400, 156).sprite, "highscoresbutton"));
    assertTrue(shows(buttonAt(400, 96).sprite, "challengesbutton"));
    assertTrue(shows(GameScreen.soundButton.sprite, "soundonbutton"));
    assertTrue(screen.gameMusic.isPlaying());
    assertEquals(1f, screen.gameMusic.getVolume(), 0f);
    assertTrue(host.screen().contains("[ShooterGame] <playbutton> <tutorialbutton> <highscoresbutton> <challengesbutton> <soundonbutton>"));
  }

  @Test
  public void aMenuButtonShowsPressedOnlyWhileThePointerIsOnIt() {
    ScalableSpriteActor play = buttonAt(400, 276);
    // Pointer y 204 presses the button the stage finds at y 276. Pointer (400, 300) lies off that
    // button, and (420, 210) is back on it.
    host.touch(MotionEvent.ACTION_DOWN, 400, 204);
    assertTrue(shows(play.sprite, "playbuttonselected"));
    host.touch(MotionEvent.ACTION_MOVE, 400, 300);
    assertTrue(shows(play.sprite, "playbutton"));
    host.touch(MotionEvent.ACTION_MOVE, 420, 210);
    assertTrue(shows(play.sprite, "playbuttonselected"));
    host.touch(MotionEvent.ACTION_MOVE, 400, 300);
    host.touch(MotionEvent.ACTION_UP, 400, 300);
    // released off the button: nothing opens
    assertTrue(shows(play.sprite, "playbutton"));
    assertEquals(MenuScreen.MAIN, GameScreen.instance.currentScreen);
  }

  @Test
  public void theSoundButtonMutesAndUnmutesMusicAndEffects() {
    host.tap(762, 38);
    assertTrue(GameScreen.silenced);
    assertEquals(0f, GameScreen.soundPan, 0f);
    assertEquals(0f, GameScreen.instance.gameMusic.getVolume(), 0f);
    assertTrue(shows(GameScreen.soundButton.sprite, "soundoffbutton"));

    host.tap(762, 38);
    assertFalse(GameScreen.silenced);
    // Unmuting sets soundPan back to soundPanStep, not to 1 as it does for the music volume.
    assertEquals(GameScreen.soundPanStep, GameScreen.soundPan, 0f);
    assertEquals(1f, GameScreen.instance.gameMusic.getVolume(), 0f);
    assertTrue(shows(GameScreen.soundButton.sprite, "soundonbutton"));
  }
}
