/*
 * Builds a game that runs in tests without a window. It fills libGDX's static Gdx fields with real
 * file and preference handling under a temporary folder and Mockito mocks for the rest, then
 * creates the game and renders one frame. The mocks record the last input processor and text-input
 * listener the game registers, so tap and key reach whatever screen is current, and tests can
 * answer name prompts. Gdx fields are static, so each new instance replaces them for every earlier
 * one.
 */
package com.cyrovo.unclesam;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * libGDX 0.9.9 set up for tests without a display or sound card: the LWJGL backend's files, the
 * natives and real preferences in a temporary folder; the application, graphics, GL, audio and
 * input as Mockito mocks. The game starts as UncleSamDesktop starts it, in a 480x850 window.
 */
public class HeadlessGdx {

	public final UncleSamGame game;
	public final IActivityRequestHandler requestHandler;
	public final File prefsFolder;
	/**
	 * Every Music the game creates, in order of creation.
	 */
	public final List<Music> music = new ArrayList<Music>();
	/**
	 * The processor last passed to Gdx.input.setInputProcessor; tap and key send their events to
	 * it.
	 */
	public InputProcessor processor;
	/**
	 * The listener from the latest getTextInput call; it stays null until the game asks for text.
	 */
	public Input.TextInputListener textInput;

	public HeadlessGdx(boolean online) throws Exception {
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		prefsFolder = Files.createTempDirectory("unclesam-prefs").toFile();
		final Map<String, Preferences> preferences = new HashMap<String, Preferences>();
		Gdx.app = mock(Application.class);
		// Each name maps to one Preferences, created on first request as a file in prefsFolder, so
		// repeated calls share unsaved values and flush writes that file.
		when(Gdx.app.getPreferences(anyString())).thenAnswer(call -> preferences.computeIfAbsent(
				call.getArgument(0), name -> new LwjglPreferences(Gdx.files.absolute(new File(prefsFolder, name).getPath()))));
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(850);
		// A fixed frame of 1/60 s, so 60 renders make one second of game time.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(Gdx.app.getGraphics()).thenReturn(Gdx.graphics);
		Gdx.gl = Gdx.gl10 = mock(GL10.class);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(call -> {
			Music newMusic = mock(Music.class);
			music.add(newMusic);
			return newMusic;
		});
		Gdx.input = mock(Input.class);
		// Input is a mock, so the processor is only recorded, not installed.
		doAnswer(call -> processor = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		doAnswer(call -> textInput = call.getArgument(0)).when(Gdx.input).getTextInput(any(), anyString(), any());

		requestHandler = mock(IActivityRequestHandler.class);
		when(requestHandler.hasInternet()).thenReturn(online);
		// Offline, the game gets a mocked MySQLConnection whose methods return Mockito defaults
		// (null, 0, false); online, it gets the real desktop connection.
		game = new UncleSamGame(requestHandler, online ? new DesktopMySQLConnection() : mock(MySQLConnection.class));
		game.create();
		game.render();
	}

	/** A tap at screen coordinates (origin top left), then a frame. */
	public void tap(int x, int y) {
		// The processor is read once, so if the press switches screens the release still goes to
		// the screen that got the press.
		InputProcessor tapped = processor;
		tapped.touchDown(x, y, 0, 0);
		tapped.touchUp(x, y, 0, 0);
		game.render();
	}

	/** A key pressed and released, then a frame. */
	public void key(int keycode) {
		InputProcessor pressed = processor;
		pressed.keyDown(keycode);
		pressed.keyUp(keycode);
		game.render();
	}

	public Preferences preferences(String name) {
		return Gdx.app.getPreferences(name);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) throws Exception {
		// Walks up from the runtime class so fields declared in a superclass are found;
		// NoSuchFieldException is rethrown only once Object has been searched.
		for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) throw e;
			}
		}
	}

	/** Runs SQL as the game's database account, on the database that unclesam.db.url names. */
	public static void sql(String... statements) throws Exception {
		// A new connection per call, closed in finally even when a statement fails; statements run
		// in the given order.
		Connection connection = DriverManager.getConnection(System.getProperty("unclesam.db.url"), "DB_USERNAME", "DB_PASSWORD");
		try {
			Statement statement = connection.createStatement();
			for (String sql : statements) statement.executeUpdate(sql);
		} finally {
			connection.close();
		}
	}
}
