/*
 * Shows the saved high scores for each difficulty. The constructor reads three preference strings
 * and replaces any empty one with "none". It then parses each string into a names list and an
 * ascending scores list that line up index for index, and render draws these pairs from highest to
 * lowest beside rotated easy, medium and hard labels. checkFile must run before the three loaders,
 * since an empty string reaching the parser fails on the missing score. Input goes to an
 * HSInputProcessor installed here.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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
import com.cyrovo.unclesam.inputprocessors.HSInputProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HighScores implements Screen {

	private Assets	assets;
	private SpriteBatch	spriteBatch;
	private OrthographicCamera	camera;
	private Sprite	easy, medium, hard, background;
	private BitmapFont	font;
	/**
	 * For each difficulty, maps each score to the names that reached it, in the order they appear
	 * in the stored string.
	 */
	private HashMap<Integer, ArrayList<String>>	easyHashMap, mediumHashMap, hardHashMap;
	/**
	 * Names ordered so index i pairs with index i of the matching scores list; render relies on
	 * this pairing.
	 */
	private ArrayList<String>	easyNames, mediumNames, hardNames;
	/**
	 * Scores sorted ascending with one entry per stored pair, so a score held by two names appears
	 * twice.
	 */
	private ArrayList<Integer>	easyScores, mediumScores, hardScores;
	private float	adjustedHeight;
	private Preferences	highscores;
	private String[]	lines;

	public HighScores(Assets assets, final UncleSamGame game, IActivityRequestHandler requestHandler, MySQLConnection mySQL) {
		requestHandler.showAds(false);
		this.assets = assets;
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		
		easy = new Sprite(assets.easy);
		medium = new Sprite(assets.medium);
		hard = new Sprite(assets.hard);
		background = new Sprite(assets.background);
		
		font = new BitmapFont(Gdx.files.getFileHandle("data/sans-serif-outlined.fnt", Files.FileType.Internal), false);
		
		easyHashMap = new HashMap<Integer, ArrayList<String>>();
		mediumHashMap = new HashMap<Integer, ArrayList<String>>();
		hardHashMap = new HashMap<Integer, ArrayList<String>>();
		easyNames = new ArrayList<String>();
		mediumNames = new ArrayList<String>();
		hardNames = new ArrayList<String>();
		easyScores = new ArrayList<Integer>();
		mediumScores = new ArrayList<Integer>();
		hardScores = new ArrayList<Integer>();
		
		float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		// World width is fixed at 480 and the height follows the screen's aspect ratio: a 480x800
		// screen gives an aspect of 0.6 and a height of 480 / 0.6 = 800 units.
		adjustedHeight = 480 / aspectRatio;
		camera = new OrthographicCamera(480, adjustedHeight);
		// The vertical centre is the integer 212 (848 / 4), independent of adjustedHeight; the
		// background below is placed from this centre, so it still covers the whole view.
		camera.position.set(camera.viewportWidth / 2, 848 / 4, 0);
		
		background.setPosition(camera.position.x - (camera.viewportWidth / 2), camera.position.y - (camera.viewportHeight / 2));
		background.setSize(camera.viewportWidth, camera.viewportHeight);
		// Each label is turned a quarter turn, so its width and height are swapped to keep the
		// drawn shape. easy rises 1.25 Y_UNIT above the view's top edge, and each later label's
		// top reaches 1.25 Y_UNIT (1 for hard) into the label above.
		easy.rotate90(false);
		easy.setSize(easy.getHeight(), easy.getWidth());
		easy.setPosition(camera.position.x - (camera.viewportWidth / 2), camera.position.y + (camera.viewportHeight / 2) - easy.getHeight() + (assets.Y_UNIT * 1.25f));
		
		medium.rotate90(false);
		medium.setSize(medium.getHeight(), medium.getWidth());
		medium.setPosition(camera.position.x - (camera.viewportWidth / 2), easy.getY() - medium.getHeight() + (assets.Y_UNIT * 1.25f));
		
		hard.rotate90(false);
		hard.setSize(hard.getHeight(), hard.getWidth());
		hard.setPosition(camera.position.x - (camera.viewportWidth / 2), medium.getY() - hard.getHeight() + (assets.Y_UNIT * 1f));
		
		Gdx.input.setInputProcessor(new HSInputProcessor(assets, game, requestHandler, mySQL));
		// Keys never written read back as empty strings, which checkFile turns into "none".
		highscores = Gdx.app.getPreferences("unclesam-highscores");
		lines = new String[3];
		lines[0] =  highscores.getString("easyhighscores");
		lines[1] =  highscores.getString("mediumhighscores");
		lines[2] =  highscores.getString("hardhighscores");
		checkFile(lines);
		loadEasy();
		loadMedium();
		loadHard();
	}
	
	/**
	 * Replaces each empty entry of lines with "none" in place and writes it to the matching key
	 * (index 0, 1, 2 for easy, medium, hard). It flushes after each change so the placeholder
	 * persists.
	 */
	public void checkFile(String[] lines) {
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].compareTo("") == 0) {
				lines[i] = "none";
				switch (i) {
				case 0:
					highscores.putString("easyhighscores", lines[i]);
					break;
				case 1:
					highscores.putString("mediumhighscores", lines[i]);
					break;
				case 2:
					highscores.putString("hardhighscores", lines[i]);
					break;
				}
				highscores.flush();
			}
		}
	}
	
	// Entries are stored as comma-separated "name:score" pairs
	private void loadEasy() {
		// Parses in three passes: make a name list per distinct score, append the names to it,
		// then emit each score once per name and sort. A pair without a colon or with a
		// non-integer score makes the split or parseInt throw, and the exception leaves the
		// constructor.
		if (lines[0].compareTo("none") != 0) {
			String[] lines = this.lines[0].split(",");
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				// A repeated score replaces its list with a fresh empty one, which loses nothing
				// because names are only added in the next loop.
				easyHashMap.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
			}
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				easyHashMap.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
			}
			
			for (int key : easyHashMap.keySet()) {
				for (int i = 0; i < easyHashMap.get(key).size(); i++) {
					easyScores.add(key);
				}
			}
			Collections.sort(easyScores);
			
			// A score's names are added only on its first appearance in the sorted list, which
			// keeps names aligned with scores: "ann:5,bob:3,cy:5" gives scores [3, 5, 5] and names
			// [bob, ann, cy].
			int prevScore = -1;
			for (int score : easyScores) {
				for (String name : easyHashMap.get(score)) {
					if (score != prevScore) {
						easyNames.add(name);
					}
				}
				prevScore = score;
			}
		}
	}
	
	private void loadMedium() {
		// Same parsing as loadEasy, applied to the medium string and lists.
		if (lines[1].compareTo("none") != 0) {
			String[] lines = this.lines[1].split(",");
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				mediumHashMap.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
			}
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				mediumHashMap.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
			}
			
			for (int key : mediumHashMap.keySet()) {
				for (int i = 0; i < mediumHashMap.get(key).size(); i++) {
					mediumScores.add(key);
				}
			}
			Collections.sort(mediumScores);
			
			int prevScore = -1;
			for (int score : mediumScores) {
				for (String name : mediumHashMap.get(score)) {
					if (score != prevScore) {
						mediumNames.add(name);
					}
				}
				prevScore = score;
			}
		}
	}
	
	private void loadHard() {
		// Same parsing as loadEasy, applied to the hard string and lists.
		if (lines[2].compareTo("none") != 0) {
			String[] lines = this.lines[2].split(",");
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				hardHashMap.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
			}
			for (String highscore : lines) {
				String[] hsArray = highscore.split(":");
				hardHashMap.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
			}
			
			for (int key : hardHashMap.keySet()) {
				for (int i = 0; i < hardHashMap.get(key).size(); i++) {
					hardScores.add(key);
				}
			}
			Collections.sort(hardScores);
			
			int prevScore = -1;
			for (int score : hardScores) {
				for (String name : hardHashMap.get(score)) {
					if (score != prevScore) {
						hardNames.add(name);
					}
				}
				prevScore = score;
			}
		}
	}

	@Override
	public void render(float delta) {
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		background.draw(spriteBatch);
		easy.draw(spriteBatch);
		medium.draw(spriteBatch);
		hard.draw(spriteBatch);
		
		// Rows start half a Y_UNIT below the view's top and step down by each line's text height
		// plus 10 units.
		float offset = camera.position.y + (camera.viewportHeight / 2) - assets.Y_UNIT / 2;
		// Walks from the last index so the highest score comes first; each line starts at the
		// right edge of its label.
		for (int i = easyNames.size() - 1; i >= 0; i--) {
			font.draw(spriteBatch, easyNames.get(i) + ": " + easyScores.get(i), easy.getX() + easy.getWidth(), offset);
			offset -= font.getBounds(easyNames.get(i) + ": " + easyScores.get(i)).height + 10;
		}
		// Medium and hard rows restart from their own label's top, with hard inset by 1.4 Y_UNIT
		// instead of 0.5.
		offset = medium.getY() + medium.getHeight() - (assets.Y_UNIT / 2);
		for (int i = mediumNames.size() - 1; i >= 0; i--) {
			font.draw(spriteBatch, mediumNames.get(i) + ": " + mediumScores.get(i), medium.getX() + medium.getWidth(), offset);
			offset -= font.getBounds(mediumNames.get(i) + ": " + mediumScores.get(i)).height + 10;
		}
		offset = hard.getY() + hard.getHeight() - (assets.Y_UNIT * 1.4f);
		for (int i = hardNames.size() - 1; i >= 0; i--) {
			font.draw(spriteBatch, hardNames.get(i) + ": " + hardScores.get(i), hard.getX() + hard.getWidth(), offset);
			offset -= font.getBounds(hardNames.get(i) + ": " + hardScores.get(i)).height + 10;
		}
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
		// The sprites draw textures held by Assets, so only the batch and font created here are
		// freed.
		spriteBatch.dispose();
		font.dispose();
	}
	
}
