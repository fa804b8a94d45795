/*
 * A DynamicGameObject built from a position and sprite that adds nothing of its own.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Background extends DynamicGameObject {

	public Background(float x, float y, Sprite sprite) {
		super(x, y, sprite);
	}

}
