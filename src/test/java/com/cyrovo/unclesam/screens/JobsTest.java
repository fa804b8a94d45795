/*
 * Runs each player-facing task end to end on a HeadlessGdx game. Taps and keys go to whatever
 * processor the current screen registered, and each step checks game.currentScreen or a field read
 * by reflection. play and start set up a round with no terrorists and a known floor, and endRound
 * drives it to DeadScreen, so tests about scores do not depend on generated platforms.
 */
package com.cyrovo.unclesam.screens;

import static com.cyrovo.unclesam.HeadlessGdx.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cyrovo.unclesam.HeadlessGdx;
import com.cyrovo.unclesam.gameobjects.StaticPlatform;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * One test a job, through the screens and input processors as UncleSamGame joins them. Taps are
 * in window coordinates of the 480x850 window, on the buttons where each screen lays them out.
 */
public class JobsTest {

	/**
	 * Y values are measured from the top of the window, as touch events give them; x 240 is the
	 * middle of the 480-wide window.
	 */
	static final int MENU_START_Y = 250, MENU_HIGHSCORES_Y = 330, MENU_HELP_Y = 420;
	static final int EASY_Y = 250, MEDIUM_Y = 350, HARD_Y = 450;
	/**
	 * The top corners hold the sound icon on the main menu and the page arrows on help.
	 */
	static final int CORNER_Y = 820, RIGHT_CORNER_X = 450, LEFT_CORNER_X = 30;

	/** From the main menu to a new round at the given difficulty button, with play tapped. */
	static GameLoop play(HeadlessGdx gdx, int difficultyY) {
		gdx.tap(240, MENU_START_Y);
		gdx.tap(240, difficultyY);
		return start((GameLoop) gdx.game.currentScreen, gdx);
	}

	/**
	 * Taps play on a round without terrorists, where a platform across the view lies under Sam so
	 * that his first bounce takes him higher than he started.
	 */
	static GameLoop start(GameLoop loop, HeadlessGdx gdx) {
		loop.terrorists.clear();
		// A 480-wide platform at y 150 spans the whole view, so Sam lands on it wherever he is.
		loop.platforms.add(new StaticPlatform(0, 150, new Sprite(loop.assets.platform), 480));
		gdx.tap(441, 808);
		return loop;
	}

	/** Renders frames until the round's score rises, then takes the platforms away until he falls out of view. */
	static DeadScreen endRound(HeadlessGdx gdx, GameLoop loop) {
		// Each loop stops after 600 frames, ten seconds at 1/60 s, so a round that never ends
		// fails at the cast instead of hanging.
		for (int frame = 0; frame < 600 && loop.score == 0; frame++) gdx.game.render();
		// With no platforms left he falls until the round ends and the game switches screens.
		loop.platforms.clear();
		for (int frame = 0; frame < 600 && gdx.game.currentScreen == loop; frame++) gdx.game.render();
		return (DeadScreen) gdx.game.currentScreen;
	}

