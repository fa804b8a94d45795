/*
 * Shows the difficulty choice: a heading centred along the top, the easy, medium and hard buttons
 * stacked below it, and the background behind them. The constructor places everything in a camera
 * 480 units wide and passes the camera and the three button sprites to SMInputProcessor, while
 * render only draws.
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
import com.cyrovo.unclesam.inputprocessors.SMInputProcessor;

public class SelectMode implements Screen
{
	private Sprite easy;
	private Sprite medium;
	private Sprite hard;
	private Sprite chooseDifficulty;
	private Sprite background;
	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	
	public SelectMode(Assets assets, UncleSamGame game,
		IActivityRequestHandler requestHandler, MySQLConnection mySQL)
	{
		// Hide ads
		requestHandler.showAds(false);
		
		easy = new Sprite(assets.easy);
		medium = new Sprite(assets.medium);
		hard = new Sprite(assets.hard);
		chooseDifficulty = new Sprite(assets.chooseDifficulty);
		background = new Sprite(assets.background);
		spriteBatch = new SpriteBatch();
		
		// Calculate the camera parameters
		float aspectRatio = (float)Gdx.graphics.getWidth()/
			Gdx.graphics.getHeight();
		// On a 1280x720 display the aspect ratio is about 1.778, so the view is 480 by 270 and the
		// camera is centred at (240, 135).
		float adjustedHeight = 480 / aspectRatio;
		camera = new OrthographicCamera(480, adjustedHeight);
		camera.position.set(
			camera.viewportWidth / 2,
			adjustedHeight / 2,
			0
		);
		
		// Fit the background to the camera
		background.setPosition(
			camera.position.x - camera.viewportWidth / 2,
			camera.position.y - adjustedHeight / 2
		);
		// The background is stretched to exactly the view size, so it fills the screen whatever
		// its shape.
		background.setSize(camera.viewportWidth,adjustedHeight);
		
		// Re-position the choose difficulty so that it's centered and stuck to
		// the top of the screen
		chooseDifficulty.setPosition(
			camera.position.x - chooseDifficulty.getWidth() / 2,
			adjustedHeight -
				chooseDifficulty.getHeight()
		);
		
		// Position the three main buttons
		easy.setPosition(
			camera.position.x - easy.getWidth() / 2,
			chooseDifficulty.getY() - easy.getHeight() -
				2 * assets.Y_UNIT
		);
		// Each button sits directly under the one before it with no gap, and only easy keeps a gap
		// of two Y_UNIT below the heading.
		medium.setPosition(
			camera.position.x - medium.getWidth() / 2,
			easy.getY()  - medium.getHeight()
		);
		hard.setPosition(
			camera.position.x - hard.getWidth() / 2,
			medium.getY() - hard.getHeight()
		);
		
		// Set input processor
		Gdx.input.setInputProcessor(new SMInputProcessor(
			assets, game, camera, easy, medium, hard, requestHandler, mySQL
		));
	}
		
	@Override
	public void render(float delta)
	{
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		{
			// The background is drawn first so that the heading and buttons appear on top of it.
			background.draw(spriteBatch);
			chooseDifficulty.draw(spriteBatch);
			easy.draw(spriteBatch);
			medium.draw(spriteBatch);
			hard.draw(spriteBatch);
		}
		spriteBatch.end();
	}
	
	// Don't need to do anything in this method
	@Override
	public void show()
	{
	}
	
	@Override
	public void hide()
	{
	}
	
	@Override
	public void pause()
	{
	}
	
	@Override
	public void resume()
	{
	}
	
	@Override
	public void dispose()
	{
		spriteBatch.dispose();
	}
	
	@Override
	public void resize(int width,int height)
	{
	}
}
