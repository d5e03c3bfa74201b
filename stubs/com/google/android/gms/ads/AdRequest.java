// Stand-in for Google's ad request: it carries nothing, since the stand-in AdView loads nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	/**
	 * Unlike the real Builder, this one offers no setters, such as addKeyword, before build.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
