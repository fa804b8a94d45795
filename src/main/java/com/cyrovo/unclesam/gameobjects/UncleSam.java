/*
 * The player character. Gravity is integrated in fixed 0.008 s steps, horizontal speed comes from
 * the accelerometer when one is present, and jumps set an upward speed that depends on difficulty.
 * Each punch swaps in a punch sprite, places a hit box beside or above him and checks it against
 * the GameLoop's shared terrorists and pows lists: hit terrorists are removed and counted, and
 * keys are spent to save POWs. Whenever the position changes, the sprite, the vest overlay and the
 * narrowed bounding box move together.
 */
package com.cyrovo.unclesam.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.screens.GameLoop;

import java.util.ArrayList;

public class UncleSam extends DynamicGameObject {
	
	public boolean isJumping;
	private float startJump;
	private float superStartJump;
	/**
	 * Downward acceleration per second, 20 Y_UNITs; it is subtracted from velocity.y once per
	 * fixed step.
	 */
	private final float FALL_CONSTANT;
	
	/**
	 * Reused by every punch; it starts empty and the hit methods place it.
	 */
	private Rectangle hitBox;
	
	private GameLoop screen;
	private Assets assets;
	
	/**
	 * This is the same list object as screen.terrorists, so removals made here also take
	 * terrorists out of the game loop's list.
	 */
	private ArrayList<Terrorist> terroristList;
	/**
	 * Hits are gathered here during iteration and removed after the loop, because removing inside
	 * a for-each would throw ConcurrentModificationException.
	 */
	private ArrayList<Terrorist> terroristToDeleteList;
	
	private ArrayList<POW> pows;
	
	/**
	 * Incremented only in useKey.
	 */
	private int powsSaved;
	private int terroristsKilled;
	
	private Sprite jumpSprite;
	private Sprite punchRightSprite;
	private Sprite punchLeftSprite;
	private Sprite punchUpLeftSprite;
	private Sprite punchUpRightSprite;
	public Sprite bulletproofVest;
	/**
	 * Either 0 or 1; it picks which upward punch sprite to show.
	 */
	private int punchUpRandom;
	
	private int keys;
	
	/**
	 * Physics step length in seconds; frame time left over waits in accum for the next call.
	 */
	private final float FIXED_TIME_STEP = 0.008f;
	private float accum;
	private int numSteps;
	
	public boolean isSuperJumping;
	
	private boolean soundOn;
	
	public boolean hasVest;
	public int vestHealth;

	public UncleSam(float x, float y, Sprite sprite, Assets assets, GameLoop screen, int difficulty) {
		super(x, y, sprite);
		
		// The sound setting is read once, here. A missing key gives false, so sound stays off
		// until the setting exists.
		Preferences prefs = Gdx.app.getPreferences("unclesam-settings");
		soundOn = prefs.getBoolean("soundOn");
		
		// A higher difficulty gives a slightly weaker jump.
		switch(difficulty) {
		case 0:
			startJump = 13.5f;
			break;
		case 1:
			startJump = 13.4f;
			break;
		case 2:
			startJump = 13.3f;
			break;
		}
		
		superStartJump = 50;
		FALL_CONSTANT = assets.Y_UNIT * 20;
		
		this.screen = screen;
		
		isJumping = false;
		// He starts already falling, at 9.41 Y_UNITs per second.
		velocity.y = -assets.Y_UNIT * 9.41f;
		
		hitBox = new Rectangle(0, 0, 0, 0);
		
		this.assets = assets;
		
		this.terroristList = screen.terrorists;
		this.terroristToDeleteList = new ArrayList<Terrorist>();
		
		powsSaved = 0;
		terroristsKilled = 0;
		
		pows = screen.pows;
		
		// A copy of the starting sprite, which stopHit restores after a punch.
		jumpSprite = new Sprite(sprite);
		
		punchRightSprite = new Sprite(this.assets.uncleSamPunchRight);
		punchLeftSprite = new Sprite(this.assets.uncleSamPunchLeft);
		punchUpLeftSprite = new Sprite(this.assets.uncleSamPunchUpLeft);
		punchUpRightSprite = new Sprite(this.assets.uncleSamPunchUpRight);
		
		bulletproofVest = new Sprite(this.assets.bulletproofVest);
		
		keys = 0;
		
		// The box trims a third of the sprite width from each side and keeps the middle third at
		// full height: a width of 90 gives x + 29.7 and a box width of 30.6.
		this.boundingBox.set(position.x + sprite.getWidth() * 0.33f, 
				position.y, 
				sprite.getWidth() - (2 * (sprite.getWidth() * 0.33f)), 
				sprite.getHeight());
		
		accum = 0;
		
		isSuperJumping = false;
		
		hasVest = false;
	}
	
	@Override
	public void addVelocity(float delta) {
		// Only x moves here; y is advanced in fixed steps by checkVelocity through addToY.
		position.add(velocity.x * delta, 0);
		
		sprite.setPosition(position.x, position.y);
		// The vest overlay keeps a fixed offset from the position, so it must be moved whenever
		// the sprite is.
		bulletproofVest.setPosition(position.x + assets.X_UNIT / 2.3f, position.y + assets.Y_UNIT / 1.6f);
		
		this.boundingBox.set(position.x + sprite.getWidth() * 0.33f, 
				position.y, 
				sprite.getWidth() - (2 * (sprite.getWidth() * 0.33f)), 
				sprite.getHeight());

	}
	
	public void startJump() {
		if(soundOn) assets.jump.play();
		
		// Speeds are in Y_UNITs per second; difficulty 0 gives 13.5 · Y_UNIT upward.
		velocity.y = startJump * assets.Y_UNIT;
		isJumping = true;
	}
	
