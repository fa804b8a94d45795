/*
 * High-score storage: one read per difficulty, and adding a score that can replace an existing
 * entry by id.
 */
package com.cyrovo.unclesam;

public interface MySQLConnection {
	public String getEasy();
	public String getMedium();
	public String getHard();
	public void addScore(String name, int score, String mode, int idToRemove);
}
