/*
 * Shows the online high-score tables for the easy, medium and hard difficulties, or falls back to
 * the high-score selection screen when there is no internet connection. The constructor builds the
 * camera, sprites and font, hands input to OnlineHighScoresInputProcessor and then fills each
 * table through loadEasy, loadMedium and loadHard. Each load turns a comma-separated list of
 * name:score pairs into two parallel lists, names and scores, sorted by ascending score. render
 * draws each difficulty button with its table beneath it, highest score first. The ready flag
 * records whether the setup ran, and render and dispose check it.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.inputprocessors.OnlineHighScoresInputProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class OnlineHighScores implements Screen
{
	/**
	 * Stays false when there is no connection, so render draws nothing and dispose frees nothing.
	 */
	private boolean ready;
	private Assets assets;
	private MySQLConnection mySQL;
	private Sprite background;
	private SpriteBatch spriteBatch;
	private BitmapFont font;
	private Sprite easy;
	private Sprite medium;
	private Sprite hard;
	private ArrayList<String> easyNames;
	private ArrayList<Integer> easyScores;
	private HashMap<Integer,ArrayList<String>> easyHashMap;
	private ArrayList<String> mediumNames;
	private ArrayList<Integer> mediumScores;
	private HashMap<Integer,ArrayList<String>> mediumHashMap;
	private ArrayList<String> hardNames;
	private ArrayList<Integer> hardScores;
	private HashMap<Integer,ArrayList<String>> hardHashMap;
	private OrthographicCamera camera;
	private String[] lines;
	
	public OnlineHighScores(Assets assets, UncleSamGame game,IActivityRequestHandler requestHandler, MySQLConnection mySQL)
	{
		requestHandler.showToast("Loading...");
		
		ready = false;
		
		// If no internet connection
		if(!requestHandler.hasInternet())
		{
			requestHandler.showToast("You do not have an internet connection." +
				" Please connect to a network and try again.");
			// The screen that is showing now is disposed and replaced at once, so this object is
			// never shown and its other fields stay null.
			game.currentScreen.dispose();
			game.currentScreen = new HighScoreSelect(assets, game, requestHandler, mySQL);
		}
		else
		{
			ready = true;
			
			this.assets = assets;
			this.mySQL = mySQL;
			background = new Sprite(assets.background);
			spriteBatch = new SpriteBatch();
			font = new BitmapFont(Gdx.files.getFileHandle("data/" +
				"sans-serif-outlined.fnt",Files.FileType.Internal), false);
			easy = new Sprite(assets.easy);
			medium = new Sprite(assets.medium);
			hard = new Sprite(assets.hard);
			easyNames = new ArrayList<String>();
			easyScores = new ArrayList<Integer>();
			easyHashMap = new HashMap<Integer,ArrayList<String>>();
			mediumNames = new ArrayList<String>();
			mediumScores = new ArrayList<Integer>();
			mediumHashMap = new HashMap<Integer,ArrayList<String>>();
			hardNames = new ArrayList<String>();
			hardScores = new ArrayList<Integer>();
			hardHashMap = new HashMap<Integer,ArrayList<String>>();
			
			// Calculate the camera parameters
			float aspectRatio = (float)Gdx.graphics.getWidth()/
				Gdx.graphics.getHeight();
			// The view is always 480 units wide and the height follows the screen's shape; on an
			// 800x480 display the aspect ratio is about 1.667, so the height is 288.
			float adjustedHeight = 480 / aspectRatio;
			camera = new OrthographicCamera(480, adjustedHeight);
			// The centre height is fixed at 212 instead of half the view height, which moves the
			// view off the origin.
			camera.position.set(
				camera.viewportWidth / 2,
				212,
				0
			);
			
			// Fit the background to the camera
			background.setPosition(
				camera.position.x - camera.viewportWidth / 2,
				camera.position.y - camera.viewportHeight / 2
			);
			background.setSize(camera.viewportWidth * 3,camera.viewportHeight);
			
			// Set position of buttons
			easy.setPosition(
				camera.position.x - camera.viewportWidth / 2 - assets.X_UNIT,
				camera.position.y + camera.viewportHeight / 2 -
					easy.getHeight()
			);
			medium.setPosition(
				easy.getX() + medium.getWidth() + assets.X_UNIT,
				camera.position.y + camera.viewportHeight / 2 -
					medium.getHeight()
			);
			hard.setPosition(
				medium.getX() + hard.getWidth(),
				camera.position.y + camera.viewportHeight / 2 -
					hard.getHeight()
			);
			
			// Set input processor
			Gdx.input.setInputProcessor(new OnlineHighScoresInputProcessor(
				assets,game, requestHandler, camera, mySQL
			));
			
			// Hide ads
			requestHandler.showAds(false);
			
			// Initialize lines
			lines = new String[3];
			// Each slot holds the raw text for one difficulty (0 easy, 1 medium, 2 hard) until its
			// load method overwrites it.
			lines[0] = "";
			lines[1] = "";
			lines[2] = "";
			
			// Each load asks mySQL for its data in turn, so the constructor returns only after all
			// three answers have come back.
			loadEasy();
			loadMedium();
			loadHard();
		}
	}
	
	/**
	 * Fills easyNames and easyScores so that the same index gives a matching name and score; for
	 * "a:5,b:3,c:5" the map becomes {5:[a,c], 3:[b]}, the scores [3,5,5] and the names [b,a,c].
	 */
	private void loadEasy()
	{
		String[] lineArray;
		String[] hsArray;
		
		lines[0] = mySQL.getEasy();
		
		lines[0] = lines[0].trim();
		
		// A trimmed reply of "0" or an empty reply leaves both lists empty, so the table draws no
		// rows.
		if(lines[0].compareTo("0") != 0 && lines[0] != null && lines[0].compareTo("") != 0 )
		{
			lineArray = lines[0].split(",");
			for (String s : lineArray) {
				hsArray = s.split(":");
				// The first pass only creates an empty name list for each distinct score, so that
				// the second pass can add to it without checking first.
				easyHashMap.put(Integer.parseInt(hsArray[1].trim()), new ArrayList<String>());
			}
			for (String s : lineArray) {
				hsArray = s.split(":");
				// The text before the colon is kept untrimmed as the name, and a pair with no
				// colon or a score that is not a number throws during parsing.
				easyHashMap.get(Integer.parseInt(hsArray[1].trim())).add(hsArray[0]);
			}
			
			// A score is added once per name that holds it, so the scores list ends up as long as
			// the names list.
			for (Integer i : easyHashMap.keySet()) {
				for (int j = 0; j < easyHashMap.get(i).size(); j++)
					easyScores.add(i);
			}
			// Ascending order puts the highest score at the end of the list, where render starts.
			Collections.sort(easyScores);
			
			int prevScore = -1;
			for (Integer score : easyScores) {
				for (String name : easyHashMap.get(score)) {
					// A score shared by several names repeats in the list, but all of its names
					// are added on its first occurrence and the repeats add nothing.
					if (score != prevScore)
						easyNames.add(name);
				}
				prevScore = score;
			}
		}
	}
	
	/**
	 * Same steps as loadEasy, using the second slot of lines and the medium collections.
	 */
	private void loadMedium()
	{
		String[] lineArray;
		String[] hsArray;
		
		lines[1] = mySQL.getMedium();
		
		lines[1] = lines[1].trim();
		
		if(lines[1].compareTo("0") != 0 && lines[1] != null && lines[1].compareTo("") != 0 )
		{
			lineArray = lines[1].split(",");
			for (String s : lineArray) {
				hsArray = s.split(":");
				mediumHashMap.put(Integer.parseInt(hsArray[1].trim()), new ArrayList<String>());
			}
			for (String s : lineArray) {
				hsArray = s.split(":");
				mediumHashMap.get(Integer.parseInt(hsArray[1].trim())).add(hsArray[0]);
			}
			
			for (Integer i : mediumHashMap.keySet()) {
				for (int j = 0; j < mediumHashMap.get(i).size(); j++)
					mediumScores.add(i);
			}
			Collections.sort(mediumScores);
			
			int prevScore = -1;
			for (Integer score : mediumScores) {
				for (String name : mediumHashMap.get(score)) {
					if (score != prevScore)
						mediumNames.add(name);
				}
				prevScore = score;
			}
		}
	}
	
	/**
	 * Same steps as loadEasy, using the third slot of lines and the hard collections.
	 */
	private void loadHard()
	{
		String[] lineArray;
		String[] hsArray;
		
		lines[2] = mySQL.getHard();
		
		lines[2] = lines[2].trim();
		
		if(lines[2].compareTo("0") != 0 && lines[2] != null && lines[2].compareTo("") != 0 )
		{
			lineArray = lines[2].split(",");
			for (String s : lineArray) {
				hsArray = s.split(":");
				hardHashMap.put(Integer.parseInt(hsArray[1].trim()), new ArrayList<String>());
			}
			for (String s : lineArray) {
				hsArray = s.split(":");
				hardHashMap.get(Integer.parseInt(hsArray[1].trim())).add(hsArray[0]);
			}
			
			for (Integer i : hardHashMap.keySet()) {
				for (int j = 0; j < hardHashMap.get(i).size(); j++)
					hardScores.add(i);
			}
			Collections.sort(hardScores);
			
			int prevScore = -1;
			for (Integer score : hardScores) {
				for (String name : hardHashMap.get(score)) {
					if (score != prevScore)
						hardNames.add(name);
				}
				prevScore = score;
			}
		}
	}
	
	@Override
	public void render(float delta)
	{
		int i;
		float easyY;
		float mediumY;
		float hardY;
		if(ready)
		{
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			camera.update();

			// Draw 
			spriteBatch.setProjectionMatrix(camera.combined);
			spriteBatch.begin();
			{
				background.draw(spriteBatch);
				easy.draw(spriteBatch);
				medium.draw(spriteBatch);
				hard.draw(spriteBatch);
				easyY = easy.getY();
				// Walking the list from the end draws the highest score at the top, just under the
				// button's bottom edge.
				for (i = easyNames.size() - 1; i >= 0; i--) {
					font.draw(spriteBatch, easyNames.get(i) + ": " + easyScores.get(i), easy.getX() + 1.4f * assets.X_UNIT, easyY);
					// Each row moves down by the height of the text plus 10 units, so a long table
					// keeps going below the visible area.
					easyY -= font.getBounds(easyNames.get(i) + ": " + easyScores.get(i)).height + 10;
				}
				
				mediumY = medium.getY();
				for (i = mediumNames.size() - 1; i >= 0; i--) {
					font.draw(spriteBatch, mediumNames.get(i) + ": " + mediumScores.get(i), medium.getX() + 0.25f * assets.X_UNIT, mediumY);
					mediumY -= font.getBounds(mediumNames.get(i) + ": " + mediumScores.get(i)).height + 10;
				}
				
				hardY = hard.getY();
				for (i = hardNames.size() - 1; i >= 0; i--) {
					font.draw(spriteBatch, hardNames.get(i) + ": " + hardScores.get(i), hard.getX() + 1.25f * assets.X_UNIT, hardY);
					hardY -= font.getBounds(hardNames.get(i) + ": " + hardScores.get(i)).height + 10;
				}
			}
			spriteBatch.end();
		}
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
		// Without an internet connection the batch and the font were never made.
		if(ready)
		{
			spriteBatch.dispose();
			font.dispose();
		}
	}
	
	// Don't need to do anything in this method
	@Override
	public void resize(int width, int height)
	{
	}
}
