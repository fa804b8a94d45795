/*
 * Lets the player choose between online and local high score lists, or go back to the main menu. A
 * tap is unprojected through the camera and tested against rectangles copied from the two button
 * sprites. A hit disposes the game's current screen and installs the chosen screen. Back or escape
 * does the same with the main menu. Each new screen is built from the same assets, game, request
 * handler and connection.
 */
package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.HighScores;
import com.cyrovo.unclesam.screens.MainMenu;
import com.cyrovo.unclesam.screens.OnlineHighScores;

public class HighScoreSelectInputProcessor implements InputProcessor {
	
	private UncleSamGame game;
	private Assets assets;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;
	
	/**
	 * Copies of the sprites' bounding rectangles, so later sprite moves do not change where taps
	 * land.
	 */
	private Rectangle onlineBox;
	private Rectangle localBox;
	
	private OrthographicCamera camera;
	private Vector3 touchPoint;

	/**
	 * Handles the choice between online and local high scores.
	 * @param assets
	 * @param game
	 * @param requestHandler
	 * @param online
	 * @param local
	 * @param camera
	 * @param mySQL
	 */
	public HighScoreSelectInputProcessor(Assets assets, UncleSamGame game,
			IActivityRequestHandler requestHandler, Sprite online, Sprite local, 
			OrthographicCamera camera, MySQLConnection mySQL) {
		this.game = game;
		this.assets = assets;
		this.requestHandler = requestHandler; 
		
		onlineBox = new Rectangle(online.getBoundingRectangle());
		localBox = new Rectangle(local.getBoundingRectangle());
		this.camera = camera;
		
		this.mySQL = mySQL;
		
		touchPoint = new Vector3(0, 0, 0);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Switches to the main menu but still returns false, so the key is not marked handled.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			game.currentScreen.dispose();
			game.currentScreen = new MainMenu(assets, game, requestHandler, mySQL);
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
		touchPoint.set(x, y, 0.0f);
		camera.unproject(touchPoint);
		
		// Online is tested first, so it wins any tap inside both boxes.
		if(onlineBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new OnlineHighScores(assets, game, requestHandler,mySQL);
			// Returns true only when a screen switch happened; a miss returns false.
			return true;
		} else if (localBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new HighScores(assets, game, requestHandler, mySQL);
			return true;
		}
		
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
