/*
 * Checks how a finished round decides whether its score enters the local or the online table and
 * how each table is rewritten. Local tables are comma-separated name:score strings in the
 * unclesam-highscores preferences, one key per difficulty, stored lowest first. Online rows come
 * through DesktopMySQLConnection as name:score plus a row number. Tests built with an online
 * HeadlessGdx need the database named by unclesam.db.url.
 */
package com.cyrovo.unclesam.screens;

import static com.cyrovo.unclesam.HeadlessGdx.field;
import static com.cyrovo.unclesam.HeadlessGdx.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.Preferences;
import com.cyrovo.unclesam.DesktopMySQLConnection;
import com.cyrovo.unclesam.HeadlessGdx;
import com.cyrovo.unclesam.MySQLConnection;

import org.junit.Test;

/** The rules of the local table (DeadScreen) and the online one (DeadScreen with DesktopMySQLConnection). */
public class HighScoreTablesTest {

	/**
	 * Builds the game-over screen directly, reading the game's private assets and connection by
	 * reflection, and makes it current; difficulty 0, 1 and 2 select the easy, medium and hard
	 * tables.
	 */
	static DeadScreen gameOver(HeadlessGdx gdx, int score, int difficulty) throws Exception {
		gdx.game.currentScreen = new DeadScreen(field(gdx.game, "assets"), gdx.game, score, 0, 0, difficulty, true,
				gdx.requestHandler, (MySQLConnection) field(gdx.game, "mySQL"));
		return (DeadScreen) gdx.game.currentScreen;
	}

