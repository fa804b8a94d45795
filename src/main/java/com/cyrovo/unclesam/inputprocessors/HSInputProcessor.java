package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.HighScoreSelect;

/**
 * Processes input on the local Highscores screen: Back or Escape returns to the high score choice.
 */
public class HSInputProcessor implements InputProcessor {
	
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
			game.currentScreen.dispose();
			game.currentScreen = new HighScoreSelect(assets, game, requestHandler, mySQL);
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
