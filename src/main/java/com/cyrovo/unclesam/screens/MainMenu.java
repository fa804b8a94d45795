/*
 * Builds the title menu in a world 480 units wide whose height follows the screen's aspect ratio.
 * The title and three buttons are stacked down the centre, and a sound toggle sits in the
 * bottom-right corner. Clicks go to an MMInputProcessor that receives the button sprites, camera
 * and music. Each frame, render reads its soundOn flag to start or stop the looping music and to
 * overlay the muted icon. dispose stops and frees the music along with the batch and font.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.inputprocessors.MMInputProcessor;

public class MainMenu implements Screen {

	private OrthographicCamera	camera;
	private Assets	assets;
	private SpriteBatch	spriteBatch;
	private Music	music;
	private Sprite	background, title, start, highscores, help, sound, noSound;
	private MMInputProcessor	ip;
	private BitmapFont	font;

	public MainMenu(Assets assets, final UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		requestHandler.showAds(false);
		float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		float adjustedHeight = 480 / aspectRatio;
		camera = new OrthographicCamera(480, adjustedHeight);
		// Centring the camera on the world puts the origin at the view's bottom-left corner; an
		// 800x480 screen gives 480 / (800 / 480) = 288 units of height.
		camera.position.set(camera.viewportWidth / 2, adjustedHeight / 2, 0);
		this.assets = assets;
		spriteBatch = new SpriteBatch();
		music = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/the_star_spangled_banner.ogg", Files.FileType.Internal));
		
		background = new Sprite(assets.background);
		background.setPosition(camera.position.x - (camera.viewportWidth / 2), camera.position.y - (camera.viewportHeight / 2));
		background.setSize(480, adjustedHeight);
		
		title = new Sprite(this.assets.title);
		// 240 is half the 480-unit width, so each item is centred horizontally; every button sits
		// 2 Y_UNIT below the item above it.
		title.setPosition(240 - title.getWidth() / 2, adjustedHeight - title.getHeight());
		
		start = new Sprite(assets.start);
		start.setPosition(240 - start.getWidth() / 2, title.getY() - (assets.Y_UNIT * 2));
		
		highscores = new Sprite(assets.highscores);
		highscores.setPosition(240 - highscores.getWidth() / 2, start.getY() - (assets.Y_UNIT * 2));
		
		help = new Sprite(assets.help);
		help.setPosition(240 - help.getWidth() / 2, highscores.getY() - (assets.Y_UNIT * 2));
		
		sound = new Sprite(assets.sound);
		sound.setPosition(camera.position.x + (camera.viewportWidth / 2) - sound.getWidth(), camera.position.y - (camera.viewportHeight / 2));
		
		noSound = new Sprite(assets.noSound);
		// Shares the sound sprite's position, so when muted it draws on top of it.
		noSound.setPosition(camera.position.x + (camera.viewportWidth / 2) - noSound.getWidth(), camera.position.y - (camera.viewportHeight / 2));
		
		ip = new MMInputProcessor(start, highscores, help, sound, camera, game, assets, music, requestHandler, mySQL);
		Gdx.input.setInputProcessor(ip);
		
		font = new BitmapFont(Gdx.files.getFileHandle("data/sans-serif.fnt", Files.FileType.Internal), false);
		
		music.setLooping(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Checking isPlaying keeps the track from restarting every frame; when muted, stop rewinds
		// it, so unmuting plays from the beginning.
		if (ip.soundOn && !music.isPlaying()) {
			music.play();
		} else if (!ip.soundOn) {
			music.stop();
		}
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		background.draw(spriteBatch);
		title.draw(spriteBatch);
		start.draw(spriteBatch);
		highscores.draw(spriteBatch);
		help.draw(spriteBatch);
		sound.draw(spriteBatch);
		if (!ip.soundOn) {
			noSound.draw(spriteBatch);
		}
		// BitmapFont places text by its top edge, so adding the text height keeps the credit line
		// inside the bottom-left corner with an X_UNIT / 5 margin.
		font.draw(spriteBatch, "In-game music by Alex Morgan", background.getX() + assets.X_UNIT / 5, background.getY() + font.getBounds("In-game music by Alex Morgan").height + (assets.X_UNIT / 5));
		spriteBatch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		font.dispose();
		// The music is stopped before its resources are released.
		music.stop();
		music.dispose();
	}
	
}
