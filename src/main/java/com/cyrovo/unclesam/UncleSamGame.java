/*
 * Implements libGDX's ApplicationListener: create builds the shared Assets and opens a MainMenu
 * that is given the request handler and database connection, and render passes each frame's delta
 * time to whichever screen currentScreen holds. The pause, resume, resize and dispose callbacks do
 * nothing.
 */
package com.cyrovo.unclesam;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.cyrovo.unclesam.screens.MainMenu;

public class UncleSamGame implements ApplicationListener {
	
	/**
	 * Each frame, render calls only the screen held here, so replacing this reference switches the
	 * active screen.
	 */
	public Screen currentScreen;
	private Assets assets;
	
	// This is the interface to handle requests
	private IActivityRequestHandler requestHandler;


    private MySQLConnection mySQL;

	public UncleSamGame(IActivityRequestHandler handler, MySQLConnection mySQL) {
		this.requestHandler = handler;
        this.mySQL = mySQL;
	}
	
	@Override
	public void create() {		
		assets = new Assets();
		
		currentScreen = new MainMenu(assets, this, requestHandler, mySQL);

		// Catching the back key stops the Android back button from leaving the app by default.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void resize(int width, int height) {		

	}

	@Override
	public void render() {
		currentScreen.render(Gdx.app.getGraphics().getDeltaTime());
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
