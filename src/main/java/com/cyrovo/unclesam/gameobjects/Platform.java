/*
 * Base class for platforms: it stretches the given sprite to the requested width and keeps the
 * sprite's height.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public abstract class Platform extends DynamicGameObject {

	
	public Platform(float x, float y, Sprite sprite, float width) {
		super(x, y, sprite);
		sprite.setSize(width, sprite.getHeight());
		setPosition(x, y);
	}
	
	public void setWidth(float width) {
		sprite.setSize(width, sprite.getHeight());
		// The bounding box is refreshed from the resized sprite so that collisions match the new
		// width.
		boundingBox.set(sprite.getBoundingRectangle());
	}
	
	
}
