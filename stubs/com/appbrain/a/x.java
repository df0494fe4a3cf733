// Stand-in for the AppBrain SDK's banner factory: the banner it makes never loads, so the listener
// is never called.
package com.appbrain.a;

import android.content.Context;

import com.appbrain.AppBrainBanner;

public final class x {

	public static AppBrainBanner a(Context context, y listener) {
		return new AppBrainBanner(context);
	}
}
