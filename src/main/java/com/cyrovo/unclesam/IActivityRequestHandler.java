/*
 * Platform hooks the game calls for ads, connectivity checks, short messages and sharing a score
 * with its difficulty.
 */
package com.cyrovo.unclesam;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public boolean hasInternet();
	public void showToast(String toastMessage);
	public void facebookConnect(int score, int difficulty);
	public void twitterConnect(int score, int difficulty);
}
