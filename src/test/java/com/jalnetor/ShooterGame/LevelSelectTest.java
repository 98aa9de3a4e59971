/*
 * Drives the level select screen by taps on a Robolectric-hosted game and reads the results off
 * the shared GameScreen instance and its statics. Each test first builds a character through
 * levelSelect, which writes the slot's save values before the card is opened so the card shows
 * them. It then taps the map, wave and option controls and checks labels, sprite regions and,
 * after Start, the running game.
 */
package com.jalnetor.ShooterGame;

import static com.jalnetor.ShooterGame.GameScreen.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level select: map, wave, blood and quality, then the start of the game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class LevelSelectTest {
  Host host;
  GameScreen g;

  @Before public void start() { host = Host.start(); g = instance; }
  @After public void stop() { host.stop(); }

  /**
   * Taps the centre of a stage rectangle given by its lower-left corner, flipping y for the
   * 480-high screen: box(282, 250, 235, 52) taps (399.5, 204).
   */
  void box(float x, float y, float w, float h) { host.tap(x + w / 2, 480 - y - h / 2); }
  void arrow(float x, float y) { box(x, y, 48, 48); }
  /**
   * The label's horizontal centre; asserting it after a text change checks that the label was
   * re-centred for its new width.
   */
  static float centre(TextLabel l) { return l.originX + l.textWidth / 2; }

  /** Creates "Di" (hair 1, colour 4) in slot 1, saves it as a game leaves it (a shotgun bought, waves up to top), opens its card. */
  void levelSelect(int top) {
    box(282, 250, 235, 52);
    box(11, 62, 261, 344);
    host.type("Di");
    arrow(600, 90);
    arrow(676, 90);
    box(60, 60, 235, 51);
    // Written after the character exists and before its card is tapped, so the card loads these
    // values: the shotgun owned and in hand, and highestWave as the top wave.
    JsonStore s = new JsonStore(true, "slot1");
    s.putValue("weapon", "Shotgun");
    s.putValue("weapons", "Pistol,Shotgun");
    s.putValue("magazine", "12,4");
    s.putValue("reserve", "0,18");
    s.putValue("highestWave", "" + top);
    box(14, 90, 254, 316);
    assertEquals(MenuScreen.LEVEL_SELECT, g.currentScreen);
  }

  @Test public void mapArrowsStepThroughTheMapsAndWrap() {
    levelSelect(1);
    String[] maps = {"Grassland", "Snowfield", "Grassland", "Snowfield", "Grassland"};
    // Two right-arrow taps then two left-arrow taps; with two maps each tap swaps the map, so both
    // directions wrap.
    int[] arrows = {315, 315, 63, 63};
    for (int i = 0; i < maps.length; i++) {
      if (i > 0) arrow(arrows[i - 1], 150);
      assertEquals(maps[i], g.mapNameLabel.text);
      assertEquals(213, centre(g.mapNameLabel), 0.01);
      assertTrue(CharactersTest.region(g.levelPreview.sprite, maps[i] + "Preview"));
    }
  }

  @Test public void waveArrowsStayWithinOneAndTheHighestWave() {
    levelSelect(10);
    // At wave 1 the left arrow stays at 1, ten right taps stop at 10, and one right tap after 9
    // returns to 10, where the two digits must still centre at 572.
    arrow(470, 370);
    assertEquals("1", g.levelNumberLabel.text);
    for (int i = 0; i < 10; i++) arrow(626, 370);
    assertEquals("10", g.levelNumberLabel.text);
    arrow(470, 370);
    assertEquals("9", g.levelNumberLabel.text);
    arrow(626, 370);
    assertEquals(572, centre(g.levelNumberLabel), 0.01);
  }

  @Test public void bloodAndQualityLabelsToggle() {
    levelSelect(1);
    // Each pass taps both toggles once, so from the starting Yes/High the first pass reads No Low
    // and the second comes back.
    for (String want : new String[] {"No Low", "Yes High"}) {
      box(502, 285, 140, 40);
      box(502, 205, 140, 40);
      assertEquals(want, g.yesLabel.text + " " + g.highLabel.text);
      assertEquals(572, centre(g.yesLabel), 0.01);
      assertEquals(572, centre(g.highLabel), 0.01);
    }
  }

  @Test public void startRunsTheChosenMapWaveAndOptionsWithTheLoadedCharacter() {
    levelSelect(5);
    // One map step gives Snowfield, two wave steps take wave 1 to 3, and the two toggles turn
    // blood and quality off before Start.
    arrow(315, 150);
    arrow(626, 370);
    arrow(626, 370);
    box(502, 285, 140, 40);
    box(502, 205, 140, 40);
    box(455, 30, 235, 52);
    assertEquals(MenuScreen.GAME, g.currentScreen);
    assertTrue(gameRunning);
    assertFalse(g.bloodEnabled || highQuality);
    assertTrue(CharactersTest.region(g.floor.sprite, "SnowfieldMap"));
    assertEquals(14, g.trees.size());
    for (TreeActor t : g.trees)
      assertTrue(CharactersTest.region(t.sprite, "snowtree1") || CharactersTest.region(t.sprite, "snowtree2"));
    assertTrue(CharactersTest.region(player.hairSprite, "hair1"));
    assertEquals(g.hairColors[4], player.hairTint);
    assertEquals("" + g.shoulderColors[0] + g.feetColors[0] + g.skinColors[0],
        "" + player.shoulderTint + player.feetTint + player.armTint);
    assertEquals("shotgun", player.weaponName);
    assertArrayEquals(new String[] {"Pistol", "Shotgun"}, ownedWeapons);
    assertArrayEquals(new int[] {12, 4}, magazineAmmo);
    assertArrayEquals(new int[] {0, 18}, reserveAmmo);
    host.key(KeyEvent.KEYCODE_ENTER); // ends the intermission
    assertEquals(3, wave);
    // With blood off, a shot that hurts the zombie leaves no effect behind.
    Zombie z = g.addZombie(475, 700);
    assertTrue(shootZombieAt(475, 700));
    assertTrue(z.health < 100);
    assertTrue(g.effects.isEmpty()); // no blood
  }
}
