// Stand-in for the AppBrain SDK's remote settings: every setting gives the default it is asked with.
package com.appbrain.a;

public final class m {

	private static final m INSTANCE = new m();

	public static m a() {
		return INSTANCE;
	}

	public int a(String key, int defaultValue) {
		return defaultValue;
	}

	public double a(String key, double defaultValue) {
		return defaultValue;
	}
}
