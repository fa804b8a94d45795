/*
 * Handles input for a paged help screen. Previous and next buttons turn pages, and the back or
 * escape key returns to the main menu. Taps are unprojected through the camera and tested against
 * button rectangles copied once from the sprites. Each button reacts only while its visibility
 * flag is set. The flags start with previous off and next on, and change only through the two
 * setters, so whatever shows or hides the buttons must call them to keep taps in step with what is
 * drawn.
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
import com.cyrovo.unclesam.screens.HelpScreen;
import com.cyrovo.unclesam.screens.MainMenu;

public class HelpInputProcessor implements InputProcessor {
	
	private OrthographicCamera camera;
	private Assets assets;
	private UncleSamGame game;
	private HelpScreen helpScreen;
	private IActivityRequestHandler requestHandler;
	private MySQLConnection mySQL;
	
	private Rectangle previousBox;
	private Rectangle nextBox;
	
	/**
	 * Gate whether a tap on each box turns the page; they do not move or resize the boxes.
	 */
	private boolean previousVisible, nextVisible;
	
	private Vector3 touchPoint;

	/**
	 * Declare game, camera, help screen, etc.
	 * Caller must also provide sprites for previous and next buttons
	 * @param assets
	 * @param game
	 * @param camera
	 * @param previousButton
	 * @param nextButton
	 * @param helpScreen
	 * @param requestHandler
	 * @param mySQL
	 */
	public HelpInputProcessor(Assets assets, UncleSamGame game,
			OrthographicCamera camera, Sprite previousButton, Sprite nextButton,
			HelpScreen helpScreen, IActivityRequestHandler requestHandler,
			MySQLConnection mySQL) {
		this.camera = camera;
		this.assets = assets;
		this.game = game;
		this.helpScreen = helpScreen;
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;
		
		
		previousBox = new Rectangle(previousButton.getBoundingRectangle());
		nextBox = new Rectangle(nextButton.getBoundingRectangle());
		previousVisible = false;
		nextVisible = true;
		
		touchPoint = new Vector3(0, 0, 0);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returns true after switching to the main menu so the key counts as handled; other keys
		// return false.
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
		camera.unproject(touchPoint);
		
		// Both the box and its flag must hold. If previous is hidden and its box overlaps next,
		// the tap falls through to the next check.
		if (previousBox.contains(touchPoint.x, touchPoint.y) && previousVisible) {
			helpScreen.previousPage();
		} else if (nextBox.contains(touchPoint.x, touchPoint.y) && nextVisible) {
			helpScreen.nextPage();
		}
		
		// Returns false whether or not a page was turned.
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
	
	/**
	 * Sets the previous button to visible or invisible
	 * @param isVisible
	 */
	public void setPreviousVisible(boolean isVisible) {
		// Must be called whenever the previous button is shown or hidden, or taps on its area will
		// not match what is drawn.
		previousVisible = isVisible;
	}
	
	/**
	 * Sets the next button to visible or invisible
	 * @param isVisible
	 */
	public void setNextVisible(boolean isVisible) {
		nextVisible = isVisible;
	}

}
