/*
 * Runs the game against a local Parse server on port 1337 and checks the Highscore rows it holds
 * after games end, plus the Play Games screens and calls the launcher makes. Each test calls
 * start, which opens the server and then the host; tearDown stops both, skipping whichever never
 * started. Menus are crossed by screen taps, die ends a game so its row is sent, and await then
 * polls the server, since the row may arrive only after further frames.
 */
package com.jalnetor.ShooterGame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.a.a_2;
import com.google.android.gms.games.internal.a.i;
import com.google.android.gms.games.internal.c_2;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import parseserver.ParseServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class OnlineTest {
  ParseServer server;
  Host host;

  @After
  public void tearDown() {
    if (host != null) host.stop();
    if (server != null) server.stop();
  }

  void start() throws Exception {
    // Allows up to 21 bind attempts 500 ms apart; the 21st failure rethrows the BindException.
    for (int n = 0; server == null; n++) { // another JVM's test may hold the port for a moment
      try { server = ParseServer.start(1337); } catch (java.net.BindException e) { if (n == 20) throw e; Thread.sleep(500); }
    }
    host = Host.start();
  }

  /** From the main menu: Play, a new character named name in slot (if name is given), its card: level select. */
  void select(int slot, String name) {
    // Slot cards are 264 wide from x 14, so slot 1 taps at x 141 and slot 2 at x 405.
    int x = 14 + (slot - 1) * 264;
    host.tap(400, 204);
    // With a null name the slot must already hold a character, so only its card is tapped.
    if (name != null) {
      host.tap(x + 127, 246);
      host.type(name);
      host.tap(177, 395);
    }
    host.tap(x + 127, 232);
    assertEquals(MenuScreen.LEVEL_SELECT, GameScreen.instance.currentScreen);
  }

  void play(int slot, String name) {
    select(slot, name);
    host.tap(572, 424); // Start
    assertEquals(MenuScreen.GAME, GameScreen.instance.currentScreen);
  }

  /** The player dies and, the grace cut short, the game ends. */
  void die() {
    // startFor(0) leaves the spawn timer no time, so the single frame that follows ends the game
    // and returns to the main menu.
    GameScreen.setPlayerHealth(1000);
    GameScreen.zombieSpawnTimer.startFor(0);
    host.frame();
    assertEquals(MenuScreen.MAIN, GameScreen.instance.currentScreen);
  }

  /** Frames until the server shows what is asked (5 s at most); its Highscore rows. */
  List<Map<String, Object>> await(BooleanSupplier until) {
    // Returns the rows even when the 5 s pass without the condition, so the caller's asserts
    // report what the server holds rather than a bare timeout.
    long end = System.currentTimeMillis() + 5000;
    while (!until.getAsBoolean() && System.currentTimeMillis() < end) host.waitMs(20);
    return rows();
  }

  List<Map<String, Object>> rows() {
    return server.objects("Highscore");
  }

  static void assertRow(Map<String, Object> row, String name, int kills, int coins, int wave) {
    // Compared as one list so that a failure shows all five fields at once.
    assertEquals(Arrays.asList(name, kills, coins, wave, "0123456789abcdef"),
        Arrays.asList(row.get("name"), row.get("kills"), row.get("coins"), row.get("wave"), row.get("deviceid")));
  }

  @Test
  public void gameEndCreatesARowPerNameAndUpdatesItsOwn() throws Exception {
    start();
    // The tutorial's game is ended first; the first await then finding exactly one row shows it
    // sent none.
    host.tap(400, 264); // the tutorial's end sends nothing
    assertTrue(GameScreen.tutorialMode);
    die();
    play(1, "Ann");
    host.key(KeyEvent.KEYCODE_ENTER); // wave 1 starts
    host.frame();
    double r = Math.toRadians(GameScreen.player.getRotation());
    // Places a zombie 120 units along the player's facing: at rotation 0 it stands at (playerX,
    // playerY + 120), in the path of the shots fired next.
    GameScreen.instance.addZombie(GameScreen.playerX - 120 * (float) Math.sin(r), GameScreen.playerY + 120 * (float) Math.cos(r));
    for (int n = 0; n < 4; n++) {
      host.tap(400, 440); // the weapon bar's middle fires
      host.waitMs(260);
    }
    assertEquals(1, GameScreen.totalKills);
    die();
    // One kill in wave 1 gives Ann 10 coins.
    List<Map<String, Object>> rows = await(() -> rows().size() > 0);
    assertEquals(1, rows.size());
    assertRow(rows.get(0), "Ann", 1, 10, 1);

    play(2, "Bob"); // another name on this device: a row of its own
    die();
    rows = await(() -> rows().size() > 1);
    assertEquals(2, rows.size());
    assertRow(rows.get(0), "Ann", 1, 10, 1);
    assertRow(rows.get(1), "Bob", 0, 0, 0);

    GameScreen.deviceId = "fedcba9876543210"; // Ann on another device: a row of its own
    play(1, null);
    die();
    rows = await(() -> rows().size() > 2);
    assertEquals(3, rows.size());
    assertRow(rows.get(0), "Ann", 1, 10, 1);
    assertEquals(Arrays.asList("Ann", "fedcba9876543210"), Arrays.asList(rows.get(2).get("name"), rows.get(2).get("deviceid")));

    GameScreen.deviceId = "0123456789abcdef"; // Ann again here: her row takes the new values
    play(1, null);
    die();
    // Waits on row 0's kills turning 0, since the row count stays 3 and only the update shows that
    // the send arrived.
    rows = await(() -> Integer.valueOf(0).equals(rows().get(0).get("kills")));
    assertEquals(3, rows.size());
    assertRow(rows.get(0), "Ann", 0, 0, 0);
    assertRow(rows.get(1), "Bob", 0, 0, 0);
  }

  @Test
  public void aSecondLaunchInTheSameProcessStarts() throws Exception {
    start(); // Parse is set up; the activity goes, the process stays
    host.stop();
    // The activity is built again in this process, so the launcher must start with Parse already
    // set up by the first launch.
    host = new Host(Robolectric.buildActivity(AndroidLauncher.class).setup());
    assertEquals(MenuScreen.MAIN, GameScreen.instance.currentScreen);
  }

  void assertLeaderboard() {
    // Takes the next started activity off the queue, so each call checks one launch and the final
    // assertNull shows no further one.
    IntentForResult started = shadowOf(host.activity.get()).getNextStartedActivityForResult();
    assertNotNull(started);
    assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", started.intent.getAction());
    assertEquals("highscores", started.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
  }

  @Test
  public void highScoresAndChallengesButtonsStartThePlayGamesScreens() throws Exception {
    start();
    host.tap(400, 324); // High Scores
    assertLeaderboard();
    host.tap(400, 384); // Challenges
    Intent achievements = shadowOf(host.activity.get()).getNextStartedActivityForResult().intent;
    assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.getAction());
    select(1, "Ann");
    host.tap(572, 357); // the level select's High Scores
    assertLeaderboard();
    assertNull(shadowOf(host.activity.get()).getNextStartedActivityForResult());
  }

  @Test
  public void scoresAndAchievementsReachTheLaunchersClient() throws Exception {
    start();
    p client = host.activity.get().playGames;
    c_2 service = client.service;
    // The asserts expect both scores, tagged or not, under the one leaderboard id in call order,
    // and the achievement recorded once.
    new i().a(client, "highscores", 120L);
    new i().a(client, "highscores", 340L, "tag");
    new a_2().a(client, "firstblood");
    assertEquals(Arrays.asList(120L, 340L), service.scores.get("highscores"));
    assertEquals(1, service.scores.size());
    assertTrue(service.achievements.contains("firstblood"));
    assertEquals(1, service.achievements.size());
  }

  @Test
  public void scoreTextAndPlusApiAreBuilt() {
    String text = new com.google.android.gms.games.a.d(4321L, "4,321", "wave7", true).toString();
    // The text must hold every value given to the constructor.
    for (String part : new String[] {"4321", "4,321", "wave7", "true"}) assertTrue(text, text.contains(part));
    assertNotNull(com.google.android.gms.plus.d.c.builder);
    assertSame(com.google.android.gms.plus.d.a, com.google.android.gms.plus.d.c.key);
  }
}
