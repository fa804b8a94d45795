/*
 * Checks a round's rules by editing the current GameLoop's public lists directly. It adds or
 * clears platforms, terrorists, pickups and bullets, then renders frames or sends keys and reads
 * the score, Sam's counters and the current screen. Rounds come from JobsTest.play, so they start
 * with no terrorists and a full-width platform under Sam.
 */
package com.cyrovo.unclesam.screens;

import static com.cyrovo.unclesam.HeadlessGdx.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cyrovo.unclesam.HeadlessGdx;
import com.cyrovo.unclesam.gameobjects.BrokenPlatform;
import com.cyrovo.unclesam.gameobjects.Bullet;
import com.cyrovo.unclesam.gameobjects.BulletproofVest;
import com.cyrovo.unclesam.gameobjects.GameObject;
import com.cyrovo.unclesam.gameobjects.POW;
import com.cyrovo.unclesam.gameobjects.Platform;
import com.cyrovo.unclesam.gameobjects.StaticPlatform;
import com.cyrovo.unclesam.gameobjects.Terrorist;
import com.cyrovo.unclesam.gameobjects.UncleSam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules of a round, and the help pages' bounds. */
public class RulesTest {

	@Test
	public void generatedPlatformsStayInTheViewInRowsAndOnlyStaticOnesCarryAnything() throws Exception {
		for (int button : new int[] {JobsTest.EASY_Y, JobsTest.MEDIUM_Y, JobsTest.HARD_Y}) {
			HeadlessGdx gdx = new HeadlessGdx(false);
			gdx.tap(240, JobsTest.MENU_START_Y);
			gdx.tap(240, button);
			GameLoop loop = (GameLoop) gdx.game.currentScreen;
			// Twenty calls, each aiming 84 above the current generatePoint, add rows further up
			// the level.
			for (int call = 0; call < 20; call++) loop.generatePlatforms(loop.generatePoint + 84);
			// the first is the ground, across the whole view; the rows above it lie 84 apart
			float firstRow = loop.platforms.get(1).position.y;
			for (Platform platform : loop.platforms.subList(1, loop.platforms.size())) {
				// Rows lie 84 apart, so every y differs from the first row's by a whole multiple
				// of 84.
				assertEquals(0, (platform.position.y - firstRow) % 84, 0);
				assertTrue(platform.position.x >= 0);
				// Each platform lies fully inside the 480-wide view.
				assertTrue(platform.position.x + platform.sprite.getWidth() < 480);
			}
			List<GameObject> carried = new ArrayList<GameObject>(loop.terrorists);
			carried.addAll(loop.keys);
			carried.addAll(loop.pows);
			carried.addAll(loop.bulletproofVests);
			// Generation must have placed something, or the check below would test nothing.
			assertFalse(carried.isEmpty());
			for (GameObject object : carried) {
				// each row holds one platform, and what it carries stands less than a row above it
				for (Platform platform : loop.platforms) {
					if (object.position.y > platform.position.y && object.position.y - platform.position.y < 84) {
						assertTrue(platform instanceof StaticPlatform);
					}
				}
			}
		}
	}

	/** A punch key pressed and released between two frames. */
	static void punch(HeadlessGdx gdx, int key) {
		// Nothing renders between these calls, so the tests read the punch's result straight after
		// the key events.
		gdx.processor.keyDown(key);
		gdx.processor.keyUp(key);
	}

	@Test
	public void aPunchKillsAnOverlappingTerroristAndSavesAPowOnlyWithAKey() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		GameLoop loop = JobsTest.play(gdx, JobsTest.EASY_Y);
		UncleSam sam = loop.uncleSam;
		// One terrorist 60 to the right and one 200 to the left; D punches right, so only the near
		// one dies, for 200 points.
		loop.terrorists.add(new Terrorist(sam.position.x + 60, sam.position.y, new Sprite(loop.assets.terrorist), true, loop, 0));
		loop.terrorists.add(new Terrorist(sam.position.x - 200, sam.position.y, new Sprite(loop.assets.terrorist), false, loop, 0));
		punch(gdx, Keys.D);
		assertEquals(1, loop.terrorists.size());
		assertEquals(200, loop.score);
		assertEquals(1, sam.getTerroristsKilled());

