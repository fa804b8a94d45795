/*
 * A moving sprite drawn enlarged, with a test for whether it has left the camera's horizontal
 * view.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Bullet extends DynamicGameObject {

	public Bullet(float x, float y, Sprite sprite) {
		super(x, y, sprite);
		
		// Sprite.scale adds to the current scale, so a sprite at scale 1 ends up at 2.15.
		this.sprite.scale(1.15f);
	}

	// Returns true when the bullet has left the visible area horizontally
	public boolean checkExistence(OrthographicCamera camera) {
		// Right side: the left edge is past the view's right edge. Left side: the right edge is
		// before the view's left edge.
		if(position.x > camera.position.x + camera.viewportWidth / 2f ||
				position.x + sprite.getWidth() < camera.position.x - camera.viewportWidth / 2f) {
			return true;
		}
		
		return false;
	}
	
}
