/*
 * Runs the hard mode of the game loop by overriding how Uncle Sam is placed, how platform rows are
 * generated and what happens on death. generatePlatforms climbs from startY in steps of two Y
 * units over 150 Y units, which is 75 rows. For each row it picks a platform type from one random
 * draw and trims the platform so it ends left of the camera's right edge. Only static platforms
 * then roll again for a terrorist or a pickup. It fills the inherited platforms, terrorists, keys,
 * pows and bulletproofVests lists and records the last row handled in generatePoint.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.gameobjects.BrokenPlatform;
import com.cyrovo.unclesam.gameobjects.BulletproofVest;
import com.cyrovo.unclesam.gameobjects.FlagPlatform;
import com.cyrovo.unclesam.gameobjects.Key;
import com.cyrovo.unclesam.gameobjects.MovingPlatform;
import com.cyrovo.unclesam.gameobjects.POW;
import com.cyrovo.unclesam.gameobjects.Platform;
import com.cyrovo.unclesam.gameobjects.StaticPlatform;
import com.cyrovo.unclesam.gameobjects.Terrorist;
import com.cyrovo.unclesam.gameobjects.UncleSam;

public class HardGameLoop extends GameLoop {

	@Override
	public void makeSam() {
		// Centres Sam horizontally and starts him at y = 8 * 26.5 = 212.
		uncleSam = new UncleSam(camera.viewportWidth/2 - assets.uncleSam.getWidth()/2, 8 * 26.5f, assets.uncleSam, assets, this, 2);
	}
	
	public HardGameLoop(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		super(assets, game, requestHandler, mySQL);
	}

	@Override
	public void generatePlatforms(float startY) {
		boolean prevGenerated = false;
		boolean brokenGenerated = false;
		// startY is included and the bound is exclusive, so rows sit at startY, startY + 2 Y
		// units, and so on up to startY + 148 Y units.
		for(float y=startY; y<startY+assets.Y_UNIT*150; y+=assets.Y_UNIT * 2) {
			Platform newPlatform;
			// A gap is only possible right after a static row, since only those set prevGenerated.
			// Once a broken platform appears, no more gaps occur in this call. A skipped row still
			// advances generatePoint.
			if(MathUtils.random() > 0.75f && prevGenerated && !brokenGenerated) { //sometimes leave a gap after a generated row
				prevGenerated = false;
				generatePoint = y;
				continue;
			}
					
			// MathUtils.random(int, int) includes both ends, so x falls on one of ten columns, 0
			// through 9 X units.
			float x = assets.X_UNIT * MathUtils.random(0, 9);
			float random = MathUtils.random();
			
			// The draw splits as follows: at least 0.99 gives a flag (about 1%), 0.69 to 0.99
			// gives moving (30%), 0.39 to 0.69 gives broken (30%) and the rest gives static (39%).
			// Each width is 1 to 2 X units.
			if(random >= 0.99) {
				//Flag
				newPlatform = new FlagPlatform(x, y, new Sprite(assets.flagPlatform), assets.X_UNIT * MathUtils.random(1f, 2f));
				platforms.add(newPlatform);
			} else if(random >= 0.69f && random < 0.99f){
				//moving
				newPlatform = new MovingPlatform(x, y, new Sprite(assets.platform), assets.X_UNIT * MathUtils.random(1f, 2f), MathUtils.random(200, 300), camera);
				platforms.add(newPlatform);
			} else if(random >= 0.39f && random < 0.69f) {
				//Broken
				newPlatform = new BrokenPlatform(x, y, new Sprite(assets.brokenPlatform), assets.X_UNIT * MathUtils.random(1f, 2f), assets);
				platforms.add(newPlatform);
				brokenGenerated = true;
			} else {
				newPlatform = new StaticPlatform(x, y, new Sprite(assets.platform), assets.X_UNIT * MathUtils.random(1f, 2f));
				platforms.add(newPlatform);			
			}
			
			newPlatform = platforms.get(platforms.size() - 1);
			// Each pass narrows the sprite by a quarter Y unit until its right edge is inside the
			// camera's right edge. The loop therefore depends on setWidth changing
			// sprite.getWidth().
			while(newPlatform.position.x + newPlatform.sprite.getWidth() >= camera.position.x + camera.viewportWidth/2) {
				newPlatform.setWidth(newPlatform.sprite.getWidth() - assets.Y_UNIT * .25f);
			}
			// Only static platforms reach this point, so only they can carry extras and set
			// prevGenerated.
			if(!(newPlatform instanceof MovingPlatform || newPlatform instanceof FlagPlatform || newPlatform instanceof BrokenPlatform)) {
				random = MathUtils.random();
				// A second draw picks the extra: at least 0.6 gives a terrorist (40%), 0.55 to 0.6
				// a key, 0.5 to 0.55 a POW, 0.485 to 0.5 a vest, and anything below gives nothing.
				if(random >= 0.6f) {
					Sprite sprite = new Sprite(assets.terrorist);
					boolean faceLeft = true;
					// Centres the terrorist on the platform just added, using the trimmed width.
					float tx = x + platforms.get(platforms.size()-1).getSprite().getWidth()/2 - assets.terrorist.getWidth() / 2;
					// A terrorist on the left half of the view is flipped to face right.
					if(tx <= camera.position.x) {
						sprite.flip(true, false);
						faceLeft = !faceLeft;
					}
					// The terrorist is dropped if its right edge would reach the camera's right
					// edge. The same check guards keys, POWs and vests below.
					if(tx + sprite.getWidth() < camera.position.x + camera.viewportWidth/2)
						terrorists.add(new Terrorist(tx, y + assets.platform.getHeight(), sprite, faceLeft, this, 2));
				} else if(random >= 0.55f && random < 0.6f) {
					//chance for key
					float tx = x + platforms.get(platforms.size()-1).getSprite().getWidth()/2 - assets.key.getWidth() / 2;
					if(tx + assets.key.getWidth() < camera.position.x + camera.viewportWidth/2)
						keys.add(new Key(tx, y + assets.Y_UNIT * 1.5f, new Sprite(assets.key)));
				} else if(random >= 0.50f && random < 0.55f) {
					//chance for pows
					if(pows.size() < keys.size() + uncleSam.getKeyNum()) {
						float tx = x + platforms.get(platforms.size()-1).getSprite().getWidth()/2 - assets.pow.getWidth() / 2;
						if(tx + assets.pow.getWidth() < camera.position.x + camera.viewportWidth/2)
							pows.add(new POW(tx, y + assets.platform.getHeight(), new Sprite(assets.pow)));
					}
				} else if(random >= 0.485f && random < 0.50f) {
					//chance for bulletproof vest
					float tx = x + platforms.get(platforms.size()-1).getSprite().getWidth()/2 - assets.bulletproofVest.getWidth() / 2;
					if(tx + assets.bulletproofVest.getWidth() < camera.position.x + camera.viewportWidth/2)
						bulletproofVests.add(new BulletproofVest(tx, y + assets.platform.getHeight() + assets.Y_UNIT, new Sprite(assets.bulletproofVest)));
				}
				prevGenerated = true;
			}
			generatePoint = y;
		}
	}
	
	@Override
	public void die() {
		music.stop();
		// Stops the music first, then replaces the current screen with a DeadScreen carrying the
		// score and Sam's POW and kill counts.
		game.currentScreen = new DeadScreen(assets, game, score, uncleSam.getPowsSaved(), uncleSam.getTerroristsKilled(), 2, soundOn, requestHandler, mySQL);
	}
}
