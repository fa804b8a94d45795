package com.cyrovo.unclesam.inputprocessors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.screens.HelpScreen;
import com.cyrovo.unclesam.screens.HighScoreSelect;
import com.cyrovo.unclesam.screens.SelectMode;

/**
 * Processes all the input on the Main Menu screen.
 */
public class MMInputProcessor implements InputProcessor {
	private Assets assets;
	private OrthographicCamera camera;
	private UncleSamGame game;
	private Rectangle startBox, highscoresBox, helpBox, soundBox;
	private Vector3 touchPoint;
	private Music music;
    private IActivityRequestHandler requestHandler;
    private MySQLConnection mySQL;
    
    public boolean soundOn;

    /**
     * Instantiates the InputProcessor.
     * Requires sprites for each button.
     *
     * @param startButton the sprite for the Start Game button
     * @param highscoresButton the sprite for the Highscores button
     * @param helpButton the sprite for the Help button
     * @param sound the sprite for the sound icon
     * @param camera the OrthographicCamera being used by the Main Menu
     * @param game the instance of the game
     * @param assets the assets class
     * @param music the game's music
     * @param requestHandler this is needed to be able to start an activity from the game
     * @param mySQL the mySQL connection
     */
	public MMInputProcessor(Sprite startButton, Sprite highscoresButton, Sprite helpButton, Sprite sound, OrthographicCamera camera, UncleSamGame game, Assets assets, Music music, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
        this.assets = assets;
		this.camera = camera;
		this.game = game;

		startBox = new Rectangle(startButton.getBoundingRectangle());
		highscoresBox = new Rectangle(highscoresButton.getBoundingRectangle());
		helpBox = new Rectangle(helpButton.getBoundingRectangle());
		soundBox = new Rectangle(sound.getBoundingRectangle());

		touchPoint = new Vector3(0.0f, 0.0f, 0.0f);
		this.music = music;
		
		this.requestHandler = requestHandler;
		this.mySQL = mySQL;

        // The sound setting is the "soundOn" key in the "unclesam-settings" preferences. On first
        // use it is written as true, so sound defaults to on.
        Preferences settings = Gdx.app.getPreferences("unclesam-settings");

        if (!settings.contains("soundOn")) {
            settings.putBoolean("soundOn", true);
        }

        // From here on, soundOn mirrors the stored value, and each tap on the sound icon flips
        // both.
        soundOn = settings.getBoolean("soundOn");

	}

	@Override
	public boolean keyDown (int keycode) {
		// On the main menu, Escape or Back exits the application instead of changing screens.
		if(keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
			Gdx.app.exit();
			return true;
		}
        return false;

	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Maps the touch into world coordinates before any hit test.
		touchPoint.set(x, y, 0.0f);
		camera.unproject(touchPoint);
		
		if (startBox.contains(touchPoint.x, touchPoint.y)) {
			// Music stops only when a game is started. The high score and help screens leave it
			// playing.
			music.stop();
			game.currentScreen.dispose();
			game.currentScreen = new SelectMode(assets, game, requestHandler, mySQL);
            return true;

		} else if (highscoresBox.contains(touchPoint.x, touchPoint.y)) {
			// Each branch disposes the current screen before replacing it and returns true.
			game.currentScreen.dispose();
			game.currentScreen = new HighScoreSelect(assets, game, requestHandler, mySQL);
			return true;

		} else if (helpBox.contains(touchPoint.x, touchPoint.y)) {
			game.currentScreen.dispose();
			game.currentScreen = new HelpScreen(assets, game, requestHandler, mySQL);
			return true;

		} else if (soundBox.contains(touchPoint.x, touchPoint.y)) {
            // Flips the sound state on each tap of the icon.
            if (soundOn) {
                soundOn = false;
            } else {
                soundOn = true;
            }

            // Stores the new value under the same key, so the next processor built reads it back
            // in its constructor, and writes it out, so the next start reads it too.
            Preferences soundPref = Gdx.app.getPreferences("unclesam-settings");
            soundPref.putBoolean("soundOn", soundOn);
            soundPref.flush();

		}
        // A sound toggle and a miss both return false.
        return false;
	}
	
	@Override public boolean keyUp (int keycode) {return false;}
	@Override public boolean keyTyped (char character) {return false;}
	@Override public boolean touchUp (int x, int y, int pointer, int button) {return false;}
	@Override public boolean touchDragged (int x, int y, int pointer) {return false;}
	@Override public boolean mouseMoved (int x, int y) {return false;}
	@Override public boolean scrolled (int amount) {return false;}

}
