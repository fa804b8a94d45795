/*
 * An enemy that shoots on a timer and turns to face UncleSam. checkShoot adds up frame time and
 * asks gameLoop.addBullet for a shot once each interval. checkSam flips the sprite whenever Sam
 * crosses from one side to the other.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.cyrovo.unclesam.screens.GameLoop;

public class Terrorist extends DynamicGameObject {
	
	public boolean faceLeft;
	
	private float timeSinceLastShoot;
	private float bulletTime;
	
	private GameLoop gameLoop;
	
	public Terrorist(float x, float y, Sprite sprite, boolean faceLeft, GameLoop gameLoop, int difficulty) {
		super(x, y, sprite);
		this.faceLeft = faceLeft;
		
		// Creating a reference to the script for shooting bullets
		this.gameLoop = gameLoop;
		
		// MathUtils.random(int, int) is inclusive, so the whole-second interval is 2–5 for
		// difficulty 0, 1–4 for difficulty 1 and 1–2 for difficulty 2.
		switch(difficulty) {
		case 0:
			bulletTime = MathUtils.random(2, 5);
			break;
		case 1:
			bulletTime = MathUtils.random(1, 4);
			break;
		case 2:
			bulletTime = MathUtils.random(1, 2);
			break;
		}
		
		this.timeSinceLastShoot = 0;
	}
	
	public void checkShoot(float delta) {
		timeSinceLastShoot += delta;
		
		if(timeSinceLastShoot >= bulletTime) {
			gameLoop.addBullet(this);
			// Keeping the remainder holds the rhythm: with bulletTime 2 and 2.01 s accumulated,
			// the next shot comes 1.99 s later.
			timeSinceLastShoot -= bulletTime;
		}
		
	}
	
	public void checkSam(UncleSam sam) {
		// Equal x positions change nothing. flip toggles the sprite's mirroring, so it runs only
		// when the facing actually changes.
		if(sam.position.x < this.position.x) {
			if(!faceLeft) {
				faceLeft = true;
				sprite.flip(true, false);
			}
		}
		else if(sam.position.x > this.position.x) {
			if(faceLeft) {
				faceLeft = false;
				sprite.flip(true, false);
			}
		}
		
	}

}
