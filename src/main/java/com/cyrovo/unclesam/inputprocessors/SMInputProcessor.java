/*
 * Handles the difficulty choice before a game starts. A tap is unprojected through the camera and
 * tested against rectangles copied from the easy, medium and hard sprites. A hit disposes the
 * game's current screen and installs the matching game loop. Back or escape instead disposes it
 * and installs the main menu. Every new screen is given the same assets, game, request handler and
 * connection, and a tap that hits no box changes nothing.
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
import com.cyrovo.unclesam.screens.EasyGameLoop;
import com.cyrovo.unclesam.screens.HardGameLoop;
import com.cyrovo.unclesam.screens.MainMenu;
import com.cyrovo.unclesam.screens.MediumGameLoop;

public class SMInputProcessor implements InputProcessor {
	
	private UncleSamGame game;
	private Assets assets;
	private OrthographicCamera camera;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;
	
	/**
	 * Fixed at construction as copies of the sprites' bounding rectangles.
	 */
	private Rectangle easyBox, mediumBox, hardBox;
	/**
	 * One vector reused for every touch.
	 */
	private Vector3 touchPoint;

	/**
	 * 
	 * @param assets
	 * @param game
	 * @param camera
	 * @param easyButton
	 * @param mediumButton
	 * @param hardButton
	 * @param requestHandler
	 * @param mySQL
	 */
	public SMInputProcessor(Assets assets, UncleSamGame game,
			OrthographicCamera camera,
            Sprite easyButton, Sprite mediumButton, Sprite hardButton, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		this.game = game;
		this.assets = assets;
		this.camera = camera;
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;
		
		easyBox = new Rectangle(easyButton.getBoundingRectangle());
		mediumBox = new Rectangle(mediumButton.getBoundingRectangle());
		hardBox = new Rectangle(hardButton.getBoundingRectangle());
		
		touchPoint = new Vector3(0.0f, 0.0f, 0.0f);
				
	}

    @Override
    public boolean keyDown(int keycode) {
        // Returns true after the switch so the key counts as handled; any other key returns false.
        if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            game.currentScreen.dispose();
            game.currentScreen = new MainMenu(assets, game, requestHandler, mySQL);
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
		touchPoint.set(x, y, 0.0f);
		// Converts the screen point, whose y grows downward, into the camera's world coordinates,
		// where the boxes are defined.
		camera.unproject(touchPoint);
		
		// Boxes are checked easy, medium, hard, so the first one containing the point wins if they
		// overlap.
		if (easyBox.contains(touchPoint.x, touchPoint.y)) {
			// Disposes the current screen before building the game loop that replaces it.
			game.currentScreen.dispose();
			game.currentScreen = new EasyGameLoop(assets, game, requestHandler, mySQL);
			return true;
		} else if (mediumBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new MediumGameLoop(assets, game, requestHandler, mySQL);
			return true;
		} else if (hardBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new HardGameLoop(assets, game, requestHandler, mySQL);
			return true;
		}
		
		// Reached only when the tap hit no button, so the event is left unhandled.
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
