/*
 * A platform that, once isBroken is set, steps through three key frames at 0.05-second intervals
 * as playAnimation is called each frame, then raises animationIsDone.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyrovo.unclesam.Assets;

public class BrokenPlatform extends Platform {
	
	private Sprite origSprite;
	
	public boolean isBroken;
	private float timeSinceLastFrame;
	private int currentFrame;
	
	public boolean animationIsPlaying;
	public boolean animationIsDone;
	
	private TextureRegion[] keyFrames;
	
	public BrokenPlatform(float x, float y, Sprite sprite, float width, Assets assets) {
		super(x, y, sprite, width);
		// A copy of the starting sprite, kept so that each new frame sprite can take the
		// platform's original width.
		origSprite = new Sprite(sprite);
		isBroken = false;
		timeSinceLastFrame = 0;
		currentFrame = 0;
		animationIsPlaying = false;
		animationIsDone = false;
		keyFrames = new TextureRegion[3];
		keyFrames[0] = new TextureRegion(assets.brokenPlatformFrame2);
		keyFrames[1] = new TextureRegion(assets.brokenPlatformFrame3);
		keyFrames[2] = new TextureRegion(assets.brokenPlatformFrame4);
	}
	
	public void playAnimation(float delta) {
		if(isBroken) {
			// currentFrame reaching 3 means all three key frames have been shown, so the counters
			// reset. At 60 fps (delta ≈0.0167) a frame advances every third call, so the run takes
			// about 0.15 s plus one more call to finish.
			if(currentFrame == 3) {
				animationIsPlaying = false;
				animationIsDone = true;
				currentFrame = 0;
				timeSinceLastFrame = 0;
			}
			else {
				timeSinceLastFrame += delta;
				
				if(timeSinceLastFrame >= 0.05f) {
					sprite = new Sprite(keyFrames[currentFrame]);
					// Only the width comes from the original sprite; the height stays the key
					// frame's own.
					sprite.setSize(origSprite.getWidth(), sprite.getHeight());
					sprite.setPosition(position.x, position.y);
					// Subtracting instead of zeroing carries the leftover time into the next
					// frame.
					timeSinceLastFrame -= 0.05f;
					currentFrame++;
				}
			}
		}
	}
	
	
	
	
	
}
