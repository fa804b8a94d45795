/*
 * Holds a world object's sprite, position and collision rectangle and keeps the three in step.
 * Every move goes through setPosition, which places the sprite and then copies the sprite's bounds
 * into the box.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * An object placed in the world: it keeps the sprite it is given, its position and the bounding
 * box used for collisions.
 */
public class GameObject {
	
	public Sprite sprite;
	public Vector2 position;
	public Rectangle boundingBox;
	
	public GameObject(float x, float y, Sprite sprite) {
		this.sprite = sprite;
		position = new Vector2();
		boundingBox = new Rectangle();
		setPosition(x, y);
	}
	
	/**
	 * Moves the position and the sprite, and sets the bounding box to the sprite's bounds.
	 */
	public void setPosition(float x, float y) {
		position.set(x, y);
		sprite.setPosition(x, y);
		// The box is copied only here, so writing the public position directly moves neither the
		// sprite nor the box, and collisions would read old bounds.
		boundingBox.set(sprite.getBoundingRectangle());
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Vector2 getPosition() {
		// Returns the live vector, so changes through it skip setPosition and leave the sprite and
		// box behind.
		return position;
	}
	
	public Rectangle getBoundingBox() {
		return boundingBox;
	}

}
