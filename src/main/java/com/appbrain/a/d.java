/*
 * Splices ad rows into a wrapped ListAdapter and maps each combined position back to a wrapped
 * position through the ascending adPositions list. Slots are chosen in notifyDataSetChanged, which
 * the constructor runs once and a DataSetObserver runs on each change of the wrapped adapter. New
 * rows may get an ad depending on a random skip, the distance to the previous ad and the time
 * since the last one; a shrinking count drops slots from the end. getView creates one ad holder
 * per slot and caches up to eight, while createAdView and the a(...) setters decide how one ad row
 * is laid out.
 */
package com.appbrain.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrainBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class d extends BaseAdapter implements AdListAdapter, com.appbrain.d.a {
	/**
	 * Wrapped row count at the previous notifyDataSetChanged; because it starts at 0, the first
	 * call treats every wrapped row as new.
	 */
	private int lastCount;
	private long lastAdTime;
	private final ListAdapter wrapped;
	final Context context;
	Runnable pendingRefresh;
	private final int minDistance;
	private final int maxDistance;
	private final long minInterval;
	private final double skipChance;
	/**
	 * A null factory selects the built-in layout in createAdView, and the ids below are then not
	 * used.
	 */
	AdListAdapter.a layoutFactory;
	int iconId;
	int titleId;
	int descriptionId;
	private Runnable onAdsChanged;

	// Use linked hashmap for implementation of a simple LRU cache
	private final LinkedHashMap<Integer, View> adViews = new LinkedHashMap<Integer, View>() {
		@Override
		protected final boolean removeEldestEntry(Map.Entry<Integer, View> entry) {
			// Eviction happens once a ninth view is put. The map keeps insertion order, so the
			// view put earliest goes first and is rebuilt by getView if its position is asked for
			// again.
			return d.this.adViews.size() > 8;
		}
	};
	/**
	 * Indices in the combined list, ads included, where ads sit, kept ascending.
	 */
	private final List<Integer> adPositions = new ArrayList<Integer>();

	d(Context context, ListAdapter wrapped) {
		this.context = context;
		this.wrapped = wrapped;

		m config = m.a();
		this.minDistance = config.a("lstadsmn", 10);
		this.maxDistance = config.a("lstadsmx", 40);
		// Seconds are scaled to ms: the default 120 gives 120000.
		this.minInterval = config.a("lstadstm", 2 * 60) * 1000L;
		// Chance that a new row is passed over for an ad; with 0.75 about one new row in four is
		// even considered.
		this.skipChance = config.a("lstadsrn", 0.75);

		// Init cached ads
		u.a().a(context, com.appbrain.f.c.h.IN_STREAM_AD, null, null,
				true);
		// Runs the placement pass over the rows already in the wrapped adapter, so getCount
		// includes their ads from the start.
		notifyDataSetChanged();

		// Keeps slots in step with the wrapped adapter: a change goes through the placement pass,
		// and an invalidation drops all slots.
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public final void onChanged() {
				d.this.notifyDataSetChanged();
			}

			@Override
			public final void onInvalidated() {
				d.this.notifyDataSetInvalidated();
			}
		});
	}

	/**
	 * Builds the view of a single ad, either the default layout or one inflated
	 * from the layout factory set on the adapter.
	 */
	static View createAdView(d adapter, String title, String description, String iconUrl,
			View.OnClickListener listener) {
		View view;
		if (adapter.layoutFactory == null) {
			int padding = cmn.m.b(8.0F);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(cmn.m.b(40.0F), cmn.m.b(40.0F));
			iconParams.rightMargin = padding;
			ImageView icon = new ImageView(adapter.context);
			icon.setLayoutParams(iconParams);
			cmn.s.b(icon, iconUrl);
			TextView titleView = new TextView(adapter.context);
			titleView.setText(title);
			titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
			titleView.setTextSize(14.0F);
			TextView descriptionView = new TextView(adapter.context);
			descriptionView.setText(description);
			descriptionView.setTextSize(12.0F);
			LinearLayout textLayout = new LinearLayout(adapter.context);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.addView(titleView);
			textLayout.addView(descriptionView);
			// Only the pressed state gets a drawable: the title text color at alpha 64 of 255.
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[]{android.R.attr.state_pressed},
					new ColorDrawable(titleView.getTextColors().withAlpha(64).getDefaultColor()));
			LinearLayout layout = new LinearLayout(adapter.context);
			view = layout;
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(padding, padding, padding, padding);
			layout.addView(icon);
			layout.addView(textLayout);
			layout.setOnClickListener(listener);
			cmn.a.a().a(view, background);
		} else {
			// Each factory call gives a fresh view; the icon and title are looked up by the ids
			// set through a(...) and made visible.
			view = adapter.layoutFactory.a();
			view.setOnClickListener(listener);
			ImageView icon = (ImageView) view.findViewById(adapter.iconId);
			ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
			// A WRAP_CONTENT size is replaced with cmn.m.b(40).
			if (iconParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				iconParams.width = cmn.m.b(40.0F);
			}
			if (iconParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				iconParams.height = cmn.m.b(40.0F);
			}
			icon.setVisibility(View.VISIBLE);
			cmn.s.b(icon, iconUrl);
			TextView titleView = (TextView) view.findViewById(adapter.titleId);
			titleView.setVisibility(View.VISIBLE);
			// Equal ids put title and description into one view, separated by a blank line; a(...)
			// only lets this through when cmn.h.b accepts the package name.
			if (adapter.titleId == adapter.descriptionId) {
				titleView.setText(title + "\n\n" + description);
			} else {
				titleView.setText(title);
				// A description id of 0 leaves the description out.
				if (adapter.descriptionId != 0) {
					TextView descriptionView = (TextView) view.findViewById(adapter.descriptionId);
					descriptionView.setVisibility(View.VISIBLE);
					descriptionView.setText(description);
				}
			}
		}
		return view;
	}

	public final void a(final int layoutId, int iconId, int titleId,
			int descriptionId) {
		// A zero layout id is rejected before any field changes.
		if (layoutId == 0) {
			throw new IllegalArgumentException("Layout ID is missing");
		}
		a(new AdListAdapter.a() {
			@Override
			public final View a() {
				// Inflating with no parent means the layout_ attributes on the layout's root are
				// not applied.
				return LayoutInflater.from(d.this.context).inflate(layoutId, null);
			}
		}, iconId, titleId, descriptionId);
	}
	
	/**
	 * Stores the factory and ids first and checks them afterwards, so a call that throws still
	 * leaves the new values in place.
	 */
	public final void a(AdListAdapter.a layoutFactory, int iconId, int titleId, int descriptionId) {
		this.layoutFactory = layoutFactory;
		this.iconId = iconId;
		this.titleId = titleId;
		this.descriptionId = descriptionId;
		if (iconId == 0) {
			throw new IllegalArgumentException("Layout view ID iconId is missing");
		}
		if (titleId == 0) {
			throw new IllegalArgumentException("Layout view ID titleId is missing");
		}
		// The description id checks apply only when cmn.h.b returns false for the package name.
		if (!cmn.h.b(context.getPackageName())) {
			if (descriptionId == 0) {
				throw new IllegalArgumentException("Layout view ID descriptionId is missing");
			}
			if (titleId == descriptionId) {
				throw new IllegalArgumentException("Layout view ID titleId and descriptionId are not unique.");
			}
		}
	}
	
	@Override
	public final int getCount() {
		// Each ad slot adds one row to the wrapped count.
		return wrapped.getCount() + adPositions.size();
	}

	@Override
	public final Object getItem(int position) {
		position = getItemPosition(position);
		// Ad rows have no item, so they give null here and -1 from getItemId.
		return position == -1 ? null : wrapped.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		position = getItemPosition(position);
		return position == -1 ? -1 : wrapped.getItemId(position);
	}

	/**
	 * Returns the position of the item at the given position ignoring the inserted ads,
	 * or -1 if an ad is at that position.
	 */
	@Override
	public final int getItemPosition(int position) {
		// Counts the ads before position in ascending adPositions. With adPositions=[10,25]: 10
		// gives -1, 12 gives 11 and 30 gives 28.
		int count = 0;
		for (int adPosition : adPositions) {
			if (adPosition == position) {
				return -1;
			} 
			if (adPosition > position) {
				break;
			}
			count++;
		}
		return position - count;
	}

	@Override
	public final int getItemViewType(int position) {
		position = getItemPosition(position);
		// -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle ad rows and
		// never hands one to the wrapped adapter as convertView.
		return position != -1 ? wrapped.getItemViewType(position) : -1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int itemPosition = getItemPosition(position);
		if (itemPosition == -1) {
			// Keyed by combined position, so an ad keeps the same view while its slot stays put.
			Integer cacheKey = position;
			View bannerHolder = adViews.get(cacheKey);
			if (bannerHolder == null) {
				// The load callback only prepares pendingRefresh; nothing here runs it.
				AppBrainBanner adHolder = x.a(context, new y() {
					@Override
					public final void a(final boolean success) {
						// A load result that arrives while pendingRefresh is still set throws
						// IllegalStateException.
						if (d.this.pendingRefresh != null) {
							throw new IllegalStateException();
						}
						d.this.pendingRefresh = new Runnable() {
							@Override
							public void run() {
								d.this.notifyDataSetChanged();
								if (d.this.onAdsChanged != null) {
									d.this.onAdsChanged.run();
								}
							}
						};
					}
				});
				// The holder goes into a FrameLayout, and that wrapper is what is cached and
				// returned.
				bannerHolder = new FrameLayout(context);
				((FrameLayout)bannerHolder).addView(adHolder);
				adViews.put(cacheKey, bannerHolder);
			}
			return bannerHolder;
		} else {
			// Normal rows go to the wrapped adapter at their shifted position.
			return wrapped.getView(itemPosition, convertView, parent);
		}
	}

	@Override
	public final int getViewTypeCount() {
		// Ad rows use the ignore type, so no extra view type is counted for them.
		return wrapped.getViewTypeCount();
	}

	@Override
	public final ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	@Override
	public final boolean isEnabled(int position) {
		position = getItemPosition(position);
		// Ad rows are disabled, so the list treats them as not selectable or clickable.
		return position == -1 ? false : wrapped.isEnabled(position);
	}

	@Override
	public final void notifyDataSetChanged() {
		int count = wrapped.getCount();
		if (count < lastCount) {
			// Remove ads if necessary
			while (adPositions.size() > 0
					&& adPositions.get(adPositions.size() - 1) - adPositions.size() >= count) {
				Integer pos = adPositions.remove(adPositions.size() - 1);
				adViews.remove(pos);
			}
		} else if (count > lastCount) {
			for (int i = lastCount; i < count; i++) {
				// Math.random() is in [0,1), so a row is skipped when the draw falls below
				// skipChance.
				if (!(skipChance > Math.random())) {
					// With slots [10] and i = 30, the ad would land at 31, a distance of 21 from
					// the previous ad.
					int previousPos = adPositions.size() == 0 ? -1 : adPositions.get(adPositions.size() - 1);
					// i + adPositions.size() is the combined index the ad would take. With no earlier
					// ad previousPos is -1, giving a distance of i+1.
					int distToPreviousAd = i + adPositions.size() - previousPos;
					long now = System.currentTimeMillis();
					// An ad goes in whenever the gap exceeds maxDistance (default 40). It also goes in
					// when the gap exceeds minDistance (default 10) and minInterval ms have passed
					// since the last one; lastAdTime starts at 0, so the first time check passes.
					if (distToPreviousAd > maxDistance
							|| (distToPreviousAd > minDistance && now > lastAdTime + minInterval)) {
						lastAdTime = now;
						if (onAdsChanged != null) {
							onAdsChanged.run();
						}
						// i only grows, so appended positions keep adPositions ascending, which
						// getItemPosition relies on.
						adPositions.add(i + adPositions.size());
					}
				}
			}
		}
		// Stored after the pass, so the next call only looks at rows added or removed since then.
		lastCount = count;
		super.notifyDataSetChanged();
	}

	@Override
	public final void notifyDataSetInvalidated() {
		// All ad positions and cached ad views are dropped; lastCount is kept.
		adPositions.clear();
		// Cached views are dropped along with their slots, since they are keyed by position.
		adViews.clear();
		super.notifyDataSetInvalidated();
	}
}
