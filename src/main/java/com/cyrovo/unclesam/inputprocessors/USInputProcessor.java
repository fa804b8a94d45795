/*
 * Turns key presses and screen touches into moves and hits for Uncle Sam, and toggles the game
 * between paused and running. Both paths read and write state on the GameLoop: isReady gates every
 * move or hit, and the pause/play sprite and music are swapped in place. Touches are tested in two
 * coordinate spaces: world space for the pause button, and screen space for Sam's position.
 */
package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.gameobjects.UncleSam;
import com.cyrovo.unclesam.screens.GameLoop;

public class USInputProcessor implements InputProcessor {
private UncleSam uncleSam;
private Camera camera;
private GameLoop gameLoop;
private Assets assets;
private boolean soundOn;
/**
 * Reused on every touch so no new rectangle is built per event.
 */
private Rectangle pauseBox;
private Vector3 touchPoint;
private Vector3 realPosition;

public USInputProcessor(UncleSam a_uncleSam, Camera a_camera, GameLoop a_gameLoop, Assets a_assets, boolean a_soundOn) {
	uncleSam = a_uncleSam;
	camera = a_camera;
	gameLoop = a_gameLoop;
	assets = a_assets;
	soundOn = a_soundOn;

	// Width and height are fixed here; touchDown only refreshes x and y from whatever sprite is
	// current at the time.
	pauseBox = new Rectangle(a_gameLoop.pauseOrPlay.getX(), a_gameLoop.pauseOrPlay.getY(),
			a_gameLoop.pauseOrPlay.getWidth(), a_gameLoop.pauseOrPlay.getHeight());
	
	touchPoint = new Vector3(0,0,0);
	realPosition = new Vector3(0,0,0);
}	

@Override
public boolean keyDown(int keycode) {
	boolean keyProcessed = true;
	
	// While paused, every key is reported as unhandled, so other processors may still receive it.
	if (gameLoop.isReady) {
		if (keycode == Input.Keys.LEFT) {
			uncleSam.velocity.x = -300f;
		} else if (keycode == Input.Keys.RIGHT) {
			uncleSam.velocity.x = 300f;
		} else if (keycode == Input.Keys.W) {
			uncleSam.hitUp();
		} else if (keycode == Input.Keys.A) {
			uncleSam.hitLeft();
		} else if (keycode == Input.Keys.D) {
			uncleSam.hitRight();
		} else {
			keyProcessed = false;
		}
	} else {
		keyProcessed = false;
	}
	
	return keyProcessed;
}

@Override
public boolean keyUp(int keycode) {
	boolean keyProcessed = true;
	
	// Not gated by isReady, so releasing a key still zeroes velocity or ends a hit after the game
	// has been paused mid-press.
	if (keycode == Input.Keys.LEFT || keycode == Input.Keys.RIGHT) {
		uncleSam.velocity.x = 0;
	} else if (keycode == Input.Keys.A || keycode == Input.Keys.D ||
			keycode == Input.Keys.W) {
		uncleSam.stopHit();
	} else {
		keyProcessed = false;
	}
	return keyProcessed;
}

@Override
public boolean keyTyped(char character) {
	return false;
}

@Override
public boolean touchDown(int x, int y, int pointer, int button) {
	boolean touchProcessed = true;

	// The pause sprite is replaced on each toggle, so the box follows the current sprite's
	// position.
	pauseBox.setX(gameLoop.pauseOrPlay.getX());
	pauseBox.setY(gameLoop.pauseOrPlay.getY());
	// Unprojecting turns the screen touch into world units so it can be tested against the
	// sprite's world rectangle.
	touchPoint.set(x, y, 0);
	camera.unproject(touchPoint);

	// Projecting Sam goes the other way, into screen pixels, which is the space the raw touch x
	// and realY are compared in.
	realPosition.set(uncleSam.position.x, uncleSam.position.y, 0);
	camera.project(realPosition);

	// touch y measured from the bottom of the screen
	int realY = Gdx.graphics.getHeight() - y;

	// This test runs whether or not the game is ready, since it is the only way to resume.
	if (pauseBox.contains(touchPoint.x, touchPoint.y)) {

		if (gameLoop.isReady) {
			gameLoop.isReady = false;
			gameLoop.music.pause();
			gameLoop.pauseOrPlay = new Sprite(assets.play);
		} else {
			gameLoop.isReady = true;
     	
			if (soundOn) {
				gameLoop.music.play();
			}

			gameLoop.pauseOrPlay = new Sprite(assets.pause);
		}
	} else if ((gameLoop.isReady) && (x >= realPosition.x + uncleSam.getSprite().getWidth() / 2) &&
			(realY <= realPosition.y + uncleSam.getSprite().getHeight())) {
		// Sam's horizontal centre splits the left and right halves. With projected x 100 and
		// sprite width 64, a touch at x 140 is past 132 and hits right. A touch exactly on the
		// centre also hits right because this branch is tested first.
		uncleSam.hitRight();
	} else if ((gameLoop.isReady) && (x <= realPosition.x + uncleSam.getSprite().getWidth() / 2) &&
			(realY <= realPosition.y + uncleSam.getSprite().getHeight())) {
		uncleSam.hitLeft();
	} else if ((gameLoop.isReady) && (realY > realPosition.y + uncleSam.getSprite().getHeight())) {
		// Only reached when the touch is above the top of Sam's sprite.
		uncleSam.hitUp();
	} else {
		touchProcessed = false;
	}
	
	return touchProcessed;
}

@Override
public boolean touchUp(int x, int y, int pointer, int button) {
	// Returns false, so the release still passes on to any other processor.
	uncleSam.stopHit();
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
