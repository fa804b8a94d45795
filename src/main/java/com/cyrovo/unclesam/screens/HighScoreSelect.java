/*
 * Shows a menu with online and local high-score buttons over a full-screen background. The
 * constructor sizes a camera 480 units wide with height taken from the screen's aspect ratio, lays
 * out the sprites, hides ads and installs a HighScoreSelectInputProcessor. That processor receives
 * the same sprites and camera, so their positions decide where touches land. render only draws the
 * background and then the two buttons.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.inputprocessors.HighScoreSelectInputProcessor;

public class HighScoreSelect implements Screen {
	private SpriteBatch spriteBatch;
	private Sprite online, local, background;
	private OrthographicCamera camera;
	
	public HighScoreSelect(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		spriteBatch = new SpriteBatch();
		online = new Sprite(assets.online);
		local = new Sprite(assets.local);	
		background = new Sprite(assets.background);
		
		float aspectRatio = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
		float scaledHeight = 480/aspectRatio;
		camera = new OrthographicCamera(480, scaledHeight);
		// The camera is centred at y = 8 * 26.5 = 212 rather than at half its height. Everything
		// below is therefore placed relative to the camera position.
		camera.position.set(camera.viewportWidth / 2, 8 * 26.5f, 0);
		
		// The background's lower-left corner is set to the view's lower-left corner, and it is
		// sized to the viewport so it covers the whole view.
		background.setPosition(camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2);
		background.setSize(camera.viewportWidth, camera.viewportHeight);
		
		// The online button's bottom edge and the local button's top edge both sit on the camera's
		// centre line, which stacks them there.
		online.setPosition(camera.position.x - online.getWidth() /2, camera.position.y);
		local.setPosition(camera.position.x - local.getWidth() /2, camera.position.y - local.getHeight());
		
		requestHandler.showAds(false);
		Gdx.input.setInputProcessor(new HighScoreSelectInputProcessor(assets, game, requestHandler, online, local, camera, mySQL));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		
		// The background is drawn first so the buttons appear on top of it.
		background.draw(spriteBatch);
		online.draw(spriteBatch);
		local.draw(spriteBatch);
		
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
		
	}

}
