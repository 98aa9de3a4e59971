package com.jalnetor.ShooterGame;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Plays a script against the game and prints what the screen shows after each step:
 * mvn -q test -Dtest=Play [-Dscript=FILE | -Dsteps="tap 400 200; wait 500"] (default src/test/resources/menu.script).
 * Steps: tap X Y, drag X1 Y1 X2 Y2, hold X Y MS, type TEXT, key BACK|ENTER|<KEYCODE_ name>, wait MS; # comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class Play {
  @Test
  public void play() throws Exception {
    String steps = System.getProperty("steps");
    List<String> lines = steps != null ? Arrays.asList(steps.split(";"))
        : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/resources/menu.script")));
    parseserver.ParseServer.start(parsePort());
    Host host = Host.start();
    System.out.println(host.screen());
    for (String line : lines) {
      String[] w = line.trim().split("\\s+");
      if (w[0].isEmpty() || w[0].startsWith("#")) continue;
      System.out.println("> " + line.trim());
      switch (w[0]) {
        case "tap": host.tap(f(w[1]), f(w[2])); break;
        case "drag": host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
        case "hold": host.hold(f(w[1]), f(w[2]), Long.parseLong(w[3])); break;
        case "type": host.type(line.trim().substring(5)); break;
        case "key": host.key(KeyEvent.class.getField("KEYCODE_" + w[1].toUpperCase()).getInt(null)); break;
        case "wait": host.waitMs(Long.parseLong(w[1])); break;
        default: throw new IllegalArgumentException("unknown step: " + line);
      }
      System.out.println(host.screen());
    }
    host.stop();
  }

  static float f(String s) { return Float.parseFloat(s); }

  /** The port of the launcher's (or else the application's) manifest meta-data parse.server URL. */
  static int parsePort() throws PackageManager.NameNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    Bundle md = pm.getActivityInfo(new ComponentName(app, AndroidLauncher.class), PackageManager.GET_META_DATA).metaData;
    if (md == null || md.getString("parse.server") == null) md = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
    if (md == null || md.getString("parse.server") == null) throw new IllegalStateException("no parse.server meta-data in the manifest");
    return URI.create(md.getString("parse.server")).getPort();
  }
}