	@Test
	public void startOpensTheMainMenuAndLoopsItsMusic() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		assertTrue(gdx.game.currentScreen instanceof MainMenu);
		Music music = gdx.music.get(0);
		// verify without a count checks that each call ran exactly once.
		verify(music).setLooping(true);
		verify(music).play();
	}

	@Test
	public void soundIconFlipsTheSettingAndTheMusic() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.tap(RIGHT_CORNER_X, CORNER_Y);
		assertFalse(gdx.preferences("unclesam-settings").getBoolean("soundOn"));
		// written out, so the next start reads it
		assertFalse(new LwjglPreferences(new FileHandle(new File(gdx.prefsFolder, "unclesam-settings"))).getBoolean("soundOn", true));
		verify(gdx.music.get(0)).stop();
		gdx.tap(RIGHT_CORNER_X, CORNER_Y);
		assertTrue(gdx.preferences("unclesam-settings").getBoolean("soundOn"));
	}

	@Test
	public void escapeOnTheMainMenuEndsTheProgram() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.key(Keys.ESCAPE);
		verify(Gdx.app).exit();
	}

	@Test
	public void eachDifficultyStartsItsOwnLoopAndEscapeGoesBack() throws Exception {
		int[] buttons = {EASY_Y, MEDIUM_Y, HARD_Y};
		Class<?>[] loops = {EasyGameLoop.class, MediumGameLoop.class, HardGameLoop.class};
		for (int i = 0; i < 3; i++) {
			// A fresh game for each difficulty, since each pass leaves the game inside a round.
			HeadlessGdx gdx = new HeadlessGdx(false);
			gdx.tap(240, MENU_START_Y);
			assertTrue(gdx.game.currentScreen instanceof SelectMode);
			gdx.tap(240, buttons[i]);
			assertEquals(loops[i], gdx.game.currentScreen.getClass());
		}
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.tap(240, MENU_START_Y);
		// Escape on SelectMode goes back to the menu.
		gdx.key(Keys.ESCAPE);
		assertTrue(gdx.game.currentScreen instanceof MainMenu);
	}

	@Test
	public void aRoundPlaysAtEachDifficulty() throws Exception {
		for (int button : new int[] {EASY_Y, MEDIUM_Y, HARD_Y}) {
			HeadlessGdx gdx = new HeadlessGdx(false);
			GameLoop loop = play(gdx, button);
			assertTrue(loop.isReady);
			float startX = loop.uncleSam.position.x;
			// Only keyDown is sent here, so the key stays held until the keyUp below.
			gdx.processor.keyDown(Keys.RIGHT);
			for (int frame = 0; frame < 30; frame++) gdx.game.render();
			assertTrue(loop.uncleSam.position.x > startX);
			// past the right edge he comes back in on the left
			for (int frame = 0; frame < 30; frame++) gdx.game.render();
			gdx.processor.keyUp(Keys.RIGHT);
			float movedX = loop.uncleSam.position.x;
			assertTrue(movedX < startX);
			for (int frame = 0; frame < 10; frame++) gdx.game.render();
			// Releasing the key stops sideways motion at once: x stays exactly the same over 10
			// frames.
			assertEquals(movedX, loop.uncleSam.position.x, 0);
			for (int frame = 0; frame < 600 && loop.score == 0; frame++) gdx.game.render();
			assertTrue(loop.score > 0);
			// A rising score does not end the round.
			assertTrue(gdx.game.currentScreen == loop);
		}
	}

	@Test
	public void gameOverShowsTheRoundAndSavesAQualifyingName() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		GameLoop loop = play(gdx, EASY_Y);
		DeadScreen dead = endRound(gdx, loop);
		assertEquals(loop.score, (int) (Integer) field(dead, "score"));
		gdx.textInput.input("Tester1234");
		// An empty local table takes any positive score, and the name is cut to eight characters.
		assertEquals("Tester12:" + loop.score, gdx.preferences("unclesam-highscores").getString("easyhighscores"));
	}

	@Test
	public void gameOverButtonsShareReplayAndLeave() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		GameLoop loop = play(gdx, MEDIUM_Y);
		endRound(gdx, loop);
		gdx.tap(185, 568);
		// Both share buttons pass the round's score and 1 for medium.
		verify(gdx.requestHandler).facebookConnect(loop.score, 1);
		gdx.tap(293, 568);
		verify(gdx.requestHandler).twitterConnect(loop.score, 1);
		// Replay opens a new round at the same difficulty, so start prepares that one too.
		gdx.tap(240, 658);
		assertTrue(gdx.game.currentScreen instanceof MediumGameLoop);
		endRound(gdx, start((GameLoop) gdx.game.currentScreen, gdx));
		// The lowest button goes back to the main menu.
		gdx.tap(240, 758);
		assertTrue(gdx.game.currentScreen instanceof MainMenu);
	}

	@Test
	public void highscoresOffersOnlineOrLocalAndEscapeGoesBack() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.tap(240, MENU_HIGHSCORES_Y);
		assertTrue(gdx.game.currentScreen instanceof HighScoreSelect);
		gdx.key(Keys.ESCAPE);
		assertTrue(gdx.game.currentScreen instanceof MainMenu);
	}

	@Test
	public void localHighScoresListTheSavedTables() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.preferences("unclesam-highscores").putString("hardhighscores", "amy:5,bob:9,cal:5");
		gdx.tap(240, MENU_HIGHSCORES_Y);
		// y 475 is the local button; y 375 opens the online one.
		gdx.tap(240, 475);
		HighScores screen = (HighScores) gdx.game.currentScreen;
		// render draws from the last entry, so the highest score comes first; a shared score keeps both names
		assertEquals(Arrays.asList("amy", "cal", "bob"), field(screen, "hardNames"));
		assertEquals(Arrays.asList(5, 5, 9), field(screen, "hardScores"));
		gdx.key(Keys.ESCAPE);
		assertTrue(gdx.game.currentScreen instanceof HighScoreSelect);
	}

	@Test
	public void onlineHighScoresLoadTheTablesAndScrollWithinBounds() throws Exception {
		// Inserted as 5, 9, 5; the screen keeps them lowest first, with the tied names in the
		// order they were read.
		HeadlessGdx.sql("DELETE FROM mediumscores", "INSERT INTO mediumscores (name, score) VALUES ('amy', 5), ('bob', 9), ('cal', 5)");
		HeadlessGdx gdx = new HeadlessGdx(true);
		gdx.tap(240, MENU_HIGHSCORES_Y);
		gdx.tap(240, 375);
		verify(gdx.requestHandler).showToast("Loading...");
		OnlineHighScores screen = (OnlineHighScores) gdx.game.currentScreen;
		assertEquals(Arrays.asList("amy", "cal", "bob"), field(screen, "mediumNames"));
		assertEquals(Arrays.asList(5, 5, 9), field(screen, "mediumScores"));
		OrthographicCamera camera = field(screen, "camera");
		// The camera moves opposite the finger: a 100 px drag left gives 340, another 10 px gives
		// 350, the right bound, and dragging further leaves it at 350.
		gdx.processor.touchDown(300, 400, 0, 0);
		gdx.processor.touchDragged(200, 400, 0);
		gdx.processor.touchUp(200, 400, 0, 0);
		assertEquals(340, camera.position.x, 0);
		gdx.processor.touchDown(400, 400, 0, 0);
		gdx.processor.touchDragged(390, 400, 0);
		assertEquals(350, camera.position.x, 0);
		gdx.processor.touchDragged(0, 400, 0);
		gdx.processor.touchUp(0, 400, 0, 0);
		assertEquals(350, camera.position.x, 0);
		gdx.key(Keys.ESCAPE);
		assertTrue(gdx.game.currentScreen instanceof HighScoreSelect);
	}

	@Test
	public void helpTurnsPagesAndEscapeGoesBack() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		gdx.tap(240, MENU_HELP_Y);
		HelpScreen help = (HelpScreen) gdx.game.currentScreen;
		// The right arrow turns to the next page and the left arrow back.
		gdx.tap(RIGHT_CORNER_X, CORNER_Y);
		assertEquals(1, (int) (Integer) field(help, "currentPage"));
		gdx.tap(LEFT_CORNER_X, CORNER_Y);
		assertEquals(0, (int) (Integer) field(help, "currentPage"));
		gdx.key(Keys.ESCAPE);
		assertTrue(gdx.game.currentScreen instanceof MainMenu);
	}
}
