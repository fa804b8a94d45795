package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.HighScoreSelect;

/**
 * Processes onscreen touches for the Online Highscores screen
 */
public class OnlineHighScoresInputProcessor implements InputProcessor {
	
	private Assets assets;
	private UncleSamGame game;
	private OrthographicCamera camera;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;
	
	/**
	 * minX and maxX bound the camera x. previousX holds the x of the touch or of the last drag
	 * event, and is reset to 0 on release.
	 */
	private float minX, maxX, previousX;

	/**
	 * @param assets the assets class
	 * @param game the game
	 * @param requestHandler the activity request handler
	 * @param camera the camera to be used for everything
	 * @param mySQL this is needed to be able to connect to the database from the game
	 */
	public OnlineHighScoresInputProcessor(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler,
			OrthographicCamera camera, MySQLConnection mySQL) {
		this.assets = assets;
		this.game = game;
		this.camera = camera;
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;
		
		// The scroll range runs from the initial camera x to three times that value. For example,
		// a start x of 240 allows positions from 240 to 720.
		minX = camera.position.x;
		maxX = camera.position.x * 3.0f;
		previousX = 0.0f;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			game.currentScreen.dispose();
			game.currentScreen = new HighScoreSelect(assets, game, requestHandler,
					mySQL);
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
		// A drag is measured from where the finger went down.
		previousX = x;
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Clears the last drag position when the finger lifts, before the next drag starts.
		previousX = 0;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Scroll horizontally only while the camera stays between minX and maxX
		if (camera.position.x - (x - previousX) > minX &&
				camera.position.x - (x - previousX) < maxX) {
			camera.position.x -= (x - previousX);
			previousX = x;
			return true;
		}

		previousX = x;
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
