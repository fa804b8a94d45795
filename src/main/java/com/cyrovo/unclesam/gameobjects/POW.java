/*
 * A GameObject whose save method swaps in the saved sprite from Assets, reapplies the current
 * position and sets isSaved; UncleSam checks that flag so each POW is saved once.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cyrovo.unclesam.Assets;

public class POW extends GameObject {

	public boolean isSaved;
	
	public POW(float x, float y, Sprite sprite) {
		super(x, y, sprite);
		isSaved = false;
	}
	
	public void save(Assets assets) {
		sprite = new Sprite(assets.savedPow);
		setPosition(position.x, position.y);
		isSaved = true;
	}

}
