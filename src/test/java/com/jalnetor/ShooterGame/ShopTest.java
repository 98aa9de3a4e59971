/*
 * Plays a new game up to its intermission, opens the shop over it and checks the shop's tabs,
 * rows, scrolling, purchases and saving. Tap and drag take stage coordinates with y upward and
 * flip them for the 480-high screen. Each test sets GameScreen.coins through shop before opening
 * it, taps rows by their buy strips, and reads coins, owned weapons, ammo and upgrades from
 * GameScreen's statics; these outlive a launch, so the save test clears them by hand before
 * loading.
 */
package com.jalnetor.ShooterGame;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop, opened in a game as a new user would. Taps and drags take stage places (layout.md). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class ShopTest {
  Host host;
  GameScreen g;

  @After
  public void stop() {
    if (host != null) host.stop();
  }

  /**
   * For example tap(400, 276) taps the screen at (400, 204).
   */
  void tap(float x, float y) { host.tap(x, 480 - y); }

  void drag(float x1, float y1, float x2, float y2) { host.drag(x1, 480 - y1, x2, 480 - y2); }

  /** Play, a new character "Ann" in slot 1, its card, Start: the game's intermission runs. */
  void game() {
    host = Host.start();
    g = GameScreen.instance;
    tap(400, 276);
    tap(141, 234);
    host.type("Ann");
    tap(177, 85);
    tap(141, 248);
    tap(572, 56);
    assertEquals(MenuScreen.GAME, g.currentScreen);
  }

  ShopPanel shop(int coins) {
    // Coins are set before the shop button is tapped, so each test starts from an exact balance.
    GameScreen.coins = coins;
    tap(665, 452);
    assertTrue(GameScreen.shopOpen);
    return g.shop;
  }

  static String[] a(String... s) { return s; }

  @Test
  public void openFreezesTheGameAndContinueResumesIt() {
    game();
    host.key(KeyEvent.KEYCODE_ENTER); // wave 1: a zombie now, the next in 1.5 s
    ShopPanel s = shop(0);
    // The shop is the stage root's last child, so it draws above the HUD and takes hits before it.
    assertSame(s, g.stage.getRoot().getChildren().peek());
    long left = g.spawnTimer.getRemaining();
    int zombies = g.zombies.size(), toSpawn = g.zombiesToSpawn;
    float y = GameScreen.player.posY;
    drag(80, 80, 80, 130); // the move stick lies under the shop
    host.waitMs(400);
    assertEquals(y, GameScreen.player.posY, 0);
    assertEquals(zombies, g.zombies.size());
    assertEquals(toSpawn, g.zombiesToSpawn);
    tap(110, 325); // Continue
    assertFalse(GameScreen.shopOpen);
    assertNull(s.getStage());
    // The wait in the shop was 400 ms, so a timer that had run would have lost far more than 150.
    assertTrue("the spawn timer ran in the shop", g.spawnTimer.getRemaining() > left - 150);
    drag(80, 80, 80, 130);
    assertTrue(GameScreen.player.posY > y + 10);
  }

  static boolean shows(ShopItemActor r, String region) {
    TextureRegion t = GameScreen.spriteSheet.findRegion(region);
    return r.sprite.getU() == t.getU() && r.sprite.getV() == t.getV();
  }

  void rows(ShopPanel s, ShopTab tab, ShopItemActor[] rows, int kind, String owned) {
    assertEquals(tab, s.mode);
    // Rows are 150 apart, so five rows give a scroll range of 600 and a single row gives 0.
    assertEquals(150 * (rows.length - 1), s.scrollMax, 0);
    assertEquals(0, s.scrollPos, 0);
    int shown = 0;
    for (Actor c : s.getChildren()) if (c instanceof ShopItemActor) shown++;
    assertEquals(rows.length, shown);
    for (int i = 0; i < rows.length; i++) {
      ShopItemActor r = rows[i];
      assertEquals(kind, r.kind);
      assertSame(s, r.getParent());
      assertEquals(270 - 150 * i, r.getY() + ShopPanel.ROW_BASE, 0); // drawn where
      if (i < 2) assertSame(r, g.stage.hit(550, 327 - 150 * i, true)); // it is hit
      boolean bought = r.name.equals(owned);
      assertEquals(r.name, bought, r.purchased);
      String n = r.name.toLowerCase() + (kind == 1 ? "" : kind == 2 ? "ammo" : "upgrade");
      // Region names join the lowercased name, a kind suffix and a state: an owned Pistol weapon
      // shows "pistolpurchased", an unowned Shotgun "shotgunbutton", an unbought Armor upgrade
      // just "armorupgrade".
      assertTrue(r.name, shows(r, n + (bought ? "purchased" : kind == 3 ? "" : "button")));
    }
  }

  @Test
  public void eachTabShowsItsRows() {
    game();
    ShopPanel s = shop(0);
    rows(s, ShopTab.weapon, s.weaponButtons, 1, "Pistol");
    drag(385, 100, 385, 240); // scrolled: the rows above the list must not hide the tabs
    // Each tab tap must bring its list back to scroll 0, which rows checks after the scroll above.
    tap(580, 441);
    rows(s, ShopTab.ammo, s.ammoRows, 2, "");
    tap(715, 441);
    rows(s, ShopTab.upgrade, s.upgradeRows, 3, "");
    tap(445, 441);
    rows(s, ShopTab.weapon, s.weaponButtons, 1, "Pistol");
  }

  @Test
  public void aWeaponIsBoughtWithEnoughCoinsOnly() {
    game();
    ShopPanel s = shop(299);
    // 299 is one short of the shotgun's 300, so nothing changes; at exactly 300 the buy leaves 0.
    tap(640, 138); // Shotgun's buy strip: 300 coins
    assertEquals(299, GameScreen.coins);
    assertArrayEquals(a("Pistol"), GameScreen.ownedWeapons);
    GameScreen.coins = 300;
    tap(640, 138);
    assertEquals(0, GameScreen.coins);
    assertArrayEquals(a("Pistol", "Shotgun"), GameScreen.ownedWeapons);
    assertEquals(6, GameScreen.magazineAmmo[1]);
    assertTrue(GameScreen.reserveAmmo[1] > 0);
    assertTrue(shows(s.weaponButtons[1], "shotgunpurchased"));
    GameScreen.coins = 300;
    tap(640, 138); // owned: not again
    assertEquals(300, GameScreen.coins);
    assertEquals(2, GameScreen.ownedWeapons.length);
    tap(110, 325);
    assertArrayEquals(GameScreen.ownedWeapons, g.weaponSelector.names);
    assertSame(g.hud, g.weaponSelector.getParent());
    tap(560, 40); // weapon bar: next weapon
    assertEquals("Shotgun", GameScreen.getCurrentWeapon());
  }

  @Test
  public void tutorialWeaponsAreFree() {
    host = Host.start();
    g = GameScreen.instance;
    tap(400, 216);
    shop(0);
    tap(640, 138);
    assertEquals(0, GameScreen.coins);
    assertArrayEquals(a("Pistol", "Shotgun"), GameScreen.ownedWeapons);
  }

  @Test
  public void ammoComesIn10s50sAnd100sForOwnedWeapons() {
    game();
    // 819 coins: 300 for the shotgun, then 20, 100 and 200 for 10, 50 and 100 rounds at 2 each,
    // leaving 199.
    ShopPanel s = shop(300 + 20 + 100 + 200 + 199);
    tap(640, 138); // Shotgun
    tap(580, 441); // ammo: Shotgun 2 a round, then Rifle, not owned
    int r = GameScreen.reserveAmmo[1];
    int[] xs = {567, 618, 670}, qty = {10, 50, 100};
    int coins = GameScreen.coins;
    for (int i = 0; i < 3; i++) {
      tap(xs[i], 288);
      r += qty[i];
      coins -= 2 * qty[i];
      assertEquals(r, GameScreen.reserveAmmo[1]);
      assertEquals(coins, GameScreen.coins);
    }
    assertTrue(host.screen().contains("[Coins 199]"));
    // With 199 left, neither 100 shotgun rounds at 200 nor rounds for the unowned Rifle are sold.
    tap(670, 288); // 100 rounds cost 200
    tap(567, 138); // Rifle rounds
    assertEquals(199, GameScreen.coins);
    assertArrayEquals(new int[] {0, r}, GameScreen.reserveAmmo);
    assertTrue(s.ammoRows[0].purchased);
    assertFalse(s.ammoRows[1].purchased);
  }

  @Test
  public void anUpgradeIsBoughtOnce() {
    game();
    shop(1000);
    tap(715, 441);
    // The second Armor tap is refused as owned; after Sprint, reopening with 1000 shows both stay
    // owned and are not charged again.
    tap(640, 288); // Armor, 500
    tap(640, 288);
    assertEquals(500, GameScreen.coins);
    assertArrayEquals(a("Armor"), GameScreen.ownedUpgrades);
    tap(640, 138); // Sprint, 400
    assertEquals(100, GameScreen.coins);
    tap(110, 325);
    shop(1000);
    tap(715, 441);
    tap(640, 288);
    tap(640, 138);
    assertEquals(1000, GameScreen.coins);
    assertArrayEquals(a("Armor", "Sprint"), GameScreen.ownedUpgrades);
  }

  void scrolled(ShopPanel s, float scroll, int row) {
    assertEquals(scroll, s.scrollPos, 0.5f);
    // The thumb travels 280 down as scroll goes from 0 to 600: scroll 300 puts it at -140.
    float thumb = -280 * scroll / 600;
    assertEquals(thumb, s.sliderButton.sprite.getY(), 0.5f);
    assertSame(s.sliderButton, g.stage.hit(727, 355 + thumb, true));
    // Rows shift up by the scroll: at scroll 300, row 2 lies at 300 + 270 - 300 = 270.
    assertEquals(scroll + 270 - 150 * row, s.weaponButtons[row].getY() + ShopPanel.ROW_BASE, 0.5f);
    assertSame(s.weaponButtons[row], g.stage.hit(550, scroll + 327 - 150 * row, true));
  }

  @Test
  public void dragsOnTheListTheThumbAndTheRowsScroll() {
    game();
    ShopPanel s = shop(5000);
    drag(385, 100, 385, 240); // the list, up 140: scroll 300 of 600
    scrolled(s, 300, 2);
    drag(640, 288, 640, 138); // from Rifle's buy strip, down 150: scrolls, buys nothing
    scrolled(s, 150, 2);
    assertEquals(5000, GameScreen.coins);
    drag(727, 285, 727, 145); // the thumb, held at its middle, down 140: its foot goes to the finger, as written
    // 190 of the 280-unit track gives a scroll of 600 * 190 / 280, about 407.1, with the thumb at
    // -190.
    scrolled(s, 600 * 190 / 280f, 3);
  }

  @Test
  public void saveAndQuitThenLoadGivesTheItemsBack() {
    game();
    GameScreen.wave = 4; // as if 4 waves were played
    host.key(KeyEvent.KEYCODE_ENTER);
    shop(2000);
    tap(640, 138); // Shotgun 300
    tap(715, 441);
    tap(640, 288); // Armor 500
    tap(580, 441);
    // Shotgun 300, Armor 500 and 10 rounds for 20 spend 820 of 2000, leaving the 1180 that the
    // reopened shop is given.
    tap(567, 288); // 10 Shotgun rounds, 20
    tap(110, 325);
    tap(560, 40); // the Shotgun in hand
    int[] mag = GameScreen.magazineAmmo.clone(), res = GameScreen.reserveAmmo.clone();
    shop(1180);
    tap(110, 255); // save & quit
    assertEquals(MenuScreen.MAIN, g.currentScreen);
    assertFalse(GameScreen.gameRunning || GameScreen.shopOpen);
    assertTrue(Gdx.files.local("bin/slot1.json").exists());
    host.stop();
    // Cleared so that only the load below can bring these values back.
    GameScreen.coins = GameScreen.currentWeaponIndex = 0; // the next launch starts without them
    GameScreen.ownedWeapons = a("Pistol");
    GameScreen.magazineAmmo = new int[] {12};
    GameScreen.reserveAmmo = new int[] {0};
    GameScreen.ownedUpgrades = null;
    host = Host.start();
    g = GameScreen.instance;
    tap(400, 276);
    tap(141, 248); // Ann's card
    assertEquals(MenuScreen.LEVEL_SELECT, g.currentScreen);
    assertEquals(1180, GameScreen.coins);
    assertArrayEquals(a("Pistol", "Shotgun"), GameScreen.ownedWeapons);
    assertArrayEquals(mag, GameScreen.magazineAmmo);
    assertArrayEquals(res, GameScreen.reserveAmmo);
    assertArrayEquals(a("Armor"), GameScreen.ownedUpgrades);
    assertEquals("Shotgun", GameScreen.getCurrentWeapon());
    assertEquals(5, g.highestWave);
  }
}
