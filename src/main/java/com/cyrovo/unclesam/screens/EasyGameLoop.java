/*
 * Sets up the easy difficulty of the game loop. It places Uncle Sam and fills a vertical band with
 * randomly chosen platforms and pickups. Each new platform is appended to the shared lists and
 * then narrowed to fit the view. Items are placed only on plain platforms, centred on them, and
 * only if they fit inside the right edge of the view. Dying stops the music and swaps in the death
 * screen with the run's totals.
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

public class EasyGameLoop extends GameLoop {
	
public EasyGameLoop(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		super(assets, game, requestHandler, mySQL);
	}

	@Override
	public void makeSam() {
		// Centres Sam horizontally in the viewport at a fixed height of 212.
		uncleSam = new UncleSam(camera.viewportWidth / 2f - assets.uncleSam.getWidth() / 2, 212f, 
				assets.uncleSam, assets, this, 0);
	}
	
@Override
public void generatePlatforms(float startY) {
		
		// Rows are two Y_UNITs apart across 150 Y_UNITs, giving 75 rows. For example, with Y_UNIT
		// 10 and startY 0, rows fall at 0, 20, …, 1480.
		float generationRange = 150f * assets.Y_UNIT;
		float endY = startY + generationRange;
		Platform newPlatform;
		
		for (float y = startY; y < endY; y += assets.Y_UNIT * 2) {
			float position = assets.X_UNIT * MathUtils.random(0, 9);
			float platformNumGen = MathUtils.random();
			
			// Roughly 1% of rows get a flag platform, 10% a moving one, 4% a broken one, and the
			// rest a static one.
			if (platformNumGen > .99f) {
				platforms.add(new FlagPlatform(position, y, new Sprite(assets.flagPlatform),
						assets.X_UNIT * MathUtils.random(2f, 3f)));
			} else if ((platformNumGen > .89f) && (platformNumGen < .99f)) {
				platforms.add(new MovingPlatform(position, y, new Sprite(assets.platform), 
						assets.X_UNIT * MathUtils.random(2f, 3f), MathUtils.random(100, 200),
						camera));
			} else if ((platformNumGen >= .85f) && (platformNumGen < .89f)) {
				platforms.add(new BrokenPlatform(position, y, new Sprite(assets.brokenPlatform),
						assets.X_UNIT * MathUtils.random(2f, 3f), assets));
			} else {
				platforms.add(new StaticPlatform(position, y, new Sprite(assets.platform),
						assets.X_UNIT * MathUtils.random(2f, 3f)));
			}

			// The platform just added sits last in the list, whichever branch created it.
			newPlatform = platforms.get(platforms.size() - 1);

			// shrink the platform until it fits inside the right edge of the view
			while (newPlatform.position.x + newPlatform.sprite.getWidth() >= camera.position.x + camera.viewportWidth / 2) {
				newPlatform.setWidth(newPlatform.sprite.getWidth() - assets.Y_UNIT / 4);
			}
   
			// Moving, flag and broken platforms never carry items.
			if (!((newPlatform instanceof MovingPlatform) || (newPlatform instanceof FlagPlatform) ||
					(newPlatform instanceof BrokenPlatform))) {
				float upgradeGen = MathUtils.random();

				// The odds are about 15% terrorist, 5% key, 5% POW and 1.5% vest, with the
				// remainder left empty.
				if (upgradeGen >= .85f) {
					Sprite terroristSprite = new Sprite(assets.terrorist);
					boolean facingLeft = true;
					float spriteX = position + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 - 
							assets.terrorist.getWidth() / 2;

					// A terrorist on the left half of the view is flipped to face right. With the
					// camera at x 240, one at x 200 faces right.
					if (spriteX <= camera.position.x) {
						terroristSprite.flip(true, false);
						facingLeft = false;
					}
    
					// A terrorist whose right edge would cross the view's edge is not placed, and
					// the roll is spent.
					if (spriteX + terroristSprite.getWidth() < camera.position.x + camera.viewportWidth / 2) {
						terrorists.add(new Terrorist(spriteX, y + assets.platform.getHeight(), terroristSprite, facingLeft,
								this, 0));
					}
    
				} else if ((upgradeGen >= .80f) && (upgradeGen < .85f)) {
					float keyX = position + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 -
							assets.key.getWidth() / 2;

					if (keyX + assets.key.getWidth() < camera.position.x + camera.viewportWidth / 2) {
						keys.add(new Key(keyX, y + assets.Y_UNIT * 1.5f, new Sprite(assets.key)));
					}
    
				} else if ((upgradeGen >= .75f) && (upgradeGen < .8f) && (pows.size() < keys.size() + uncleSam.getKeyNum())) {
					// A POW is placed only while POWs number fewer than the keys on the map plus
					// the keys Sam holds.
					float powX = position + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 -
							assets.pow.getWidth() / 2;
					if (powX + assets.pow.getWidth() < camera.position.x + camera.viewportWidth / 2) {
						pows.add(new POW(powX, y + assets.platform.getHeight(), new Sprite(assets.pow)));
					}
   
				} else if ((upgradeGen >= .735f) && (upgradeGen < .75f)) {
					float bpvX = position + platforms.get(platforms.size() - 1).getSprite().getWidth() / 2 -
							assets.bulletproofVest.getWidth() / 2;
					if (bpvX + assets.bulletproofVest.getWidth() < camera.position.x + camera.viewportWidth / 2) {
						bulletproofVests.add(new BulletproofVest(bpvX, y + assets.platform.getHeight() + assets.Y_UNIT,
								new Sprite(assets.bulletproofVest)));
					}
				}
			}
			// Records the y of the latest row generated.
			generatePoint = y;
		}

	}

	@Override
	public void die() {
		// Stopping the music first keeps it from playing over the death screen.
		music.stop();
		game.currentScreen = new DeadScreen(assets, game, score, uncleSam.getPowsSaved(), 
				uncleSam.getTerroristsKilled(), 0, soundOn, requestHandler, mySQL);
	}
}
