/*
 * Gives a GameObject a velocity and moves it by velocity times the frame time through setPosition,
 * so the sprite and bounding box move with it.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * A GameObject that moves by its velocity.
 */
public class DynamicGameObject extends GameObject {
	
	public Vector2 velocity;

	public DynamicGameObject(float x, float y, Sprite sprite) {
		super(x, y, sprite);
		velocity = new Vector2();
	}
	
	public void setVelocity(float x, float y) {
		velocity.set(x, y);
	}
	
	/**
	 * Moves the object by its velocity times delta.
	 */
	public void addVelocity(float delta) {
		// Example: velocity (0, -400) with delta 1/60 lowers y by about 6.67 per frame.
		setPosition(position.x + velocity.x * delta, position.y + velocity.y * delta);
	}

}
