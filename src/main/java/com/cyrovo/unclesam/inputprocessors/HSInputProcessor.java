/*
 * Handles keys on the local Highscores screen. Escape or Back disposes the current screen and puts
 * a new HighScoreSelect in its place, handing on the shared assets, game, request handler and
 * database connection.
 */
package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.HighScoreSelect;

/**
 * Processes input on the local Highscores screen: Back or Escape returns to the high score choice.
 * Every other event is left to InputAdapter, which returns false.
 */
public class HSInputProcessor extends InputAdapter {
	
	/**
	 * These four are kept only to build the next screen.
	 */
	private Assets assets;
	private UncleSamGame game;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;

	public HSInputProcessor(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		this.assets = assets;
		this.game = game;
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			// The old screen is disposed before game.currentScreen is overwritten, since
			// afterwards this code holds no reference to it; returning true marks the key as
			// handled.
			game.currentScreen.dispose();
			game.currentScreen = new HighScoreSelect(assets, game, requestHandler, mySQL);
			return true;
		}
		return false;
	}

}
