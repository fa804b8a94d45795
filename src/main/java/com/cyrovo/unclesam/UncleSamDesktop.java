/*
 * Starts the game in a 480 by 850 LWJGL desktop window. It passes in the desktop hooks and the
 * database connection, which connects before the window opens.
 */
package com.cyrovo.unclesam;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class UncleSamDesktop {
	private static UncleSamDesktop usd;
	
	public static void main (String[] args) {
		if (usd == null) {
			usd = new UncleSamDesktop();
		}
		new LwjglApplication(new UncleSamGame(new DesktopRequestHandler(), new DesktopMySQLConnection()), "Uncle Sam", 480, 850, false);
	}
}
