/*
 * Loads every image and sound the game uses and exposes them as public fields of one object. Field
 * initializers run first, in textual order, reading the files and creating the textures and then
 * the sounds. The constructor then switches each texture to linear filtering and cuts a Sprite
 * from it, and finally stretches the platform sprites vertically. Textures and sounds are created
 * through Gdx.files and Gdx.audio, so an instance can only be built once the libGDX application is
 * running, on its rendering thread. Callers share one Sprite per image, so any position, scale or
 * colour they set on it carries over to the next draw.
 */
package com.cyrovo.unclesam;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * All files are internal, resolved against the application's bundled assets. A missing image
	 * makes its Texture constructor throw, which aborts construction of the whole Assets object.
	 */
	public Texture uncleSamTexture = new Texture(Gdx.files.getFileHandle("data/unclesam.png", FileType.Internal));
	public Texture uncleSamPunchRightTexture = new Texture(Gdx.files.getFileHandle("data/unclesam-punch-right.png", FileType.Internal));
	public Texture uncleSamPunchLeftTexture = new Texture(Gdx.files.getFileHandle("data/unclesam-punch-left.png", FileType.Internal));
	public Texture uncleSamPunchUpRightTexture = new Texture(Gdx.files.getFileHandle("data/unclesam-punch-up-right.png", FileType.Internal));
	public Texture uncleSamPunchUpLeftTexture = new Texture(Gdx.files.getFileHandle("data/unclesam-punch-up-left.png", FileType.Internal));
	public Texture terroristTexture = new Texture(Gdx.files.getFileHandle("data/terrorist.png", FileType.Internal));
	public Texture platformTexture = new Texture(Gdx.files.getFileHandle("data/platform.png", FileType.Internal));
	public Texture brokenPlatformTexture = new Texture(Gdx.files.getFileHandle("data/broken-platform.png", FileType.Internal));
	public Texture brokenPlatformFrame2Texture = new Texture(Gdx.files.getFileHandle("data/broken-platform-frame2.png", FileType.Internal));
	public Texture brokenPlatformFrame3Texture = new Texture(Gdx.files.getFileHandle("data/broken-platform-frame3.png", FileType.Internal));
	public Texture brokenPlatformFrame4Texture = new Texture(Gdx.files.getFileHandle("data/broken-platform-frame4.png", FileType.Internal));
	public Texture flagPlatformTexture = new Texture(Gdx.files.getFileHandle("data/flag-platform.png", FileType.Internal));
	/**
	 * background and bullet are the only sprites built directly in an initializer. Their textures
	 * keep libGDX's default nearest filtering and are reachable only through getTexture() on the
	 * sprite. The 480 by 850 background region matches the desktop window size set in
	 * UncleSamDesktop.
	 */
	public Sprite background = new Sprite(new TextureRegion(new Texture(Gdx.files.getFileHandle("data/background2.png", FileType.Internal)), 0, 0, 480, 850));
	/**
	 * The bullet region takes the 8 by 5 pixels at the texture's top-left corner, because
	 * TextureRegion coordinates count down from the top of the image.
	 */
	public Sprite bullet = new Sprite(new TextureRegion(new Texture(Gdx.files.getFileHandle("data/bullet.png", FileType.Internal)), 0, 0, 8, 5));
	public Texture titleTexture = new Texture(Gdx.files.getFileHandle("data/title.png", FileType.Internal));
	public Texture startTexture = new Texture(Gdx.files.getFileHandle("data/start.png", FileType.Internal));
	public Texture localTexture = new Texture(Gdx.files.getFileHandle("data/local.png", FileType.Internal));
	public Texture onlineTexture = new Texture(Gdx.files.getFileHandle("data/online.png", FileType.Internal));
	public Texture helpTexture = new Texture(Gdx.files.getFileHandle("data/help.png", FileType.Internal));
	public Texture bulletproofVestTexture = new Texture(Gdx.files.getFileHandle("data/vest.png", FileType.Internal));
	public Texture pauseTexture = new Texture(Gdx.files.getFileHandle("data/pause.png", FileType.Internal));
	public Texture playTexture = new Texture(Gdx.files.getFileHandle("data/play.png", FileType.Internal));
	public Texture noSoundTexture = new Texture(Gdx.files.getFileHandle("data/nosound.png", FileType.Internal));
	public Texture keyTexture = new Texture(Gdx.files.getFileHandle("data/key.png", FileType.Internal));
	public Texture soundTexture = new Texture(Gdx.files.getFileHandle("data/sound.png", FileType.Internal));
	public Texture nextTexture = new Texture(Gdx.files.getFileHandle("data/next.png", FileType.Internal));
	public Texture explosionTexture = new Texture(Gdx.files.getFileHandle("data/explosion.png", FileType.Internal));
	public Texture powTexture = new Texture(Gdx.files.getFileHandle("data/pow.png", FileType.Internal));
	public Texture savedPowTexture = new Texture(Gdx.files.getFileHandle("data/pow-saved.png", FileType.Internal));
	public Texture scoreTexture = new Texture(Gdx.files.getFileHandle("data/score.png", FileType.Internal));
	public Texture powsSavedTexture = new Texture(Gdx.files.getFileHandle("data/pows-saved.png", FileType.Internal));
	public Texture killsTexture = new Texture(Gdx.files.getFileHandle("data/kills.png", FileType.Internal));
	public Texture playAgainTexture = new Texture(Gdx.files.getFileHandle("data/play-again.png", FileType.Internal));
	public Texture mainMenuTexture = new Texture(Gdx.files.getFileHandle("data/main-menu.png", FileType.Internal));
	public Texture chooseDifficultyTexture = new Texture(Gdx.files.getFileHandle("data/choose-difficulty.png", FileType.Internal));
	public Texture easyTexture = new Texture(Gdx.files.getFileHandle("data/easy.png", FileType.Internal));
	public Texture mediumTexture = new Texture(Gdx.files.getFileHandle("data/medium.png", FileType.Internal));
	public Texture hardTexture = new Texture(Gdx.files.getFileHandle("data/hard.png", FileType.Internal));
	public Texture highscoresTexture = new Texture(Gdx.files.getFileHandle("data/highscores.png", FileType.Internal));
	public Texture helpPage1Texture = new Texture(Gdx.files.getFileHandle("data/help-page1.png", FileType.Internal));
	public Texture helpPage2Texture = new Texture(Gdx.files.getFileHandle("data/help-page2.png", FileType.Internal));
	public Texture helpPage3Texture = new Texture(Gdx.files.getFileHandle("data/help-page3.png", FileType.Internal));
	public Texture helpPage4Texture = new Texture(Gdx.files.getFileHandle("data/help-page4.png", FileType.Internal));
	public Texture helpPage5Texture = new Texture(Gdx.files.getFileHandle("data/help-page5.png", FileType.Internal));
	public Texture helpPage6Texture = new Texture(Gdx.files.getFileHandle("data/help-page6.png", FileType.Internal));
	public Texture facebookTexture = new Texture(Gdx.files.getFileHandle("data/facebook-logo.png", FileType.Internal));
	public Texture twitterTexture = new Texture(Gdx.files.getFileHandle("data/twitter-logo.png", FileType.Internal));
	public Texture dustTexture = new Texture(Gdx.files.getFileHandle("data/dust.png", FileType.Internal));

	/**
	 * These are per-instance final values, so they are read through an Assets object rather than
	 * statically.
	 */
	public final float X_UNIT = 48;
	public final float Y_UNIT = 42;

	/**
	 * Gdx.audio.newSound loads each Sound fully into memory. One instance can play several
	 * overlapping times, and each play returns its own id.
	 */
	public Sound jump = Gdx.audio.newSound(Gdx.files.getFileHandle("data/jump.wav", FileType.Internal));
	public Sound punch = Gdx.audio.newSound(Gdx.files.getFileHandle("data/punch.wav", FileType.Internal));
	public Sound terroristDeath = Gdx.audio.newSound(Gdx.files.getFileHandle("data/terrorist-death.wav", FileType.Internal));
	public Sound superJump = Gdx.audio.newSound(Gdx.files.getFileHandle("data/super-jump.wav", FileType.Internal));
	public Sound savePow = Gdx.audio.newSound(Gdx.files.getFileHandle("data/save-pow.wav", FileType.Internal));
	public Sound getKey = Gdx.audio.newSound(Gdx.files.getFileHandle("data/get-key.wav", FileType.Internal));
	public Sound platformBreak = Gdx.audio.newSound(Gdx.files.getFileHandle("data/platform-break.wav", FileType.Internal));
	public Sound getVest = Gdx.audio.newSound(Gdx.files.getFileHandle("data/getvest.wav", FileType.Internal));
	/**
	 * The Sprite fields stay null until the constructor body runs, which happens only after every
	 * texture and sound initializer above has completed.
	 */
	public Sprite uncleSam;
	public Sprite terrorist;

	public Sprite uncleSamPunchRight;
	public Sprite uncleSamPunchLeft;
	public Sprite uncleSamPunchUpRight;
	public Sprite uncleSamPunchUpLeft;
	public Sprite platform;
	public Sprite brokenPlatform;
	public Sprite brokenPlatformFrame2;
	public Sprite brokenPlatformFrame3;
	public Sprite brokenPlatformFrame4;

	public Sprite flagPlatform;
	public Sprite title;
	public Sprite start;
	public Sprite local;
	public Sprite online;
	public Sprite help;
	public Sprite bulletproofVest;
	public Sprite pause;
	public Sprite play;
	public Sprite noSound;
	public Sprite key;
	public Sprite sound;
	public Sprite next;
	public Sprite explosion;
	public Sprite pow;
	public Sprite savedPow;
	public Sprite score;
	public Sprite powsSaved;
	public Sprite kills;
	public Sprite playAgain;
	public Sprite mainMenu;
	public Sprite chooseDifficulty;
	public Sprite easy;
	public Sprite medium;
	public Sprite hard;
	public Sprite highscores;
	public Sprite helpPage1;
	public Sprite helpPage2;
	public Sprite helpPage3;
	public Sprite helpPage4;
	public Sprite helpPage5;
	public Sprite helpPage6;
	public Sprite facebook;
	public Sprite twitter;
	public Sprite dust;

	/**
	 * Repeats two steps for each texture. It first sets Linear for both minification and
	 * magnification, so scaled drawing is smoothed instead of blocky, and then builds the Sprite.
	 * A Sprite takes its initial size from its region, so the width and height passed here become
	 * its default drawn size.
	 */
	public Assets() {
		uncleSamTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// 57 by 85 is shared by the standing, sideways-punch, pow and savedPow sprites, while the
		// terrorist and the upward punches use 48 by 85. Swapping between these images therefore
		// changes the sprite width by 9 pixels unless the caller resizes it.
		uncleSam = new Sprite(new TextureRegion(uncleSamTexture, 0, 0, 57, 85));

		terroristTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		terrorist = new Sprite(new TextureRegion(terroristTexture, 0, 0, 48, 85));

		uncleSamPunchRightTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		uncleSamPunchRight = new Sprite(new TextureRegion(uncleSamPunchRightTexture, 0, 0, 57, 85));

		uncleSamPunchLeftTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		uncleSamPunchLeft = new Sprite(new TextureRegion(uncleSamPunchLeftTexture, 0, 0, 57, 85));

		uncleSamPunchUpRightTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		uncleSamPunchUpRight = new Sprite(new TextureRegion(uncleSamPunchUpRightTexture, 0, 0, 48, 85));

		uncleSamPunchUpLeftTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		uncleSamPunchUpLeft = new Sprite(new TextureRegion(uncleSamPunchUpLeftTexture, 0, 0, 48, 85));

		platformTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Platform regions start at row 1, so the topmost pixel row of the image is skipped and
		// rows 1 to 10 are used.
		platform = new Sprite(new TextureRegion(platformTexture, 0, 1, 202, 10));

		brokenPlatformTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		brokenPlatform = new Sprite(new TextureRegion(brokenPlatformTexture, 0, 1, 202, 10));

		brokenPlatformFrame2Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Frames 2 to 4 are cut at 210 by 16, larger than the 202 by 10 region of brokenPlatform.
		// Code that swaps between these sprites sees the size change.
		brokenPlatformFrame2 = new Sprite(new TextureRegion(brokenPlatformFrame2Texture, 0, 1, 210, 16));

		brokenPlatformFrame3Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		brokenPlatformFrame3 = new Sprite(new TextureRegion(brokenPlatformFrame3Texture, 0, 1, 210, 16));

		brokenPlatformFrame4Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		brokenPlatformFrame4 = new Sprite(new TextureRegion(brokenPlatformFrame4Texture, 0, 1, 210, 16));

		flagPlatformTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		flagPlatform = new Sprite(new TextureRegion(flagPlatformTexture, 0, 1, 202, 10));

		titleTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Menu and label regions are fixed sizes taken from the top-left corner, 400 by 200 for
		// the title and mostly 300 by 100 for buttons. Any part of an image outside its region is
		// never drawn.
		title = new Sprite(new TextureRegion(titleTexture, 0, 0, 400, 200));

		startTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		start = new Sprite(new TextureRegion(startTexture, 0, 0, 300, 100));

		localTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		local = new Sprite(new TextureRegion(localTexture, 0, 0, 300, 100));

		onlineTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		online = new Sprite(new TextureRegion(onlineTexture, 0, 0, 300, 100));

		helpTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		help = new Sprite(new TextureRegion(helpTexture, 0, 0, 295, 100));

		bulletproofVestTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// A Sprite made from a whole Texture takes the texture's full pixel size, so these icons
		// are sized by their image files rather than by numbers in this code.
		bulletproofVest = new Sprite(bulletproofVestTexture);

		pauseTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pause = new Sprite(pauseTexture);

		playTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		play = new Sprite(playTexture);

		noSoundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		noSound = new Sprite(noSoundTexture);

		keyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		key = new Sprite(keyTexture);

		soundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sound = new Sprite(soundTexture);

		nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		next = new Sprite(nextTexture);

		explosionTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		explosion = new Sprite(explosionTexture);

		powTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// pow and savedPow use the same 57 by 85 region, so replacing one with the other at the
		// same position keeps the figure's size.
		pow = new Sprite(new TextureRegion(powTexture, 0, 0, 57, 85));

		savedPowTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		savedPow = new Sprite(new TextureRegion(savedPowTexture, 0, 0, 57, 85));

		scoreTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		score = new Sprite(new TextureRegion(scoreTexture, 0, 0, 300, 100));

		powsSavedTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// powsSaved, playAgain, mainMenu and highscores use wider regions of 420 to 450 pixels,
		// and chooseDifficulty is 115 tall instead of 100.
		powsSaved = new Sprite(new TextureRegion(powsSavedTexture, 0, 0, 450, 100));

		killsTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		kills = new Sprite(new TextureRegion(killsTexture, 0, 0, 300, 100));

		playAgainTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playAgain = new Sprite(new TextureRegion(playAgainTexture, 0, 0, 430, 100));

		mainMenuTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mainMenu = new Sprite(new TextureRegion(mainMenuTexture, 0, 0, 420, 100));

		chooseDifficultyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		chooseDifficulty = new Sprite(new TextureRegion(chooseDifficultyTexture, 0, 0, 350, 115));

		easyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		easy = new Sprite(new TextureRegion(easyTexture, 0, 0, 300, 100));

		mediumTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		medium = new Sprite(new TextureRegion(mediumTexture, 0, 0, 300, 100));

		hardTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hard = new Sprite(new TextureRegion(hardTexture, 0, 0, 300, 100));

		highscoresTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		highscores = new Sprite(new TextureRegion(highscoresTexture, 0, 0, 430, 100));

		helpPage1Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The six help pages use the full 480 by 850 region, like the background, so each one
		// fills the window when drawn at its default position and size.
		helpPage1 = new Sprite(new TextureRegion(helpPage1Texture, 0, 0, 480, 850));

		helpPage2Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		helpPage2 = new Sprite(new TextureRegion(helpPage2Texture, 0, 0, 480, 850));

		helpPage3Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		helpPage3 = new Sprite(new TextureRegion(helpPage3Texture, 0, 0, 480, 850));

		helpPage4Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		helpPage4 = new Sprite(new TextureRegion(helpPage4Texture, 0, 0, 480, 850));

		helpPage5Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		helpPage5 = new Sprite(new TextureRegion(helpPage5Texture, 0, 0, 480, 850));

		helpPage6Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		helpPage6 = new Sprite(new TextureRegion(helpPage6Texture, 0, 0, 480, 850));

		facebookTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		facebook = new Sprite(facebookTexture);

		twitterTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		twitter = new Sprite(twitterTexture);

		dustTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		dust = new Sprite(dustTexture);

		// Scaling happens around the sprite's origin, which a Sprite built from a region puts at
		// its centre. It takes effect only when the sprite draws itself or computes
		// getBoundingRectangle; getHeight still returns the unscaled height. Example: a 10-pixel
		// platform is drawn 12.5 pixels tall, reaching 1.25 above and below its middle, and a
		// 16-pixel broken frame becomes 20.
		platform.setScale(1.00f, 1.25f);
		flagPlatform.setScale(1.00f, 1.25f);
		brokenPlatform.setScale(1.00f, 1.25f);
		brokenPlatformFrame2.setScale(1.00f, 1.25f);
		brokenPlatformFrame3.setScale(1.00f, 1.25f);
		brokenPlatformFrame4.setScale(1.00f, 1.25f);
	}
}
