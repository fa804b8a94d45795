/*
 * Supplies GameLoop with its player, its level generator and its death transition.
 * generatePlatforms fills a band above a starting height with rows 2 Y_UNIT apart and picks each
 * row's platform type at random. Platforms that overrun the viewport's right edge are trimmed, and
 * terrorists, keys, POWs and vests are placed only on static platforms. The generator reads and
 * extends the inherited platform, enemy and pickup lists and records its progress in the inherited
 * generatePoint field.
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

public class MediumGameLoop extends GameLoop {

	@Override
	public void makeSam() {
		// Places UncleSam horizontally centred at height 212, passing 1 as the last argument; the
		// same value is given to each Terrorist and to DeadScreen in this class.
		uncleSam = new UncleSam(camera.viewportWidth / 2 - assets.uncleSam.getWidth() / 2, 212, assets.uncleSam, assets, this, 1);
	}

	public MediumGameLoop(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		super(assets, game, requestHandler, mySQL);
	}

	@Override
	public void generatePlatforms(float startPoint) {
		float initialStartPoint = startPoint;
		boolean prevGenerated = false;
		boolean brokenGenerated = false;
		// Covers 150 Y_UNIT with rows 2 Y_UNIT apart, so each call steps through 75 rows.
		while (startPoint < initialStartPoint + (assets.Y_UNIT * 150)) {
			// A row is left empty with a 20% chance, but only if a static platform has been placed
			// since the last gap and no broken platform has appeared yet in this call. Moving,
			// flag and broken rows skip the prevGenerated update below, so they do not count.
			if ((MathUtils.random() > 0.8) && prevGenerated && !brokenGenerated) {
				prevGenerated = false;
				generatePoint = startPoint;
				startPoint += assets.Y_UNIT * 2;
				continue;
			}
			// x is a whole number of X_UNITs from 0 to 9, and each platform is 1 to 3 X_UNITs
			// wide.
			float x = assets.X_UNIT * MathUtils.random(0, 9);
			float platformType = MathUtils.random();

			// One random draw gives about 1% flag, 25% moving, 19% broken and 55% static
			// platforms.
			if (platformType > 0.99) {
				platforms.add(new FlagPlatform(x, startPoint, new Sprite(assets.flagPlatform), assets.X_UNIT * MathUtils.random(1f, 3f)));
			} else if (platformType >= 0.74f && platformType < 0.99f) {
				platforms.add(new MovingPlatform(x, startPoint, new Sprite(assets.platform), assets.X_UNIT * MathUtils.random(1f, 3f), MathUtils.random(150, 250), camera));
			} else if (platformType >= 0.55f && platformType < 0.74f) {
				platforms.add(new BrokenPlatform(x, startPoint, new Sprite(assets.brokenPlatform), assets.X_UNIT * MathUtils.random(1f, 3f), assets));
				brokenGenerated = true;
			} else {
				platforms.add(new StaticPlatform(x, startPoint, new Sprite(assets.platform), assets.X_UNIT * MathUtils.random(1f, 3f)));
			}
			Platform newPlatform = platforms.get(platforms.size() - 1);
			// Shrinks the platform in quarter-Y_UNIT steps until its right edge is left of the
			// viewport's right edge; one reaching 0.6 Y_UNIT past the edge loses 0.75 Y_UNIT.
			while (newPlatform.position.x + newPlatform.sprite.getWidth() >= (camera.position.x + (camera.viewportWidth / 2))) {
				newPlatform.setWidth(newPlatform.sprite.getWidth() - (assets.Y_UNIT / 4));
			}
			// Only static platforms carry enemies or pickups; the other types move straight to the
			// next row.
			if ((newPlatform instanceof MovingPlatform) || (newPlatform instanceof FlagPlatform) || (newPlatform instanceof BrokenPlatform)) {
				generatePoint = startPoint;
				startPoint += assets.Y_UNIT * 2;
				continue;
			}

			// One draw picks at most one item: terrorist 20%, key 5%, POW 5%, vest 1.5%, nothing
			// otherwise. Each item is centred on the platform and dropped if it would cross the
			// right edge.
			float tentativeEnemyGen = MathUtils.random();
			if (tentativeEnemyGen >= 0.8f) {
				Sprite newSprite = new Sprite(assets.terrorist);
				boolean faceLeft = true;
				float terroristX = x + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 - assets.terrorist.getWidth() / 2;
				// Terrorists at or left of the camera's centre are flipped to face right.
				if (terroristX <= camera.position.x) {
					newSprite.flip(true, false);
					faceLeft = false;
				}
				if (terroristX + newSprite.getWidth() < (camera.position.x + (camera.viewportWidth / 2))) {
					terrorists.add(new Terrorist(terroristX, startPoint + assets.platform.getHeight(), newSprite, faceLeft, this, 1));
				}
			} else if (tentativeEnemyGen >= 0.75f && tentativeEnemyGen < 0.8f) {
				float keyX = x + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 - assets.key.getWidth() / 2;
				if (keyX + assets.key.getWidth() < (camera.position.x + (camera.viewportWidth / 2))) {
					keys.add(new Key(keyX, startPoint + (assets.Y_UNIT * 1.5f), new Sprite(assets.key)));
				}
			} else if (tentativeEnemyGen >= 0.7f && tentativeEnemyGen < 0.75f) {
				// A POW is added only while there are fewer POWs than keys on the level plus keys
				// UncleSam holds.
				if (pows.size() < keys.size() + uncleSam.getKeyNum()) {
					float powX = x + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 - assets.pow.getWidth() / 2;
					if (powX + assets.pow.getWidth() < (camera.position.x + (camera.viewportWidth / 2))) {
						pows.add(new POW(powX, startPoint + assets.platform.getHeight(), new Sprite(assets.pow)));
					}
				}
			} else if (tentativeEnemyGen >= 0.685f && tentativeEnemyGen < 0.7f) {
				float vestX = x + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 - assets.bulletproofVest.getWidth() / 2;
				if (vestX + assets.bulletproofVest.getWidth() < (camera.position.x + (camera.viewportWidth / 2))) {
					bulletproofVests.add(new BulletproofVest(vestX, startPoint + assets.platform.getHeight() + assets.Y_UNIT, new Sprite(assets.bulletproofVest)));
				}
			}

			prevGenerated = true;
			// After the loop, generatePoint holds the height of the last row this call reached.
			generatePoint = startPoint;
			startPoint += assets.Y_UNIT * 2;
		}
	}

	@Override
	public void die() {
		// Stops the music, then hands the score, POWs saved, terrorists killed and sound setting
		// to a new DeadScreen through game.currentScreen.
		music.stop();
		game.currentScreen = new DeadScreen(assets, game, score, uncleSam.getPowsSaved(), uncleSam.getTerroristsKilled(), 1, soundOn, requestHandler, mySQL);
	}
	
}
