// Stand-in for Google's ad banner, which no registry here serves: an empty view that loads
// and shows nothing. Only the members that MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The id is dropped here. The real AdView keeps it and uses it when it loads an ad.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