		POW pow = new POW(sam.position.x - 60, sam.position.y, new Sprite(loop.assets.pow));
		loop.pows.add(pow);
		// Without a key the POW stays; after getKey the same punch saves it, adding 500 to reach
		// 700 and using up the key.
		punch(gdx, Keys.A);
		assertFalse(pow.isSaved);
		sam.getKey();
		punch(gdx, Keys.A);
		assertTrue(pow.isSaved);
		assertEquals(700, loop.score);
		assertEquals(1, sam.getPowsSaved());
		assertEquals(0, sam.getKeyNum());
	}

	static void shoot(HeadlessGdx gdx, GameLoop loop) {
		// Starts at Sam's right edge, 40 above his position, moving left at 300, so it overlaps
		// him on the next frame.
		Bullet bullet = new Bullet(loop.uncleSam.boundingBox.x + loop.uncleSam.boundingBox.width,
				loop.uncleSam.position.y + 40, new Sprite(loop.assets.bullet));
		bullet.setVelocity(-300, 0);
		loop.bullets.add(bullet);
		gdx.game.render();
	}

	@Test
	public void aVestTakesOneBulletAndTheNextEndsTheRound() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		GameLoop loop = JobsTest.play(gdx, JobsTest.EASY_Y);
		UncleSam sam = loop.uncleSam;
		BulletproofVest vest = new BulletproofVest(sam.position.x + 12, sam.position.y + 20, new Sprite(loop.assets.bulletproofVest));
		loop.bulletproofVests.add(vest);
		// One frame of overlap picks up the vest and removes it from the round.
		gdx.game.render();
		assertTrue(sam.hasVest);
		assertFalse(loop.bulletproofVests.contains(vest));
		shoot(gdx, loop);
		// The vest takes the hit, so the round goes on.
		assertFalse(sam.hasVest);
		// the spent bullet goes at the next frame, though it still overlaps Sam
		gdx.game.render();
		assertTrue(loop.bullets.isEmpty());
		assertSame(loop, gdx.game.currentScreen);
		shoot(gdx, loop);
		assertTrue(gdx.game.currentScreen instanceof DeadScreen);
	}

	@Test
	public void aBrokenPlatformBouncesSamOnceThenGoes() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		GameLoop loop = JobsTest.play(gdx, JobsTest.EASY_Y);
		loop.platforms.clear();
		// The floor becomes one full-width broken platform.
		BrokenPlatform broken = new BrokenPlatform(0, 150, new Sprite(loop.assets.brokenPlatform), 480, loop.assets);
		loop.platforms.add(broken);
		// Landing must happen within 120 frames, two seconds.
		for (int frame = 0; frame < 120 && !broken.isBroken; frame++) gdx.game.render();
		assertTrue(broken.isBroken);
		// Even as it breaks, the platform still bounced him upward.
		assertTrue(loop.uncleSam.velocity.y > 0);
		for (int frame = 0; frame < 600 && gdx.game.currentScreen == loop; frame++) gdx.game.render();
		assertFalse(loop.platforms.contains(broken));
		assertTrue(gdx.game.currentScreen instanceof DeadScreen);
		// he fell out of view at the capped fall speed
		assertEquals(-400, loop.uncleSam.velocity.y, 0);
	}

	@Test
	public void helpPagesStopAtTheFirstAndTheLast() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.tap(240, JobsTest.MENU_HELP_Y);
		HelpScreen help = (HelpScreen) gdx.game.currentScreen;
		// Left on page 0 stays at 0.
		gdx.tap(JobsTest.LEFT_CORNER_X, JobsTest.CORNER_Y);
		assertEquals(0, (int) (Integer) field(help, "currentPage"));
		// Six taps to the right from page 0 stop at 5, the last page.
		for (int page = 1; page <= 6; page++) gdx.tap(JobsTest.RIGHT_CORNER_X, JobsTest.CORNER_Y);
		assertEquals(5, (int) (Integer) field(help, "currentPage"));
	}
}
