/*
 * Runs one round of an upward-scrolling jump game as a libGDX Screen, leaving level layout, player
 * creation and death handling to subclasses. The constructor builds the world: it sets up the
 * camera and a ground platform, asks the subclass for Sam and the first platforms, and stacks two
 * backgrounds. Each frame, render adds platforms when needed, lets the camera follow Sam upward
 * only, runs update once isReady is set, then draws the scene and the HUD. update moves every
 * object, resolves collisions with Sam, and culls anything that falls below the view. Removals go
 * through a matching ...ToDelete list that is flushed after each loop, so no list is changed while
 * it is being iterated.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.gameobjects.Background;
import com.cyrovo.unclesam.gameobjects.BrokenPlatform;
import com.cyrovo.unclesam.gameobjects.Bullet;
import com.cyrovo.unclesam.gameobjects.BulletproofVest;
import com.cyrovo.unclesam.gameobjects.Dust;
import com.cyrovo.unclesam.gameobjects.Explosion;
import com.cyrovo.unclesam.gameobjects.FlagPlatform;
import com.cyrovo.unclesam.gameobjects.Key;
import com.cyrovo.unclesam.gameobjects.MovingPlatform;
import com.cyrovo.unclesam.gameobjects.POW;
import com.cyrovo.unclesam.gameobjects.Platform;
import com.cyrovo.unclesam.gameobjects.StaticPlatform;
import com.cyrovo.unclesam.gameobjects.Terrorist;
import com.cyrovo.unclesam.gameobjects.UncleSam;
import com.cyrovo.unclesam.inputprocessors.USInputProcessor;

import java.util.ArrayList;

public abstract class GameLoop implements Screen {
    /**
     * render reads generatePoint each frame, but nothing in this class assigns it. newCameraY is a
     * per-frame scratch value for the camera's target height.
     */
    protected float generatePoint, newCameraY;
    
    protected UncleSam uncleSam;
    protected Assets assets;
    protected UncleSamGame game;
    protected MySQLConnection mySQL;
    protected boolean soundOn;
    protected IActivityRequestHandler requestHandler;
    
    protected ArrayList<Platform> platforms;
    /**
     * Each ...ToDelete list is filled during one update pass and cleared right after its flush, so
     * it is empty between passes.
     */
    protected ArrayList<Platform> platformsToDelete;
    public ArrayList<Terrorist> terrorists;
    protected ArrayList<Terrorist> terroristsToDelete;
    public ArrayList<Explosion> explosions;
    protected ArrayList<Explosion> explosionsToDelete;
    protected ArrayList<Bullet> bullets;
    protected ArrayList<Bullet> bulletsToDelete;
    protected ArrayList<Key> keys;
    protected ArrayList<Key> keysToDelete;
    public ArrayList<POW> pows;
    protected ArrayList<POW> powsToDelete;
    public ArrayList<BulletproofVest> bulletproofVests;
    protected ArrayList<BulletproofVest> bulletproofVestsToDelete;
    public ArrayList<Background> backgrounds;
    protected ArrayList<Background> backgroundsToDelete;
    public ArrayList<Dust> dustClouds;
    protected ArrayList<Dust> dustCloudsToDelete;

    protected int score;
    public Music music;
    protected SpriteBatch spriteBatch;
    protected OrthographicCamera camera;
    /**
     * maxY is the highest y Sam has reached; each frame he passes it adds one point.
     */
    protected float maxY;
    protected BitmapFont font;
    public Sprite pauseOrPlay;
    /**
     * isReady gates update, so the world stays frozen until it turns true. Nothing in this class
     * sets it true.
     */
    public boolean isReady;
    /**
     * previousY is Sam's y before his last move, which lets the landing test catch a platform he
     * stepped past within a single frame.
     */
    protected float previousY;
    
    public GameLoop(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
    	this.assets = assets;
        this.game = game;
        this.mySQL = mySQL;
        // libGDX Preferences.getBoolean returns false when the key is absent, so sound starts off
        // until the setting is saved.
        this.soundOn = Gdx.app.getPreferences("unclesam-settings").getBoolean("soundOn");
        this.requestHandler = requestHandler;
        requestHandler.showAds(true);
        Gdx.graphics.setVSync(true);
        this.platforms = new ArrayList<Platform>();
        platformsToDelete = new ArrayList<Platform>();
        terrorists = new ArrayList<Terrorist>();
        terroristsToDelete = new ArrayList<Terrorist>();
        explosions = new ArrayList<Explosion>();
        explosionsToDelete = new ArrayList<Explosion>();
        bullets = new ArrayList<Bullet>();
        bulletsToDelete = new ArrayList<Bullet>();
        keys = new ArrayList<Key>();
        keysToDelete = new ArrayList<Key>();
        pows = new ArrayList<POW>();
        powsToDelete = new ArrayList<POW>();
        bulletproofVests = new ArrayList<BulletproofVest>();
        bulletproofVestsToDelete = new ArrayList<BulletproofVest>();
        backgrounds = new ArrayList<Background>();
        backgroundsToDelete = new ArrayList<Background>();
        dustClouds = new ArrayList<Dust>();
        dustCloudsToDelete = new ArrayList<Dust>();
        score = 0;
        
        music = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/national-techno-anthem.mp3", Files.FileType.Internal));
        music.setLooping(true);

        spriteBatch = new SpriteBatch();
        // The camera is always 480 world units wide and its height follows the screen's aspect
        // ratio. For example, an 800x1280 screen gives a ratio of 0.625 and a height of 768.
        float ratio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        float w = 480, h = 480 / ratio;
        camera = new OrthographicCamera(w, h);
        // The camera's left edge sits at x 0. The horizontal wrap in update relies on this.
        camera.position.set(camera.viewportWidth / 2, 212, 0);
        
        // Ground platform spanning the whole screen width
        this.platforms.add(new StaticPlatform(0, assets.Y_UNIT / 4, 
        		new Sprite(assets.platform), assets.X_UNIT * 10));
        // makeSam must assign uncleSam, because the very next line reads its position.
        this.makeSam();
        maxY = this.uncleSam.position.y;
        // The first generated row starts two Y_UNITs above the ground platform's top edge.
        generatePlatforms(this.platforms.get(0).position.y + this.platforms.get(0).sprite.getHeight()
        		+ assets.Y_UNIT * 2);        
        
        // The two background tiles are viewport-sized and stacked from the bottom-left of the
        // view, so the screen starts fully covered with one tile in reserve above.
        this.backgrounds.add(new Background(camera.position.x - camera.viewportWidth / 2,
        		camera.position.y - camera.viewportHeight / 2, new Sprite(assets.background)));
        this.backgrounds.get(0).sprite.setSize(camera.viewportWidth, camera.viewportHeight);
        
        this.backgrounds.add(new Background(camera.position.x - camera.viewportWidth / 2, 
        		this.backgrounds.get(0).sprite.getY() + this.backgrounds.get(0).sprite.getHeight(), new Sprite(assets.background)));
        this.backgrounds.get(1).sprite.setSize(camera.viewportWidth, camera.viewportHeight);
        
        FileHandle file = Gdx.files.getFileHandle("data/sans-serif-outlined.fnt", Files.FileType.Internal);
        font = new BitmapFont(file, false);
        
        pauseOrPlay = new Sprite(assets.play);
		// This is only the initial placement; render re-pins the button to the bottom-right every
		// frame as the camera rises.
		pauseOrPlay.setPosition(camera.position.x + camera.viewportWidth / 2 - assets.pause.getWidth(), 
				camera.position.y - camera.viewportHeight / 2 + 42.5f);
		
		isReady = false;
		previousY = this.uncleSam.position.y;
        
        // The input processor gets this screen, Sam and the camera, so input can act on all three.
        Gdx.input.setInputProcessor(new USInputProcessor(
        		this.uncleSam, this.camera, this, assets, this.soundOn));
    }
    
    /**
     * Called from the constructor and from render with the y where the next batch of platforms
     * should begin.
     */
    public abstract void generatePlatforms(float initialY);
    public abstract void makeSam();
    
    @Override
    public void resize(int width, int height) {}
    
    /**
     * The bullet spawns at two thirds of the terrorist's height on the side it faces. A
     * left-facing shooter flips the sprite, fires from its left edge and gets x velocity -300;
     * otherwise the bullet leaves the right edge at +300.
     */
    public void addBullet(Terrorist terrorist) {
    	Bullet bullet;
    	Sprite sprite = new Sprite(assets.bullet);
    	if(terrorist.faceLeft) {
    		sprite.flip(true, false);
    		bullet = new Bullet(terrorist.position.x, 
    				terrorist.position.y + terrorist.getSprite().getHeight() / 1.5f, sprite);
    		bullet.setVelocity(-300, 0);
    	} else {
    		bullet = new Bullet(terrorist.position.x + terrorist.getSprite().getWidth(), 
    				terrorist.position.y + terrorist.getSprite().getHeight() / 1.5f, sprite);
    		bullet.setVelocity(300, 0);
    	}
    	this.bullets.add(bullet);
    }
    
    @Override
    public void render (float delta) {
    	
        // When Sam climbs past half of generatePoint, a new batch starts one platform height plus
        // two Y_UNITs above it. The argument is truncated to an int.
        if(uncleSam.position.y > generatePoint / 2) {
        	generatePlatforms((int)(generatePoint + assets.platform.getHeight() + assets.Y_UNIT * 2));
        }
        
        // The camera tracks Sam's vertical centre but only moves upward. When he falls the view
        // stays put, which lets him drop off the bottom and die in update.
        newCameraY = uncleSam.position.y + uncleSam.getSprite().getHeight() / 2;
        if(newCameraY > camera.position.y) {
        	camera.position.y = newCameraY;
        	for(Background background : backgrounds) { background.setVelocity(0, uncleSam.velocity.y / 5); }
        	
        	Background backgroundTop = backgrounds.get(backgrounds.size() - 1);
        	
        	// A new tile is appended when the top tile ends less than 100 units above the view's
        	// top. For example, with camera y 600 and height 768 the view top is 984, so a tile
        	// ending at 1000 is below 1084 and triggers a new one.
        	if(backgroundTop.sprite.getY() + backgroundTop.sprite.getHeight() < 100 + camera.position.y + camera.viewportHeight / 2) {
        		backgrounds.add(new Background(backgroundTop.sprite.getX(), 
        				backgroundTop.sprite.getY() + backgroundTop.sprite.getHeight(), new Sprite(assets.background)));
        		backgrounds.get(backgrounds.size() - 1).sprite.setSize(camera.viewportWidth, camera.viewportHeight);
        		// The new tile is also placed from the old top tile's position field rather than
        		// its sprite coordinates, so both values sit directly above the old tile.
        		backgrounds.get(backgrounds.size() - 1).setPosition(backgroundTop.position.x, 
        				backgroundTop.position.y + backgroundTop.sprite.getHeight());
        	}
        } else { 
        	for(Background background : backgrounds) { background.setVelocity(0, 0); }
        }
        
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        
        // Before isReady the frame is still drawn, with a start prompt, but nothing moves.
        if(isReady) update(delta);
        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        spriteBatch.begin();

        // Draw order sets the layering: backgrounds at the back, then dust and platforms, then
        // actors, with pickups and the HUD on top.
        for(Background background : backgrounds) { background.sprite.draw(spriteBatch); }
        for(Dust dust : dustClouds) { dust.sprite.draw(spriteBatch); }
        // Platforms whose base is above the top of the view are not drawn.
        for(Platform platform : platforms) { if(platform.position.y <= camera.position.y + camera.viewportHeight / 2) platform.sprite.draw(spriteBatch); }
        for(Terrorist terrorist : terrorists) { terrorist.sprite.draw(spriteBatch); }
        uncleSam.sprite.draw(spriteBatch);
        if(uncleSam.hasVest) { uncleSam.bulletproofVest.draw(spriteBatch); }
        for(Explosion explosion : explosions) { explosion.sprite.draw(spriteBatch); }
        for(Bullet bullet : bullets) { bullet.getSprite().draw(spriteBatch); }
        for(POW pow : pows) { pow.sprite.draw(spriteBatch); }
        for(Key key : keys) { key.sprite.draw(spriteBatch); }
        for(BulletproofVest vest : bulletproofVests) { vest.sprite.draw(spriteBatch); }
        
        if(!isReady) font.draw(spriteBatch, "Tap the play button to start.", camera.position.x -
        		font.getBounds("Tap the play button to start.").width / 2, camera.position.y);
        // Score and key count are left-aligned in the bottom-left corner, one Y_UNIT apart.
        font.draw(spriteBatch, "Score: " + score, camera.position.x - camera.viewportWidth / 2 + 
        		assets.X_UNIT / 4,
        		camera.position.y - camera.viewportHeight / 2 + assets.Y_UNIT);
        font.draw(spriteBatch, "Keys: " + uncleSam.getKeyNum(), camera.position.x - camera.viewportWidth / 2 + 
        		assets.X_UNIT / 4, 
        		camera.position.y - camera.viewportHeight / 2 + assets.Y_UNIT * 2);
        // The button is re-pinned to the bottom-right each frame because the camera moves. Using
        // 1.1 times its width leaves a small right margin.
        pauseOrPlay.setPosition(camera.position.x + camera.viewportWidth / 2 - assets.pause.getWidth() * 1.1f, 
        		camera.position.y - camera.viewportHeight / 2 + assets.Y_UNIT / 4);
        // POW and kill counts are right-aligned against the button's left edge by subtracting each
        // string's measured width.
        font.draw(spriteBatch, "POWs: " + uncleSam.getPowsSaved(), pauseOrPlay.getX() -
        		font.getBounds("POWs: " + uncleSam.getPowsSaved()).width, 
        		camera.position.y - camera.viewportHeight / 2 + assets.Y_UNIT);
        font.draw(spriteBatch, "Kills: " + uncleSam.getTerroristsKilled(), 
        		pauseOrPlay.getX() -
        		font.getBounds("Kills: " + uncleSam.getTerroristsKilled()).width,
        		camera.position.y - camera.viewportHeight / 2 + assets.Y_UNIT * 2);
        pauseOrPlay.draw(spriteBatch);
        spriteBatch.end();
    }
    
    /**
     * Rows are scanned upward from the view's bottom in steps of one dust height. The loop runs to
     * camera y plus a full viewport height, so it also covers half a view above the visible top. A
     * row counts as clear when no existing cloud's vertical span contains it. Each clear row has a
     * 0.5% chance of a cloud entering from the right heading left at 0–150, and a 0.5% chance of
     * one entering from the left heading right at 0–100. A speed that rounds to 0 gives a still
     * cloud that is removed only once it falls below the view.
     */
    public void tryDust() {
    	boolean clearSpot;
    	
    	for(float i = camera.position.y - camera.viewportHeight / 2; i < camera.position.y + 
    			camera.viewportHeight; i += assets.dust.getHeight()) {
    		clearSpot = true;
    		for(Dust dust : dustClouds) {
    			if(i >= dust.position.y && i <= dust.position.y + dust.sprite.getHeight()) {
    				clearSpot = false;
    				break;
    			}
    		}
    		if(clearSpot) {
    			double num = Math.random();
    			if(num >= 0.995) {
    				// Generate dust on the right going left.
    				dustClouds.add(new Dust(camera.position.x + camera.viewportWidth / 2, i,
    						new Sprite(assets.dust), ((int) Math.round(Math.random() * 150)) * -1));
    			} else if(num <= 0.005) {
    				// Generate dust on the left going right.
    				dustClouds.add(new Dust(camera.position.x - camera.viewportWidth / 2 - 
    						assets.dust.getWidth(), i, new Sprite(assets.dust), 
    						((int) Math.round(Math.random() * 100))));
    			}
    		}
    	}
    }
    
    /**
     * The steps run in a fixed order: ambient motion, Sam's velocity, enemies, bullets, platforms,
     * pickups, then culling, and finally Sam's move, score, wrap and death. The bullet hit check
     * can end the frame early.
     */
    public void update(float delta) {
    	
    	// Try to generate dust
    	tryDust();
    	
    	// Move background
		for(Background background : backgrounds) { background.addVelocity(delta); }
    	
    	// Move dust
    	for(Dust dust : dustClouds) { dust.addVelocity(delta); }
    	
    	// Check Uncle Sam's velocity, you know, for gravity and such.
        uncleSam.checkVelocity(delta);
        
        // Check terrorist deletion and shooting
        for(Terrorist terrorist : terrorists) {
        	// A terrorist is removed once its top drops below the view. Otherwise it may shoot,
        	// and it tracks Sam only when this screen is a HardGameLoop.
        	if(terrorist.position.y + terrorist.getSprite().getHeight() < camera.position.y - camera.viewportHeight / 2) {
        		terroristsToDelete.add(terrorist);
        	} else {
        		terrorist.checkShoot(delta);
        		if(this instanceof HardGameLoop) terrorist.checkSam(this.uncleSam);
        	}
        }
        // Removal is deferred until after the loop because removing from a list mid-iteration
        // would throw ConcurrentModificationException.
        for(Terrorist terrorist : terroristsToDelete) { terrorists.remove(terrorist); }
        terroristsToDelete.clear();
        
        // Advance explosion animations
        for(Explosion explosion : explosions) {
        	explosion.play(delta);
        	if(explosion.isDone) { explosionsToDelete.add(explosion); }
        }
        for(Explosion explosion : explosionsToDelete) { explosions.remove(explosion); }
        explosionsToDelete.clear();
        
        // Continue bullet's trajectory and find out if it hits Uncle Sam
        for(Bullet bullet : bullets) {
        	bullet.addVelocity(delta);
        	// A true result from checkExistence marks the bullet for removal.
        	if(bullet.checkExistence(camera)) { bulletsToDelete.add(bullet); }
        	// A super jump makes Sam immune to bullets.
        	if(uncleSam.getBoundingBox().overlaps(bullet.getBoundingBox()) 
        			&& !uncleSam.isSuperJumping) {
        		// A bullet already flagged this frame, for instance by leaving the view, cannot
        		// hit.
        		if(!bulletsToDelete.contains(bullet)) {
        			// Without a vest the hit calls die(); with one, hitVest absorbs it instead.
        			if(!uncleSam.hasVest) { die(); } else { uncleSam.hitVest(); }
        			bulletsToDelete.add(bullet);
        			// Returning here skips the rest of the hit frame's update, so Sam does not move
        			// this frame. The flagged bullet stays in bulletsToDelete and is removed at the
        			// next frame's flush; the contains check stops it hitting twice meanwhile.
        			return;
        		}
        	}
        }
        for(Bullet bullet : bulletsToDelete) { bullets.remove(bullet); }
        bulletsToDelete.clear();

        // Platform things.
        for(Platform platform : platforms) {
        	// Delete the platform if it's a Broken Platform and animation is done
        	if(platform instanceof BrokenPlatform) {
        		((BrokenPlatform) platform).playAnimation(delta);
        		// A finished break animation queues the platform for removal. If it is also below
        		// the view it is queued twice, which is harmless because the second remove finds
        		// nothing.
        		if(((BrokenPlatform) platform).animationIsDone) {
        			platformsToDelete.add(platform);
        		}
        	}
        	
        	// Delete the platform if need be.
        	if(platform.getPosition().y + 
        			platform.getSprite().getHeight() < camera.position.y - camera.viewportHeight / 2) {
        		platformsToDelete.add(platform);
        	} else {
        		// If the platform is still present, check the platform's velocity and Sam's collision.
        		if(platform instanceof MovingPlatform) {
        			((MovingPlatform) platform).checkVelocity(delta);
        			// Moving platforms update their velocity and then move by it, in that order.
        			platform.addVelocity(delta);
        		}
        		
        		// Check for regular jumping
        		if(!uncleSam.isJumping && uncleSam.getPosition().y >= platform.getPosition().y && 
        				platform.getBoundingBox().overlaps(uncleSam.getBoundingBox())) {
        			// Static and moving platforms give a normal jump, a flag platform gives a
        			// super jump, and a broken platform bounces Sam only the first time. Once it
        			// is marked broken, later contacts do nothing and Sam falls through.
        			if(platform instanceof StaticPlatform || platform instanceof MovingPlatform) {
        				uncleSam.startJump();
        			} else if(platform instanceof FlagPlatform) {
        				uncleSam.startSuperJump();
        			} else if(platform instanceof BrokenPlatform) {
        				if(!((BrokenPlatform) platform).isBroken) {
        					uncleSam.startJump();
        					((BrokenPlatform) platform).isBroken = true;
        					if(soundOn) {
        						assets.platformBreak.play();
        					}
        				}
        			}
        		} else {
        			// See if he lands on a platform
        			if(!uncleSam.isJumping && previousY >= platform.getPosition().y && 
        					uncleSam.position.y <= platform.getPosition().y &&
            				uncleSam.getBoundingBox().x + uncleSam.getBoundingBox().width >= platform.getPosition().x 
            			    && uncleSam.getBoundingBox().x <= platform.getPosition().x + platform.getSprite().getWidth()) {
            			if(platform instanceof StaticPlatform || platform instanceof MovingPlatform) {
            				uncleSam.startJump();
            			} else if(platform instanceof BrokenPlatform) {
            				if(!((BrokenPlatform) platform).isBroken) {
            					uncleSam.startJump();
            					((BrokenPlatform) platform).isBroken = true;
            					if(soundOn) {
            						assets.platformBreak.play();
            					}
            				}
            			} else if(platform instanceof FlagPlatform) {
            				uncleSam.startSuperJump();
            			}
        			}
        		}
        	}
        }
        for(Platform platform : platformsToDelete) { platforms.remove(platform); }
		platformsToDelete.clear();
        
		// Key things
		for(Key key : keys) {
			// Touching a key collects it. A key that is neither touched nor below the view stays.
			if(uncleSam.boundingBox.overlaps(key.boundingBox)) {
				uncleSam.getKey();
				keysToDelete.add(key);
			} else if(key.position.y + key.sprite.getHeight() < camera.position.y - camera.viewportHeight / 2) {
				keysToDelete.add(key);
			}
		}
		for(Key key : keysToDelete) { keys.remove(key); }
		keysToDelete.clear();
		
		// POW things
		for(POW pow : pows) {
			// POWs are only culled here; this method does not collect them.
			if(pow.position.y + pow.sprite.getHeight() < camera.position.y - camera.viewportHeight / 2) {
				powsToDelete.add(pow);
			}
		}
		for(POW pow : powsToDelete) { pows.remove(pow); }
		powsToDelete.clear();
		
		// Bulletproof vest things
		for(BulletproofVest vest : bulletproofVests) {
			// A vest is picked up only if Sam isn't already wearing one; otherwise it stays until
			// it leaves the view.
			if(uncleSam.boundingBox.overlaps(vest.boundingBox) && !uncleSam.hasVest) {
				if(soundOn) {
					assets.getVest.play();
				}
				uncleSam.pickupVest();
				bulletproofVestsToDelete.add(vest);
			} else if(vest.position.y + vest.sprite.getHeight() < camera.position.y - camera.viewportHeight / 2) {
				bulletproofVestsToDelete.add(vest);
			}
		}
		for(BulletproofVest vest : bulletproofVestsToDelete) { bulletproofVests.remove(vest); }
		bulletproofVestsToDelete.clear();
		
		for(Background background : backgrounds) {
			if(background.position.y + background.sprite.getHeight() < camera.position.y - camera.viewportHeight / 2) {
				backgroundsToDelete.add(background);
			}
		}
		for(Background background : backgroundsToDelete) {backgrounds.remove(background);}
		backgroundsToDelete.clear();
		
		// Dust clouds
		for(Dust dust : dustClouds) {
			// A cloud is removed once it passes the side it is heading toward, or once it drops
			// below the view.
			if((dust.velocity.x < 0 && dust.position.x + dust.sprite.getWidth() < camera.position.x - camera.viewportWidth / 2)
					|| (dust.velocity.x > 0 && dust.position.x > camera.position.x + camera.viewportWidth / 2)
					|| dust.position.y + dust.sprite.getHeight() < camera.position.y - camera.viewportHeight / 2) { dustCloudsToDelete.add(dust); }
		}
		for(Dust dust : dustCloudsToDelete) { dustClouds.remove(dust); }
		dustCloudsToDelete.clear();
		
		// Set Sam's previous Y
		previousY = uncleSam.position.y;
		
		// Move Uncle Sam
        uncleSam.addVelocity(delta);
        
        // Score rises by one for every frame that sets a new height. For example, climbing for 30
        // frames adds 30 points.
        if(uncleSam.position.y > maxY) {
        	maxY = uncleSam.position.y;
        	score ++;
        }
        
        // Borderless world
        if(uncleSam.position.x + uncleSam.getSprite().getWidth() < 0) {
        	uncleSam.position.x = camera.viewportWidth;
        } else if(uncleSam.position.x > camera.viewportWidth) {
        	uncleSam.position.x = -uncleSam.getSprite().getWidth();
        }

        // Sam dies once his top edge drops below the view's bottom.
        if(uncleSam.position.y + uncleSam.getSprite().getHeight() < camera.position.y - camera.viewportHeight / 2) {
        	die();
        }

    }
    
    /**
     * Kills are worth 200 points and rescued POWs 500, on top of the height points.
     */
    public void addTerroristKilledPoints() { score += 200; }
    public void addPOWPoints() { score += 500; }
    
    @Override
    public void show() {}
    
    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    /**
     * Frees the music, sprite batch and font created in the constructor.
     */
    @Override
    public void dispose() {
    	music.dispose();
    	spriteBatch.dispose();
    	font.dispose();
    }
    
	/**
	 * Called on a bullet hit without a vest and when Sam falls below the view.
	 */
	public abstract void die();
	
}
