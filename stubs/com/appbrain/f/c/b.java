// Stand-in for the AppBrain SDK's ad answer: a list of entries, each with a key and a weight.
package com.appbrain.f.c;

public class b {

	private final String[] keys;
	private final int[] weights;

	public b(String[] keys, int[] weights) {
		this.keys = keys;
		this.weights = weights;
	}

	/** The number of entries. */
	public int g() {
		return keys.length;
	}

	public String a(int index) {
		return keys[index];
	}

	/** The weight of an entry. */
	public int g(int index) {
		return weights[index];
	}
}
