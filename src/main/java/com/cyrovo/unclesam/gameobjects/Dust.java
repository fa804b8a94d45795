/*
 * A DynamicGameObject given a fixed horizontal velocity and no vertical motion at creation.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Dust extends DynamicGameObject {

	public Dust(float x, float y, Sprite sprite, int xVelocity) {
		super(x, y, sprite);
		
		setVelocity(xVelocity, 0);
	}

}
