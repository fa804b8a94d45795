/*
 * A GameObject holding only a position and sprite, with no behaviour of its own.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Key extends GameObject {

	public Key(float x, float y, Sprite sprite) {
		super(x, y, sprite);
	}

}
