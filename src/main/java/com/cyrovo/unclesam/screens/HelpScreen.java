/*
 * Shows six full-screen help pages one at a time, with arrows for moving back and forward. The
 * constructor builds a camera 480 units wide, places the arrows in the bottom corners and installs
 * a HelpInputProcessor that is given the camera, the arrows and this screen. Each frame, render
 * draws the current page and tells the processor which arrows are showing. nextPage and
 * previousPage only change currentPage, with no bounds check.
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
import com.cyrovo.unclesam.inputprocessors.HelpInputProcessor;

import java.util.ArrayList;

public class HelpScreen implements Screen {
	private ArrayList<Sprite> pages;
	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	private int currentPage;
	private Sprite next, previous;
	private HelpInputProcessor ip;

	public HelpScreen(Assets assets, UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		pages = new ArrayList<Sprite>();
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();		
		currentPage = 0;
		
		next = new Sprite(assets.next);
		// The previous arrow reuses the next texture, mirrored horizontally.
		previous = new Sprite(assets.next);
		previous.flip(true, false);
		
		requestHandler.showAds(false);
		
		float aspectRatio = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
		// The height keeps the screen's aspect ratio at a fixed width of 480. For example, a
		// 1920x1080 screen gives 480 / 1.777… = 270.
		float scaledHeight = 480/aspectRatio;
		camera = new OrthographicCamera(480, scaledHeight);
		// Centring the camera at half its size puts world (0, 0) at the bottom-left of the view.
		camera.position.set(camera.viewportWidth / 2, scaledHeight / 2, 0);
		
		next.setPosition(camera.position.x + camera.viewportWidth / 2 - next.getWidth(), camera.position.y - camera.viewportHeight / 2);
		previous.setPosition(camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2);
		
		ip = new HelpInputProcessor(assets, game, camera, previous, next, this, requestHandler, mySQL);
		Gdx.input.setInputProcessor(ip);
		
		pages.add(new Sprite(assets.helpPage1));
		pages.add(new Sprite(assets.helpPage2));
		pages.add(new Sprite(assets.helpPage3));
		pages.add(new Sprite(assets.helpPage4));
		pages.add(new Sprite(assets.helpPage5));
		pages.add(new Sprite(assets.helpPage6));
		
		// Each page is stretched to exactly fill the viewport, whatever the aspect ratio.
		for(Sprite p : pages) {
			p.setSize(camera.viewportWidth, camera.viewportHeight);
			p.setPosition(camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		
		// currentPage must stay between 0 and 5, or get throws.
		pages.get(currentPage).draw(spriteBatch);
		
		// Arrows are hidden at the ends, and the processor is told each frame, so it can keep the
		// page index inside the list.
		if(currentPage > 0) {
			previous.draw(spriteBatch);
			ip.setPreviousVisible(true);
		} else ip.setPreviousVisible(false);
		if(currentPage < pages.size() - 1) {
			next.draw(spriteBatch);
			ip.setNextVisible(true);
		} else ip.setNextVisible(false);
		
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
		// Only the SpriteBatch is freed here; the sprites share textures from assets.
		spriteBatch.dispose();
	}

	public void nextPage() {
		currentPage++;
	}

	public void previousPage() {
		currentPage--;
	}

}