	static boolean localQualifies(String table, int score) throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		// Written after the game starts but before DeadScreen is built, so the new screen reads
		// this table.
		gdx.preferences("unclesam-highscores").putString("easyhighscores", table);
		return (Boolean) field(gameOver(gdx, score, 0), "hasLocalHighScore");
	}

	@Test
	public void localTableTakesAnyScoreUntilFullThenOnlyOneThatBeatsAnEntry() throws Exception {
		// Trace: an empty table takes 1 but not 0, four entries still leave room, and a full table
		// whose lowest is 5 refuses a tying 5 but takes 6.
		assertTrue(localQualifies("none", 1));
		assertFalse(localQualifies("none", 0));
		assertTrue(localQualifies("a:5,b:6,c:7,d:8", 1));
		assertFalse(localQualifies("a:5,b:6,c:7,d:8,e:9", 5));
		assertTrue(localQualifies("a:5,b:6,c:7,d:8,e:9", 6));
	}

	@Test
	public void localScoreGoesBelowItsEqualsAndDropsTheLowest() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		Preferences prefs = gdx.preferences("unclesam-highscores");
		prefs.putString("easyhighscores", "a:5,b:7,c:7,d:8,e:9");
		prefs.putString("hardhighscores", "h:3");
		gameOver(gdx, 7, 0);
		gdx.textInput.input("new");
		// The new 7 lands before the existing 7s and a:5, the lowest, is dropped; the other
		// difficulties keep their values.
		assertEquals("new:7,b:7,c:7,d:8,e:9", prefs.getString("easyhighscores"));
		assertEquals("none", prefs.getString("mediumhighscores"));
		assertEquals("h:3", prefs.getString("hardhighscores"));
	}

	@Test
	public void aNameThatIsEmptyOrHoldsASeparatorIsAskedForAgain() throws Exception {
		HeadlessGdx gdx = new HeadlessGdx(false);
		DeadScreen screen = gameOver(gdx, 40, 1);
		// Each refused name makes the screen ask again on its next render with a new listener, and
		// nothing is stored.
		for (String name : new String[] {"", "a,b", "a:b", "a;b"}) {
			TextInputListener asked = gdx.textInput;
			asked.input(name);
			screen.render(0);
			assertNotSame(asked, gdx.textInput);
		}
		assertEquals("none", gdx.preferences("unclesam-highscores").getString("mediumhighscores"));
		// Canceling also brings the prompt back.
		gdx.textInput.canceled();
		screen.render(0);
		gdx.textInput.input("Washington");
		// Names are cut to eight characters.
		assertEquals("Washingt:40", gdx.preferences("unclesam-highscores").getString("mediumhighscores"));
	}

	static void fillHardScores(int rows) throws Exception {
		sql("DELETE FROM hardscores");
		// Scores run 10, 11, 12 and so on, so p0 with 10 is always the lowest row.
		for (int i = 0; i < rows; i++) sql("INSERT INTO hardscores (name, score) VALUES ('p" + i + "', " + (10 + i) + ")");
	}

	@Test
	public void onlineTableTakesAnyScoreAboveZeroUntilFifteenRows() throws Exception {
		fillHardScores(14);
		HeadlessGdx gdx = new HeadlessGdx(true);
		// A zero never qualifies online, even with room left.
		assertFalse((Boolean) field(gameOver(gdx, 0, 2), "hasOnlineHighScore"));
		// the local table is empty too, so one name goes to both
		gameOver(gdx, 1, 2);
		gdx.textInput.input("sam");
		// 14 rows plus the new one make 15.
		assertEquals(15, new DesktopMySQLConnection().getHard().split(",").length);
		assertEquals("sam:1", gdx.preferences("unclesam-highscores").getString("hardhighscores"));
	}

	@Test
	public void aFullOnlineTableReplacesItsLowestRowOnlyForABetterScore() throws Exception {
		fillHardScores(15);
		HeadlessGdx gdx = new HeadlessGdx(true);
		// Five 50s keep 10 and 11 out of the local table, so any prompt here comes from the online
		// table alone.
		gdx.preferences("unclesam-highscores").putString("hardhighscores", "a:50,b:50,c:50,d:50,e:50");
		gameOver(gdx, 10, 2);
		// 10 only ties the lowest online row, so no name is asked for.
		assertNull(gdx.textInput);
		gameOver(gdx, 11, 2);
		gdx.textInput.input("sam");
		String table = new DesktopMySQLConnection().getHard();
		assertEquals(15, table.split(",").length);
		// 11 beats p0, which is replaced, and the count stays 15.
		assertFalse(table.contains("p0:10:"));
		assertTrue(table.contains("sam:11:"));
	}

	@Test
	public void withoutTheDatabaseAGameOverReadsTheOnlineTableAsEmpty() throws Exception {
		String url = System.getProperty("unclesam.db.url");
		// Nothing answers on port 1, so the connection fails; the property is restored even if
		// construction throws, so later tests still reach the database.
		System.setProperty("unclesam.db.url", "jdbc:mysql://localhost:1/unclesam_db");
		HeadlessGdx gdx;
		try {
			gdx = new HeadlessGdx(true);
		} finally {
			System.setProperty("unclesam.db.url", url);
		}
		// A failed read counts as an empty online table, so 10 qualifies there.
		assertTrue((Boolean) field(gameOver(gdx, 10, 2), "hasOnlineHighScore"));
		gdx.textInput.input("sam");
		assertEquals("sam:10", gdx.preferences("unclesam-highscores").getString("hardhighscores"));
	}

	@Test
	public void desktopConnectionReadsAddsAndReplacesRows() throws Exception {
		sql("DELETE FROM easyscores");
		DesktopMySQLConnection connection = new DesktopMySQLConnection();
		// An empty table reads as the empty string.
		assertEquals("", connection.getEasy());
		// With -2 the score is added as a new row; passing an existing row's number replaces that
		// row instead, as the second call does to the first.
		connection.addScore("amy", 5, "easy", -2);
		String amy = connection.getEasy();
		assertTrue(amy.matches("amy:5:\\d+"));
		connection.addScore("bob", 7, "easy", Integer.parseInt(amy.split(":")[2]));
		assertTrue(connection.getEasy().matches("bob:7:\\d+"));
	}
}
