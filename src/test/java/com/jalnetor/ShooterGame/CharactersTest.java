/*
 * Drives the character menus through Host taps and key events, as a user would, and checks
 * GameScreen's currentScreen, the stage's actors and listeners, and the slot save files behind
 * them. Buttons are named by their boxes in stage coordinates (origin bottom-left), and box()
 * turns each box into a screen tap at its centre. GameScreen's statics are imported and shared
 * with the running game, so tests set and clear them directly. Each test starts its own activity
 * and stops it afterwards.
 */
package com.jalnetor.ShooterGame;

import static com.jalnetor.ShooterGame.GameScreen.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.JsonReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Character slots: create, delete, load, back, and the save files behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class CharactersTest {
  Host host;
  GameScreen g;

  /**
   * Host.start() clears GameScreen.instance before launching, so the instance read here belongs to
   * this test; stop() pauses, stops and destroys the activity as a device does.
   */
  @Before public void start() { host = Host.start(); g = instance; }
  @After public void stop() { host.stop(); }

  /** Taps the middle of a box in stage coordinates (layout.md). */
  void box(float x, float y, float w, float h) { host.tap(x + w / 2, 480 - y - h / 2); }
  /**
   * Stage y grows upward and screen y downward, so the centre flips. Play's box taps (282+117.5,
   * 480-250-26) = (399.5, 204).
   */
  void play() { box(282, 250, 235, 52); }
  /**
   * Slots are 264 apart. Slot 2's box starts at x 275 and is tapped at 405.5, y 480-62-172 = 246.
   */
  void newIn(int slot) { box(11 + (slot - 1) * 264, 62, 261, 344); }
  void hairNext() { box(600, 90, 48, 48); }
  void colour() { box(676, 90, 48, 48); }
  void create() { box(60, 60, 235, 51); }
  void card() { box(14, 90, 254, 316); }
  void delete() { box(12, 30, 258, 46); }
  void back() { box(10, 421, 65, 49); }
  void make(int slot, String name) { newIn(slot); host.type(name); create(); }
  void on(MenuScreen s) { assertEquals(s, g.currentScreen); }

  /**
   * Only checks that the slot's file exists in local storage under bin; it does not read the file.
   */
  static boolean file(int slot) { return Gdx.files.local("bin/slot" + slot + ".json").exists(); }
  /**
   * Reads the slot through an encrypted JsonStore named slotN and GameScreen's value(), the way
   * the game itself would load it.
   */
  static String get(int slot, String key) { return value(new JsonStore(true, "slot" + slot), key); }
  static boolean region(TextureRegion r, String name) {
    // Compares only the corner (x, y) of the atlas region, not its size.
    TextureRegion a = spriteSheet.findRegion(name);
    return r.getRegionX() == a.getRegionX() && r.getRegionY() == a.getRegionY();
  }

  /**
   * Walks only the stage's top-level actors. A matching actor counts once, and each matching
   * listener on it counts once more.
   */
  int count(Class<?> c) {
    int n = 0;
    for (Actor a : g.stage.getActors()) {
      if (c.isInstance(a)) n++;
      for (EventListener l : a.getListeners()) if (c.isInstance(l)) n++;
    }
    return n;
  }

  <T> T find(Class<T> c) {
    // First top-level actor of the type, or null when there is none.
    for (Actor a : g.stage.getActors()) if (c.isInstance(a)) return c.cast(a);
    return null;
  }

  @Test public void createWithNameWritesTheSlotAndShowsItsCard() {
    play();
    newIn(2);
    on(MenuScreen.CREATE);
    host.type("Ann");
    // Two presses show hair number 3 with region hair2, following the wrap checked in
    // hairArrowsWrapAndColourButtonStepsBack.
    hairNext();
    hairNext();
    // The colour button steps back and wraps, so one press from index 0 gives hairColors[4].
    colour();
    // No buttons are tapped for skin and feet, so their indexes are set on the fields directly
    // before Create.
    g.newSkinColorIndex = 1;
    g.newFeetColorIndex = 2;
    create();
    on(MenuScreen.LOBBY);
    assertTrue(file(2));
    assertFalse(file(1) || file(3));
    // A new slot starts as name, hair 2, 0 coins, only a Pistol, magazine 12, reserve 0 and
    // highest wave 1.
    assertEquals("Ann 2 0 Pistol 12 0 1", get(2, "name") + " " + get(2, "hair") + " " + get(2, "coins") + " "
        + get(2, "weapons") + " " + get(2, "magazine") + " " + get(2, "reserve") + " " + get(2, "highestWave"));
    assertEquals(dye(g.hairColors[4]), get(2, "hairColor"));
    // Slot 2 now has a card and its delete button, while empty slots 1 and 3 each keep a New
    // listener.
    assertEquals("1 1 2", count(CharacterSlotListener.class) + " " + count(DeleteCharacterListener.class) + " "
        + count(NewCharacterListener.class));
    Soldier s = find(Soldier.class);
    // Slot 1's card starts at x 14, so slot 2's starts at 14+264, and the soldier preview stands
    // 52 in from that edge.
    assertEquals(14 + 264 + 52, s.x, 0);
    assertTrue(region(s.hairSprite, "hair2"));
    assertEquals(g.hairColors[4], s.hairSprite.getColor());
    assertEquals("" + g.shoulderColors[0] + g.feetColors[2] + g.skinColors[1],
        "" + s.shoulderSprite.getColor() + s.feetSprite.getColor() + s.armSprite.getColor());
    assertTrue(host.screen().contains("[Ann]"));
  }

  @Test public void emptyNameAsksForOneAndWritesNothing() {
    play();
    newIn(1);
    // Create with the field still empty keeps the CREATE screen and shows the prompt as the
    // field's message text.
    create();
    on(MenuScreen.CREATE);
    assertEquals("Please enter in a name for your character", find(TextField.class).getMessageText());
    assertFalse(file(1) || file(2) || file(3));
  }

  /** The field takes any letter its font has; the slots must still show the new character. */
  @Test public void aNameWithALetterOutsideTheAsciiSetStillShowsInTheSlots() {
    play();
    make(1, "Zoë");
    on(MenuScreen.LOBBY);
    // One slot listener shows the character got a card even though its name has a non-ASCII
    // letter.
    assertEquals(1, count(CharacterSlotListener.class));
  }

  @Test public void hairArrowsWrapAndColourButtonStepsBack() {
    play();
    newIn(1);
    for (int i = 1; i <= 4; i++) {
      hairNext();
      // After i presses the label reads i%4+1 and the region is hair(i%4). At i=4 the label reads
      // "1" and the region is hair0.
      assertEquals("" + (i % 4 + 1), g.characterNumberLabel.text);
      assertTrue(region(g.characterPreview.hairSprite, "hair" + i % 4));
    }
    // The previous arrow, 150 left of next, steps back from 1 and wraps to 4 (hair3).
    box(450, 90, 48, 48);
    assertEquals("4", g.characterNumberLabel.text);
    assertTrue(region(g.characterPreview.hairSprite, "hair3"));
    // From index 0 the first press wraps to 4, then 3, 2, 1 and 0, and the sixth press wraps to 4
    // again.
    for (int c : new int[] {4, 3, 2, 1, 0, 4}) {
      colour();
      assertEquals(g.hairColors[c], g.characterPreview.hairSprite.getColor());
    }
  }

  @Test public void deleteRemovesOnlyThatSlotsFile() {
    play();
    make(1, "Ann");
    make(2, "Bob");
    // Slot 2's delete box is slot 1's delete at x 12, moved 264.
    box(276, 30, 258, 46); // slot 2 delete
    on(MenuScreen.DELETE);
    // The delete screen adds one confirm listener and one background listener.
    assertEquals(2, count(DeleteConfirmSlotListener.class) + count(CharacterDeleteBgListener.class));
    // The confirm button in the delete screen's box.
    box(306, 120, 188, 46);
    on(MenuScreen.LOBBY);
    assertFalse(file(2));
    assertEquals("Ann", get(1, "name"));
    // Slots 2 and 3 are now both empty.
    assertEquals(2, count(NewCharacterListener.class));
    assertFalse(host.screen().contains("[Bob]"));
  }

  @Test public void loadGivesTheSavedCharacterBack() {
    play();
    newIn(1);
    host.type("Cy");
    hairNext();
    colour();
    create();
    // what a game and its shop leave behind, then Save & quit
    coins = 1234;
    ownedWeapons = new String[] {"Pistol", "Rifle", "Bazooka"};
    magazineAmmo = new int[] {12, 17, 1};
    reserveAmmo = new int[] {0, 45, 3};
    ownedUpgrades = new String[] {"Armor", "Sprint"};
    currentWeaponIndex = 1;
    g.highestWave = 7;
    saveAndRestart();
    on(MenuScreen.MAIN);
    // Clearing everything means any value seen after loading must come from the file.
    coins = currentWeaponIndex = g.highestWave = 0;
    ownedWeapons = ownedUpgrades = null;
    magazineAmmo = reserveAmmo = null;
    playerProfile = null;
    play();
    // The lobby preview already shows the saved current weapon (index 1, Rifle), drawn with the
    // lowercase region name.
    assertEquals("rifle", find(Soldier.class).weaponName);
    card();
    on(MenuScreen.LEVEL_SELECT);
    WeaponStats p = playerProfile;
    // Read as the assertion reads them: the profile's damage holds the coins, spread the hair
    // number and weapon the current weapon.
    assertEquals("Cy 1234 1 Rifle", p.name + " " + p.damage + " " + p.spread + " " + p.weapon);
    // The four colour fields each hold the dye string of the hair, skin, shoulder and feet
    // colours.
    assertEquals(dye(g.hairColors[4]) + dye(g.skinColors[0]) + dye(g.shoulderColors[0]) + dye(g.feetColors[0]),
        p.soundPath + p.iconSprite + p.hudSprite + p.bulletSprite);
    assertEquals("1234 1 7", coins + " " + currentWeaponIndex + " " + g.highestWave);
    assertArrayEquals(new String[] {"Pistol", "Rifle", "Bazooka"}, ownedWeapons);
    assertArrayEquals(new int[] {12, 17, 1}, magazineAmmo);
    assertArrayEquals(new int[] {0, 45, 3}, reserveAmmo);
    assertArrayEquals(new String[] {"Armor", "Sprint"}, ownedUpgrades);
  }

  @Test public void backButtonAndBackKeyGoOneScreenBack() {
    play();
    newIn(1);
    back();
    on(MenuScreen.LOBBY);
    newIn(1);
    host.key(KeyEvent.KEYCODE_BACK);
    on(MenuScreen.LOBBY);
    make(1, "Ann");
    delete();
    // Back on the delete screen cancels: the lobby returns and slot 1's file is kept.
    back(); // cancels
    on(MenuScreen.LOBBY);
    delete();
    host.key(KeyEvent.KEYCODE_BACK);
    on(MenuScreen.LOBBY);
    // The BACK key also cancels and leaves no confirm listener on the stage.
    assertEquals(0, count(DeleteConfirmSlotListener.class));
    assertTrue(file(1));
    card();
    back();
    on(MenuScreen.LOBBY);
    card();
    on(MenuScreen.LEVEL_SELECT);
    host.key(KeyEvent.KEYCODE_BACK);
    on(MenuScreen.LOBBY);
    back();
    on(MenuScreen.MAIN);
    play();
    host.key(KeyEvent.KEYCODE_BACK);
    // BACK on the lobby goes to MAIN.
    on(MenuScreen.MAIN);
    // The main menu is not built twice, and the catch on BACK keeps the activity from finishing.
    assertEquals(1, count(PlayButtonListener.class));
    assertFalse(host.activity.get().isFinishing());
  }

  @Test public void jsonStoreRoundTripsEncryptedAndPlainAndReloadsAMissingFileAsEmpty() {
    for (boolean encrypted : new boolean[] {true, false}) {
      // The quotes and colon in v check that the value is escaped when written.
      String name = "t" + encrypted, v = "a \"b\": c";
      JsonStore store = new JsonStore(encrypted, name);
      // With no file, reload() returns false and every key reads null.
      assertFalse(store.reload());
      assertNull(store.getValue("k", String.class));
      store.putValue("k", v);
      store.putValue("n", "2");
      String text = Gdx.files.local("bin/" + name + ".json").readString();
      // Keys sit under an object named "a". The encrypted file is the Base64 of that same JSON
      // text.
      assertTrue(new JsonReader().parse(encrypted ? Base64Coder.decodeString(text) : text).get("a").has("k"));
      JsonStore again = new JsonStore(encrypted, name);
      assertTrue(again.reload());
      assertEquals(v + 2, "" + again.getValue("k", String.class) + again.getValue("n", String.class));
      Gdx.files.local("bin/" + name + ".json").delete();
      // Once the file is deleted, reload() returns false and drops the values held in memory.
      assertFalse(again.reload());
      assertNull(again.getValue("k", String.class));
    }
  }
}
