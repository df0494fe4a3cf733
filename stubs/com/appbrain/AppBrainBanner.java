// Stand-in for the AppBrain SDK's banner: an empty view; a banner never loads.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

	public AppBrainBanner(Context context) {
		super(context);
	}
}
