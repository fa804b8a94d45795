/*
 * A Platform subclass that adds nothing to the base sizing and positioning.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class FlagPlatform extends Platform {

	public FlagPlatform(float x, float y, Sprite sprite, float width) {
		super(x, y, sprite, width);
	}

}
