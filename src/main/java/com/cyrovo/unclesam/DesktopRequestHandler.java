/*
 * The desktop version of the platform hooks. Ads and sharing do nothing, internet is always
 * reported as available, and toasts appear as modal Swing dialogs.
 */
package com.cyrovo.unclesam;

import javax.swing.JOptionPane;

public class DesktopRequestHandler implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) { }

	@Override
	public boolean hasInternet() {
		return true;
	}

	@Override
	public void showToast(String toastMessage) {
		JOptionPane.showMessageDialog(null, toastMessage);
	}

	@Override
	public void facebookConnect(int score, int difficulty) { }

	@Override
	public void twitterConnect(int score, int difficulty) { }
}
