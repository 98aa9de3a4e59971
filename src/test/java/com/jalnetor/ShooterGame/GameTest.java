/*
 * Plays the game itself in a Robolectric activity through Host: each test makes a new character,
 * reaches level select, starts a game, then walks and aims with the two on-screen sticks, fires,
 * switches weapons and lets real time pass. Loadouts and zombies are put straight into
 * GameScreen's statics and lists. A test can thus arrange a fight and read health, ammo, kills,
 * coins and waves back from the same fields. Taps are screen pixels of the 800x480 surface, origin
 * top-left.
 */
package com.jalnetor.ShooterGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class GameTest {

  Host host;
  GameScreen game;

  @Before
  public void start() {
    host = Host.start();
    game = GameScreen.instance;
  }

  @After
  public void stop() {
    host.stop();
  }

  /** A new character, loaded, on the level select screen. */
  void toLevelSelect() {
    // Box centres on screen: Play (400, 204), slot 1's New (141, 246), then the name, Create (177,
    // 395) and slot 1's card (141, 230).
    host.tap(400, 204);
    host.tap(141, 246);
    host.type("Ann");
    host.tap(177, 395);
    host.tap(141, 230);
  }

  void play() {
    // The start tap on level select must put the screen on GAME with a game running.
    host.tap(572, 424);
    assertEquals(MenuScreen.GAME, game.currentScreen);
    assertTrue(GameScreen.gameRunning);
  }

  /**
   * Replaces the loadout that the new character would otherwise carry into the game.
   */
  void arm(String[] weapons, int[] magazine, int[] reserve) {
    GameScreen.ownedWeapons = weapons;
    GameScreen.magazineAmmo = magazine;
    GameScreen.reserveAmmo = reserve;
  }

  @Test
  public void theMoveStickWalksThePlayerAndPansTheWorldUntilATreeBlocks() {
    toLevelSelect();
    play();
    // With no trees, the first walk is not blocked.
    game.trees.clear();
    Player player = GameScreen.player;
    // Holding to the right of the left stick for 300 ms walks right.
    host.hold(130, 400, 300);
    assertTrue(player.posX > 475 + 40);
    // On screen the player stays at x 475 while its world x grows, because offsetX pans the world
    // by the difference.
    assertEquals(475, player.posX + player.offsetX, 0);
    assertEquals(player.offsetX, GameScreen.playerOffsetX);
    // The walk is level: y stays 485, and moving is false once the touch lifts.
    assertEquals(485, player.posY, 0);
    assertFalse(player.moving);

    // A tree 100 ahead on the player's line stands in the way of the next walk.
    TreeActor tree = new TreeActor(false, player.posX + 100, player.posY, 1f, 0, 0, 0);
    game.trees.add(tree);
    host.hold(130, 400, 600);
    // The walk stops at the tree's edge (x - TREE_RADIUS), at most 5 short of it.
    assertTrue(player.posX <= tree.x - GameScreen.TREE_RADIUS);
    assertTrue(player.posX > tree.x - GameScreen.TREE_RADIUS - 5);
  }

  @Test
  public void theAimStickTurnsThePlayerAndSlowsItWhileHeld() {
    toLevelSelect();
    play();
    host.touch(MotionEvent.ACTION_DOWN, 720, 350);
    assertEquals(0, GameScreen.player.getRotation(), 0.5);
    // Dragging 50 left and 50 down on screen turns both the player and the aim dot to about 90
    // degrees.
    host.touch(MotionEvent.ACTION_MOVE, 670, 400);
    assertEquals(90, GameScreen.player.getRotation(), 1.5);
    assertEquals(90, game.playerDot.getRotation(), 1.5);
    // Holding the aim stick keeps slow mode on, and lifting turns it off.
    assertTrue(GameScreen.player.slowMode);
    host.touch(MotionEvent.ACTION_UP, 670, 400);
    assertFalse(GameScreen.player.slowMode);
    assertFalse(game.touchHeld);
  }

  @Test
  public void shotsSpendTheMagazineAndKillAZombieForKillsAndCoins() {
    toLevelSelect();
    play();
    Zombie zombie = game.addZombie(GameScreen.playerX, GameScreen.playerY + 150);
    // The tap at (400, 440) fires once. The pistol's magazine drops from 12 to 11, and the zombie
    // 150 ahead loses 25 of its 100 health.
    host.tap(400, 440);
    assertEquals(11, GameScreen.magazineAmmo[0]);
    assertEquals(75, zombie.health, 0);

    // Holding the aim stick for 1.1 s keeps firing until the zombie dies.
    host.hold(720, 350, 1100);
    // the dead zombie leaves the game for the pool
    assertFalse(game.zombies.contains(zombie));
    assertEquals(1, GameScreen.totalKills);
    assertEquals(GameScreen.KILL_COINS, GameScreen.coins);
    // One kill pays KILL_COINS, which is 10 as the HUD shows.
    assertTrue(host.screen().contains("Kills 1  Coins 10"));
  }

  @Test
  public void anEmptyMagazineReloadsFromTheReserveAndThePistolsNeverEnds() {
    toLevelSelect();
    arm(new String[] {"Pistol", "Rifle"}, new int[] {1, 1}, new int[] {0, 40});
    play();
    // The last pistol round is fired and the magazine refills to 12 though the reserve is 0.
    host.tap(400, 440);
    assertEquals(12, GameScreen.magazineAmmo[0]);
    assertEquals(0, GameScreen.reserveAmmo[0]);
    // Time passes before the switch.
    host.waitMs(1100);
    // The tap at (550, 440) steps to the next weapon.
    host.tap(550, 440);
    assertEquals("Rifle", GameScreen.getCurrentWeapon());
    host.tap(400, 440);
    // The rifle's reload takes 30 from its reserve of 40, leaving 10.
    assertEquals(30, GameScreen.magazineAmmo[1]);
    assertEquals(10, GameScreen.reserveAmmo[1]);
  }

  @Test
  public void aRocketBurstsWhereItHitsAndHurtsTheZombiesNearIt() {
    toLevelSelect();
    arm(new String[] {"Pistol", "Bazooka"}, new int[] {12, 1}, new int[] {0, 1});
    GameScreen.currentWeaponIndex = 1;
    play();
    float x = GameScreen.playerX, y = GameScreen.playerY;
    // Only far, 400 to the side, stays outside the burst; near is 60 across and 40 past hit.
    Zombie hit = game.addZombie(x, y + 200), near = game.addZombie(x + 60, y + 240), far = game.addZombie(x + 400, y);
    host.tap(400, 440);
    assertEquals(1, game.projectiles.size());
    // Up to 60 frames (about one second) for the rocket to hit something.
    for (int i = 0; i < 60 && !game.projectiles.isEmpty(); i++) {
      host.frame();
    }
    assertTrue(game.projectiles.isEmpty());
    assertEquals(1, game.explosions.size());
    // The blast does its damage one frame after the explosion appears.
    host.frame();
    assertFalse(game.zombies.contains(hit) || game.zombies.contains(near));
    assertTrue(game.zombies.contains(far));
    assertEquals(2, GameScreen.totalKills);
  }

  @Test
  public void theFlamethrowerSpraysWhileHeldAndBurnsTheZombiesInFront() {
    toLevelSelect();
    arm(new String[] {"Pistol", "Flamethrower"}, new int[] {12, 100}, new int[] {0, 0});
    GameScreen.currentWeaponIndex = 1;
    play();
    // Front stands 120 ahead in the aim direction and side 120 to the right.
    Zombie front = game.addZombie(GameScreen.playerX, GameScreen.playerY + 120);
    Zombie side = game.addZombie(GameScreen.playerX + 120, GameScreen.playerY);
    host.touch(MotionEvent.ACTION_DOWN, 720, 350);
    host.waitMs(300);
    assertTrue(game.flameActive);
    assertEquals(1, GameScreen.flameEffects.size());
    assertTrue(front.health < 100);
    // Side is out of the flame, so its health stays 100, while front's drops and the magazine is
    // spent.
    assertEquals(100, side.health, 0);
    assertTrue(GameScreen.magazineAmmo[1] < 100);
    host.touch(MotionEvent.ACTION_UP, 720, 350);
    assertFalse(game.flameActive);
    // Lifting the touch ends the spray and removes its effect.
    assertTrue(GameScreen.flameEffects.isEmpty());
  }

  @Test
  public void switchingRefusesAWeaponWithoutAmmoAndWraps() {
    toLevelSelect();
    arm(new String[] {"Pistol", "Shotgun", "Rifle"}, new int[] {12, 0, 5}, new int[] {0, 0, 0});
    play();
    // Next would be the Shotgun with no ammo at all, so the switch is refused and the index stays
    // 0.
    host.tap(550, 440);
    assertEquals(0, GameScreen.currentWeaponIndex);
    // The previous button at (250, 440) wraps from index 0 to the last weapon, the Rifle.
    host.tap(250, 440);
    assertEquals("Rifle", GameScreen.getCurrentWeapon());
    assertTrue(StartTest.shows(Player.weaponSprite, "rifle"));
    // Next from the last weapon wraps to the Pistol.
    host.tap(550, 440);
    assertEquals(0, GameScreen.currentWeaponIndex);
  }

  @Test
  public void aWaveEndsWhenItsZombiesAreDeadAndEnterSkipsTheIntermission() {
    toLevelSelect();
    play();
    assertEquals(0, GameScreen.wave);
    // ENTER skips the opening intermission and starts wave 1.
    host.key(KeyEvent.KEYCODE_ENTER);
    assertEquals(1, GameScreen.wave);
    for (int i = 0; i < 6; i++) {
      host.key(KeyEvent.KEYCODE_ENTER);
    }
    // Wave 1 has 4+2*1 = 6 zombies, and after six more ENTER presses all six are on the field.
    assertEquals(6, game.zombies.size());
    assertEquals(0, game.zombiesToSpawn);
    for (Zombie zombie : new ArrayList<Zombie>(game.zombies)) {
      // WEAPONS[4] kills each zombie in one call, as the six kills show.
      game.hurtZombie(zombie, GameScreen.WEAPONS[4]);
    }
    // Two frames let the game see the empty wave and open the intermission.
    host.frames(2);
    assertTrue(game.intermission);
    assertEquals(1, GameScreen.wave);
    assertEquals(6, GameScreen.totalKills);
    host.key(KeyEvent.KEYCODE_ENTER);
    assertEquals(2, GameScreen.wave);
    // Wave 2 holds 4+2*2 = 8 zombies, and the highest wave reached becomes 2.
    assertEquals(4 + 2 * 2, game.zombiesToSpawn);
    assertEquals(2, game.highestWave);
  }

  @Test
  public void aZombieHurtsThePlayerWhoHealsLaterAndDeathEndsTheGame() {
    toLevelSelect();
    play();
    Zombie zombie = game.addZombie(GameScreen.playerX, GameScreen.playerY + 40);
    // Set as faded in so that the zombie can bite at once.
    zombie.fadedIn = true;
    // Up to 120 frames of 17 ms wait for the first bite.
    for (int i = 0; i < 120 && GameScreen.player.health == 100; i++) {
      host.waitMs(17);
    }
    // One bite takes 20 of 100 health.
    assertEquals(80, GameScreen.player.health, 0);
    game.hurtZombie(zombie, GameScreen.WEAPONS[4]);
    // With the zombie dead, 3.8 s are enough for some health to come back.
    host.waitMs(3800);
    assertTrue(GameScreen.player.health > 80);

    GameScreen.setPlayerHealth(1000);
    // Passing 1000 leaves health at 0, stops the game and marks the death as pending.
    assertEquals(0, GameScreen.player.health, 0);
    assertFalse(GameScreen.gameRunning);
    assertTrue(GameScreen.playerDeathPending);
    // After about 3 s the pending death returns to MAIN and clears the flag.
    host.waitMs(3100);
    assertEquals(MenuScreen.MAIN, game.currentScreen);
    assertFalse(GameScreen.playerDeathPending);
  }

  @Test
  public void theTutorialHintsFollowTheUserAndItsEndButtonGoesHome() {
    // The tap at (400, 264) on the main menu starts the tutorial.
    host.tap(400, 264);
    assertEquals(MenuScreen.GAME, game.currentScreen);
    assertTrue(GameScreen.tutorialMode);
    assertTrue(host.screen().contains("[Drag the left stick to walk]"));
    // Walking for 100 ms moves the hint on to aiming.
    host.hold(130, 400, 100);
    assertTrue(host.screen().contains("[Drag the right stick to aim and shoot]"));
    // The tutorial's end button leaves for MAIN, stops the game and ends tutorial mode.
    host.tap(552, 28);
    assertEquals(MenuScreen.MAIN, game.currentScreen);
    assertFalse(GameScreen.gameRunning);
    assertFalse(GameScreen.tutorialMode);
  }
}