	public void startSuperJump() {
		if(soundOn) assets.superJump.play();
		
		// A super jump uses 50 Y_UNITs, about 3.7 times the normal 13.5.
		velocity.y = superStartJump * assets.Y_UNIT;
		isJumping = true;
		isSuperJumping = true;
	}
	
	/**
	 * Moves y and re-syncs the sprite, the vest and the bounding box; checkVelocity calls it once
	 * per fixed step.
	 */
	private void addToY(float add, float delta) {
		
		position.y += add;
		
		sprite.setPosition(position.x, position.y);
		bulletproofVest.setPosition(position.x + assets.X_UNIT / 2.3f, position.y + assets.Y_UNIT / 1.6f);
		
		
		this.boundingBox.set(position.x + sprite.getWidth() * 0.33f, 
				position.y, 
				sprite.getWidth() - (2 * (sprite.getWidth() * 0.33f)), 
				sprite.getHeight());
	}
	
	public void checkVelocity(float delta) {
		// Fixed time step used for physics
		numSteps = (int) ((accum + delta) / FIXED_TIME_STEP);
		accum = (accum + delta) % FIXED_TIME_STEP;
		
		for(int i = 0; i < numSteps; i++) {
			// Velocity is updated before position in each step (semi-implicit Euler).
			velocity.y -= FALL_CONSTANT * FIXED_TIME_STEP;
			addToY(velocity.y * FIXED_TIME_STEP, delta);
		}
		// Horizontal velocity from the accelerometer tilt, where there is one; elsewhere the keys set it
		if(Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer)) velocity.x = -70 * Gdx.input.getAccelerometerX();
		
		// Any non-positive vertical speed, including the apex, clears both jump flags.
		if(velocity.y <= 0) {
			isJumping = false;
			isSuperJumping = false;
		}
		// The fall speed is capped at 400.
		if(velocity.y <= -400) {
			// The clamp runs after the steps, so inside one call the speed can pass −400 before
			// being pulled back.
			velocity.y = -400;
		}
	}
	
	private void checkHit() {			
		// The punch sound plays even when nothing is hit.
		if(soundOn) assets.punch.play();
		
		for(Terrorist terrorist : terroristList) {
			if(terrorist.getBoundingBox().overlaps(hitBox) || hitBox.overlaps(terrorist.getBoundingBox())) {
				if(soundOn) assets.terroristDeath.play();
				terroristToDeleteList.add(terrorist);
				screen.addTerroristKilledPoints();
				this.terroristsKilled++;
				screen.explosions.add(new Explosion(terrorist.position.x, terrorist.position.y, assets.explosion));
			}
		}
		for(Terrorist terroristToDelete : terroristToDeleteList) {
			terroristList.remove(terroristToDelete);
		}
		terroristToDeleteList.clear();
		
		// A POW is saved only when the punch reaches it, Sam holds a key and it is not saved yet.
		// Each save spends a key, so with two overlapping POWs and one key only the first in list
		// order is saved.
		for(POW pow : pows) {
			if(pow.boundingBox.overlaps(hitBox) && hasKey() && !pow.isSaved) {
				if(soundOn) assets.savePow.play();
				this.useKey();
				pow.save(assets);
				screen.addPOWPoints();
			}
		}
	}
	
	public void hitLeft() {
		this.sprite = punchLeftSprite;
		// The box is one sprite width directly left of Sam, at the same height; sprite is already
		// the punch sprite, so its size sets the reach.
		this.hitBox.set(position.x - sprite.getWidth(), position.y, sprite.getWidth(), sprite.getHeight());
		checkHit();
	}
	
	public void hitRight() {
		this.sprite = punchRightSprite;
		// One sprite width to the right, starting at the sprite's right edge.
		this.hitBox.set(position.x + sprite.getWidth(), position.y, sprite.getWidth(), sprite.getHeight());
		checkHit();
	}
	
	public void hitUp() {
		// Math.random() * 2 truncated gives 0 or 1 with equal odds.
		punchUpRandom = (int)(Math.random() * (1 - 0 + 1)) + 0;
		
		if(punchUpRandom == 0) {
			this.sprite = punchUpLeftSprite;
		}
		else {
			this.sprite = punchUpRightSprite;
		}
		// The upward box starts at half the sprite's height, so it covers his upper half and
		// reaches half a height above him.
		this.hitBox.set(position.x, position.y + (sprite.getHeight() / 2), sprite.getWidth(), sprite.getHeight());
		checkHit();
	}
	
	public void stopHit() {
		// Restores the sprite copied at construction.
		this.sprite = jumpSprite;
	}
	
	/**
	 * Despite the name, this adds a key instead of returning one; getKeyNum reads the count.
	 */
	public void getKey() {
		if(soundOn) assets.getKey.play();
		keys++;
	}
	
	public void useKey() {
		// When called from checkHit, hasKey has already passed, so keys stays non-negative there;
		// each spent key counts one saved POW.
		keys--;
		powsSaved++;
	}
	
	public int getKeyNum() {
		return keys;
	}
	
	public boolean hasKey() {
		return keys > 0;
	}
	
	public int getPowsSaved() {
		return powsSaved;
	}
	
	public int getTerroristsKilled() {
		return terroristsKilled;
	}
	
	public void pickupVest() {
		// A vest absorbs one hit: vestHealth 1 drops to 0 on the first hitVest, which removes the
		// vest.
		hasVest = true;
		vestHealth = 1;
	}
	
	public void hitVest() {
		vestHealth--;
		// Clamped at 0 so that further hits without a vest don't drive health negative.
		if(vestHealth <= 0) {
			vestHealth = 0;
			hasVest = false;
		}
	}

}
