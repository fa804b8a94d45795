/*
 * Handles taps on a screen that shows play again, main menu, Facebook and Twitter buttons for a
 * finished game. The screen's score and difficulty are stored with it. Each tap is converted from
 * screen to world coordinates by the camera and tested against button rectangles copied from the
 * sprites when the processor is built. Play again and main menu dispose the game's current screen
 * and install a new game loop or the main menu, built from the same assets, game, request handler
 * and connection. The two share buttons pass the stored score and difficulty to the request
 * handler, and all other input is ignored.
 */
package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.EasyGameLoop;
import com.cyrovo.unclesam.screens.HardGameLoop;
import com.cyrovo.unclesam.screens.MainMenu;
import com.cyrovo.unclesam.screens.MediumGameLoop;

public class DSInputProcessor implements InputProcessor {
	
	private UncleSamGame game;
	private OrthographicCamera camera;
	private Assets assets;
	/**
	 * 0, 1 or 2 picks the game loop that play again starts; any other value makes play again do
	 * nothing, while the share buttons still send it unchanged.
	 */
	private int difficulty;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;
	private int score;
	
	/**
	 * Reused for every touch, so no vector is allocated per event.
	 */
	private Vector3 touchPoint;
	private Rectangle playAgainBox;
	private Rectangle mainMenuBox;
	private Rectangle facebookBox;
	private Rectangle twitterBox;
	
	/**
	 * Declare the game, camera, buttons, etc.
	 * Caller must provide a sprite for each button.
	 * @param game the Game 
	 * @param camera the camera it will use to determine touch logic
	 * @param fbButton sprite whose bounding box calculates button position (fb button)
	 * @param twButton sprite whose bounding box calculates button position (tw button)
	 * @param difficulty 0 for easy, 1 for medium, 2 for hard
	 */
	public DSInputProcessor(Assets assets, UncleSamGame game, Sprite playAgain, Sprite mainMenu,
			Sprite fbButton, Sprite twButton, final OrthographicCamera camera, int difficulty,
			IActivityRequestHandler requestHandler, MySQLConnection mySQL, int score) {
		this.game = game;
		this.camera = camera;
		this.assets = assets;
		this.difficulty = difficulty;
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;
		this.score = score;
		
		touchPoint = new Vector3(0.0f, 0.0f, 0.0f);
		// The bounding rectangles are copied, so each hit area is fixed when the processor is
		// built and later moves of a sprite do not shift it.
		playAgainBox = new Rectangle(playAgain.getBoundingRectangle());
		mainMenuBox = new Rectangle(mainMenu.getBoundingRectangle());
		facebookBox = new Rectangle(fbButton.getBoundingRectangle());
		twitterBox = new Rectangle(twButton.getBoundingRectangle());
	}

	@Override
	public boolean keyDown(int keycode) {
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
		// Screen y grows downward and world y upward. For example, with a camera showing an
		// 800x480 world centred at (400,240) on an 800x480 screen, a touch at (100,50) becomes
		// (100,430).
		camera.unproject(touchPoint);
		
		// Boxes are tested in order, so where two overlap the earlier button takes the tap.
		if (playAgainBox.contains(touchPoint.x, touchPoint.y)) {
			if (difficulty == 0) {
				// The old screen is disposed before the new one is built and assigned.
				game.currentScreen.dispose();
				game.currentScreen = new EasyGameLoop(assets, game, requestHandler, mySQL);
			} else if (difficulty == 1) {
				game.currentScreen.dispose();
				game.currentScreen = new MediumGameLoop(assets, game, requestHandler, mySQL);
			} else if (difficulty == 2) {
				game.currentScreen.dispose();
				game.currentScreen = new HardGameLoop(assets, game, requestHandler, mySQL);
			}
		} else if (mainMenuBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new MainMenu(assets, game, requestHandler, mySQL);
		} else if (facebookBox.contains(touchPoint.x, touchPoint.y)) {
			// Hands the share request to the platform side through the handler, with the score and
			// difficulty this screen was built with.
			requestHandler.facebookConnect(score, difficulty);
		} else if (twitterBox.contains(touchPoint.x, touchPoint.y)) {
			requestHandler.twitterConnect(score, difficulty);
		}
		
		// Returns false even when a button was hit, so the touch is not marked handled.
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
