package com.appbrain.a;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class u {
	private static u instance;
	private final Random random = new Random();
	private com.appbrain.f.c.b cachedAd;
	private cmn.w loadTask;
	private final List<cmn.l> callbacks = new ArrayList<cmn.l>();
	private String lastPickedKey;
	private long loadTime = Long.MIN_VALUE;

	public static u a() {
		if (instance == null) {
			instance = new u();
		}
		return instance;
	}
	
	/**
	 * Loads an ad and, if storeResult is true, saves it to cachedAd.
	 */
	private void a(final Context context, final com.appbrain.f.c.h type, final String tag, final boolean storeResult) {
		// Only one load runs at a time. Callbacks added meanwhile get that load's result, even if
		// it was started with other type or tag.
		if (loadTask != null) {
			return;
		}
		loadTask = new cmn.w() {
			@Override
			protected final Object a() {
				com.appbrain.f.c.f.a builder = com.appbrain.f.c.f.p();
				if (type != null) {
					builder.a(type);
				}
				if (!TextUtils.isEmpty(tag)) {
					String tag2 = tag;
					// Tags are cut to 20 characters.
					if (tag2.length() > 20) {
						tag2 = tag2.substring(0, 20);
					}
					builder.a(tag2);
				}
				try {
					return com.appbrain.a.c.a(context).a(builder.d());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected final void a(Object result) {
				com.appbrain.f.c.b ad = (com.appbrain.f.c.b) result;
				long elapsedRealtime = SystemClock.elapsedRealtime();
				if (storeResult) {
					u.this.cachedAd = ad;
					if (u.this.cachedAd == null) {
						// If no ad, retry in 2 minutes
						u.this.loadTime = elapsedRealtime - 420000L + 120000L;
					} else {
						u.this.loadTime = elapsedRealtime;
					}
				}
				u.this.loadTask = null;
				// Waiting callbacks get the result, null included, even when it is not stored.
				for (cmn.l callback : u.this.callbacks) {
					callback.a(ad);
				}
				u.this.callbacks.clear();
			}
		}.a(new Void[0]);
	}

	/**
	 * Picks one of the entries in the ad at random, weighted, and returns its index.
	 * Returns -1 if there are no matches. The entry picked last time is skipped.
	 */
	public final int a(Context context, com.appbrain.f.c.b ad) {
		int totalWeight = 0;
		// Consider only the entries other than the one picked last time
		// that cmn.g does not reject.
		Set<Integer> matches = new HashSet<Integer>();
		String currentKey;
		String lastKey = this.lastPickedKey;
		for (int i = 0; i < ad.g(); i++) {
			currentKey = ad.a(i);
			// If the only usable entry is the one picked last, the result is -1.
			if (!currentKey.equals(lastKey) && !cmn.g.a(context, currentKey)) {
				matches.add(i);
			}
		}
		
		if (matches.isEmpty()) {
			return -1;
		}
		
		for (Integer currentIndex : matches) {
			totalWeight += ad.g(currentIndex);
		}
		// Weights 3 and 1 give nextInt(4): 0-2 picks the first, 3 the second. A zero total makes
		// nextInt throw IllegalArgumentException.
		int randomWeight = random.nextInt(totalWeight);
		int nextIndex;
		for (Integer currentIndex : matches) {
			randomWeight -= ad.g(currentIndex);
			if (randomWeight < 0) {
				nextIndex = currentIndex;
				this.lastPickedKey = ad.a(nextIndex);
				return nextIndex;
			}
		}
		return -1;
	}
	
	/**
	 * If cacheable is set and an ad is cached, passes it to the callback and reloads
	 * it when it is too old. Otherwise loads a new ad and calls back when done loading.
	 * 
	 * @param type		Type of ad. May be NULL.
	 * @param tag		Any tag to associate this ad with. May be NULL.
	 * @param callback	The callback will only be called if this is not null.
	 * @param cacheable	If true, will store the result in cachedAd and if present, use the previous result from cachedAd.
	 */
	public final void a(Context context, com.appbrain.f.c.h type, String tag, cmn.l callback, boolean cacheable) {
		if (cachedAd == null || !cacheable) {
			// No cached ad to use, so always load
			if (callback != null) {
				callbacks.add(callback);
			}
			a(context, type, tag, cacheable);
		} else {
			// A cache older than 7 minutes starts a reload, yet the old ad is still handed to the
			// callback at once.
			if (loadTime < SystemClock.elapsedRealtime() - 420000L) {
				a(context, type, tag, cacheable);
			}
			if (callback != null) {
				callback.a(cachedAd); 
			}
		}
	}
}
