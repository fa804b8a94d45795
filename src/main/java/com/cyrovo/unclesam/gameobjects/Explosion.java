/*
 * A growing sprite: play, called each frame, raises the scale by 0.2 every 0.05 s, starting from
 * 0.4.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Explosion extends GameObject {
	
	public boolean isDone;
	
	private float scale;
	private float timeSinceLastFrame;

	public Explosion(float x, float y, Sprite sprite) {
		super(x, y, sprite);
		scale = 0.4f;
		sprite.setScale(scale);
		timeSinceLastFrame = 0;
	}
	
	public void play(float delta) {
		// This is checked before growing, so isDone is set on a later call, after roughly three
		// steps have pushed the scale to 1.
		if(scale >= 1.0f) {
			isDone = true;
		}
		
		timeSinceLastFrame += delta;
		
		if(timeSinceLastFrame >= 0.05f) {
			scale += 0.2f;
			sprite.setScale(scale);
			timeSinceLastFrame -= 0.05f;
		}
		
	}

}
