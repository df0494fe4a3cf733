// Stand-in for the AppBrain SDK's ad server client: the server answers no ad.
package com.appbrain.a;

import android.content.Context;

import com.appbrain.f.c.b;
import com.appbrain.f.c.f;

public final class c {

	private static final c INSTANCE = new c();

	public static c a(Context context) {
		return INSTANCE;
	}

	/** Asks for an ad: there is none, so null. */
	public b a(f request) {
		return null;
	}
}
