// Stand-in for Google's ad size: only the banner constant that MainActivity uses.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * BANNER carries no size here, whereas the real constant is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
