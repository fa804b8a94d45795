/*
 * A platform moving at a constant horizontal speed; checkVelocity, called each frame, reverses
 * that speed when the platform touches either edge of the camera's view.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class MovingPlatform extends Platform {
	
	private OrthographicCamera camera;
	
	private float timeSinceLastReverse;
	

	public MovingPlatform(float x, float y, Sprite sprite, float width, float velocityX, OrthographicCamera camera) {
		super(x, y, sprite, width);
		this.camera = camera;
		
		velocity = new Vector2(velocityX, 0);
		timeSinceLastReverse = 0;
	}
	
	public void checkVelocity(float delta) {
		
		timeSinceLastReverse += delta;
		
		// A reversal is allowed at most once per 0.5 s, so a platform still overlapping an edge
		// just after flipping is not flipped straight back on the next frame.
		if(position.x + sprite.getWidth() >= camera.position.x + camera.viewportWidth / 2 || position.x <= camera.position.x - camera.viewportWidth / 2) {
			if(timeSinceLastReverse > 0.5f) {
				velocity.x *= -1;
				timeSinceLastReverse -= 0.5f;
			}
		}
		
	}
	

}
