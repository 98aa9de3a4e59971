package com.jalnetor.ShooterGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.parse.Parse;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game in a Robolectric activity as the device would: surface, frames, touches, keys, real time.
 * Coordinates are screen pixels of the 800x480 surface, origin top-left (as MotionEvent has them).
 * Tests using it run with RobolectricTestRunner and @Config(shadows = ShadowGLES20.class).
 */
public class Host {
  static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
      (p, m, a) -> m.getName().equals("glGetString") ? ShadowGLES20.string((Integer) a[0]) : EGLContext.zero(m.getReturnType()));
  static final long FRAME_NS = 16_666_667L;

  final ActivityController<AndroidLauncher> activity;
  final AndroidGraphics graphics;
  long last = System.nanoTime(), downTime;

  Host(ActivityController<AndroidLauncher> activity) {
    this.activity = activity;
    graphics = (AndroidGraphics) Gdx.graphics;
    graphics.onSurfaceCreated(GL, null);
    graphics.onSurfaceChanged(GL, 800, 480);
    frame();
  }

  /** Installs the device's part (id, media decoder) and starts AndroidLauncher; HostApplication grants the permissions. */
  static Host start() {
    GameScreen.instance = null;
    GameScreen.silenced = false; // a new process: the sound is on, the quality high
    GameScreen.soundPan = GameScreen.soundPanStep;
    GameScreen.highQuality = true;
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    return new Host(Robolectric.buildActivity(AndroidLauncher.class).setup());
  }

  /** Leaves the app as a device does (pause, stop, destroy); a stand-in GL thread runs the game's pause() meanwhile. */
  void stop() {
    Thread gl = new Thread(() -> {
      while (!Thread.interrupted()) {
        graphics.onDrawFrame(GL);
        LockSupport.parkNanos(FRAME_NS);
      }
    });
    gl.start();
    try {
      activity.pause().stop().destroy();
    } finally {
      gl.interrupt();
      try { gl.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
  }

  static void resetParse() {
    try {
      Method initialized = Parse.class.getDeclaredMethod("isInitialized"), destroy = Parse.class.getDeclaredMethod("destroy");
      initialized.setAccessible(true);
      destroy.setAccessible(true);
      if ((Boolean) initialized.invoke(null)) destroy.invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** One render(), then the main looper's due callbacks, its clock moved on by the real time since the last frame. */
  void frame() {
    graphics.onDrawFrame(GL);
    long now = System.nanoTime();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
    last = now;
  }

  void frames(int n) {
    for (int i = 0; i < n; i++) frame();
  }

  /** Frames at about 60 fps for ms of real time. */
  void waitMs(long ms) {
    long start = System.nanoTime();
    for (long n = 1; System.nanoTime() - start < ms * 1_000_000L; n++) {
      frame();
      LockSupport.parkNanos(start + n * FRAME_NS - System.nanoTime());
    }
  }

  void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
  }

  void drag(float x1, float y1, float x2, float y2) {
    touch(MotionEvent.ACTION_DOWN, x1, y1);
    for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
    touch(MotionEvent.ACTION_UP, x2, y2);
  }

  void hold(float x, float y, long ms) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    waitMs(ms);
    touch(MotionEvent.ACTION_UP, x, y);
  }

  /** One touch event through the view, then a frame (libGDX delivers queued input in the next render). */
  void touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    if (action == MotionEvent.ACTION_DOWN) downTime = t;
    MotionEvent e = MotionEvent.obtain(downTime, t, action, x, y, 0);
    graphics.getView().dispatchTouchEvent(e);
    e.recycle();
    frame();
  }

  /** Text as a soft keyboard commits it (one ACTION_MULTIPLE key event): keyTyped for each character. */
  void type(String text) {
    activity.get().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
    frame();
  }

  /** A key press (down, up), e.g. KeyEvent.KEYCODE_BACK, through the activity to the focused game view, as on a device:
   *  a BACK the game does not catch (Gdx.input.setCatchKey) finishes the activity. */
  void key(int androidKeyCode) {
    Activity a = activity.get();
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, androidKeyCode));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, androidKeyCode));
    frame();
  }

  /** What the screen shows: menu screen and sound state, the visible TextLabels, <buttons> and TextFields, the game's numbers while one is on. */
  String screen() {
    GameScreen g = GameScreen.instance;
    if (g == null) return "screen: none";
    StringBuilder s = new StringBuilder("screen: ").append(g.currentScreen).append(g.silenced ? ", sound off" : ", sound on");
    if (g.stage != null) labels(g.stage.getRoot(), s.append("\nshows:"));
    if (g.gameRunning || g.shopOpen) {
      int w = g.currentWeaponIndex;
      s.append("\ngame: wave ").append(g.wave).append(", kills ").append(g.totalKills).append(", coins ").append(g.coins)
          .append(", health ").append(g.player == null ? "-" : String.valueOf(g.player.health))
          .append(", weapon ").append(g.getCurrentWeapon()).append(", ammo ").append(g.magazineAmmo[w]).append('/')
          .append(g.reserveAmmo[w]).append(", shop ").append(g.shopOpen ? "open" : "closed");
    }
    return s.toString();
  }

  /** The name of the atlas region that the sprite shows. */
  static String region(Sprite sprite) {
    for (TextureAtlas.AtlasRegion r : GameScreen.spriteSheet.getRegions()) {
      if (r.getU() == sprite.getU() && r.getV() == sprite.getV() && r.getU2() == sprite.getU2()) return r.name;
    }
    return null;
  }

  static void labels(Actor a, StringBuilder s) {
    if (!a.isVisible()) return;
    if (a instanceof TextLabel) s.append(" [").append(((TextLabel) a).text).append(']');
    if (a instanceof ScalableSpriteActor && a.getListeners().size > 0) s.append(" <").append(region(((ScalableSpriteActor) a).sprite)).append('>');
    if (a instanceof TextField) s.append(" [field: ").append(((TextField) a).getText()).append(']');
    if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) labels(c, s);
  }
}
