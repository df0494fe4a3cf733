package com.appbrain.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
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
	private int m_2;
	private long n;
	private final ListAdapter f;
	final Context e;
	Runnable p;
	private final int a_4;
	private final int b;
	private final long c_3;
	private final double d_2;
	AdListAdapter.a i;
	int j;
	int k;
	int l;
	private Runnable o;

	// Use linked hashmap for implementation of a simple LRU cache
	private final LinkedHashMap h_2 = new LinkedHashMap() {
		@Override
		protected final boolean removeEldestEntry(Map.Entry entry) {
			// With the default constructor entries keep insertion order, so a ninth ad view evicts
			// the one created first, whichever was read last.
			return d.this.h_2.size() > 8;
		}
	};
	private final List g = new ArrayList();

	d(Context context, ListAdapter wrapped) {
		this.e = context;
		this.f = wrapped;

		m config = m.a();
		this.a_4 = config.a("lstadsmn", 10);
		this.b = config.a("lstadsmx", 40);
		// The setting is in seconds; the default 120 becomes 120000 ms.
		this.c_3 = config.a("lstadstm", 2 * 60) * 1000L;
		this.d_2 = config.a("lstadsrn", 0.75);

		// Init cached ads
		u.a().a(context, com.appbrain.f.c.h.IN_STREAM_AD, null, null,
				true);
		// Runs before the observer is registered, so ad spots are placed for the items already
		// present.
		notifyDataSetChanged();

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
	static View access$2500(d adapter, String title, String description, String iconUrl,
			View.OnClickListener listener) {
		View view;
		if (adapter.i == null) {
			int padding = cmn.m.b(8.0F);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(cmn.m.b(40.0F), cmn.m.b(40.0F));
			iconParams.rightMargin = padding;
			ImageView icon = new ImageView(adapter.e);
			icon.setLayoutParams(iconParams);
			cmn.s.b(icon, iconUrl);
			TextView titleView = new TextView(adapter.e);
			titleView.setText(title);
			titleView.setTypeface(titleView.getTypeface(), 1);
			titleView.setTextSize(14.0F);
			TextView descriptionView = new TextView(adapter.e);
			descriptionView.setText(description);
			descriptionView.setTextSize(12.0F);
			LinearLayout textLayout = new LinearLayout(adapter.e);
			textLayout.setOrientation(1);
			textLayout.addView(titleView);
			textLayout.addView(descriptionView);
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[]{android.R.attr.state_pressed},
					new ColorDrawable(titleView.getTextColors().withAlpha(64).getDefaultColor()));
			LinearLayout layout = new LinearLayout(adapter.e);
			view = layout;
			layout.setOrientation(0);
			layout.setGravity(16);
			layout.setPadding(padding, padding, padding, padding);
			layout.addView(icon);
			layout.addView(textLayout);
			layout.setOnClickListener(listener);
			cmn.a.a().a(view, background);
		} else {
			view = adapter.i.a();
			view.setOnClickListener(listener);
			ImageView icon = (ImageView) view.findViewById(adapter.j);
			ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
			// -2 is WRAP_CONTENT; such a size is replaced with cmn.m.b(40).
			if (iconParams.width == -2) {
				iconParams.width = cmn.m.b(40.0F);
			}
			if (iconParams.height == -2) {
				iconParams.height = cmn.m.b(40.0F);
			}
			icon.setVisibility(0);
			cmn.s.b(icon, iconUrl);
			TextView titleView = (TextView) view.findViewById(adapter.k);
			titleView.setVisibility(0);
			// When title and description share one view they are joined by a blank line. A
			// descriptionId of 0 leaves the description out.
			if (adapter.k == adapter.l) {
				titleView.setText(title + "\n\n" + description);
			} else {
				titleView.setText(title);
				if (adapter.l != 0) {
					TextView descriptionView = (TextView) view.findViewById(adapter.l);
					descriptionView.setVisibility(0);
					descriptionView.setText(description);
				}
			}
		}
		return view;
	}

	public final void a(final int layoutId, int iconId, int titleId,
			int descriptionId) {
		if (layoutId == 0) {
			throw new IllegalArgumentException("Layout ID is missing");
		}
		a(new AdListAdapter.a() {
			@Override
			public final View a() {
				return LayoutInflater.from(d.this.e).inflate(layoutId, null);
			}
		}, iconId, titleId, descriptionId);
	}
	
	public final void a(AdListAdapter.a layoutFactory, int iconId, int titleId, int descriptionId) {
		this.i = layoutFactory;
		this.j = iconId;
		this.k = titleId;
		this.l = descriptionId;
		if (iconId == 0) {
			throw new IllegalArgumentException("Layout view ID iconId is missing");
		}
		if (titleId == 0) {
			throw new IllegalArgumentException("Layout view ID titleId is missing");
		}
		// The descriptionId checks apply only when cmn.h.b returns false for the package name.
		if (!cmn.h.b(e.getPackageName())) {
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
		return f.getCount() + g.size();
	}

	@Override
	public final Object getItem(int position) {
		position = getItemPosition(position);
		return position == -1 ? null : f.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		position = getItemPosition(position);
		return position == -1 ? -1 : f.getItemId(position);
	}

	/**
	 * Returns the position of the item at the given position ignoring the inserted ads,
	 * or -1 if an ad is at that position.
	 */
	@Override
	public final int getItemPosition(int position) {
		// Counts the ads before position in ascending g. With g=[10,25]: 10 gives -1, 12 gives 11
		// and 30 gives 28.
		int count = 0;
		for (int o : (List<Integer>) g) {
			if (o == position) {
				return -1;
			} 
			if (o > position) {
				break;
			}
			count++;
		}
		return position - count;
	}

	@Override
	public final int getItemViewType(int position) {
		position = getItemPosition(position);
		return position != -1 ? f.getItemViewType(position) : -1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int itemPosition = getItemPosition(position);
		if (itemPosition == -1) {
			// Ad views are cached by combined position and never built from convertView.
			Integer cacheKey = position;
			View bannerHolder = (View) h_2.get(cacheKey);
			if (bannerHolder == null) {
				AppBrainBanner adHolder = x.a(e, new y() {
					@Override
					public final void a(final boolean success) {
						// A load result that arrives while p is still set throws
						// IllegalStateException.
						if (d.this.p != null) {
							throw new IllegalStateException();
						}
						d.this.p = new Runnable() {
							@Override
							public void run() {
								d.this.notifyDataSetChanged();
								if (d.this.o != null) {
									d.this.o.run();
								}
							}
						};
					}
				});
				bannerHolder = new FrameLayout(e);
				((FrameLayout)bannerHolder).addView(adHolder);
				h_2.put(cacheKey, bannerHolder);
			}
			return bannerHolder;
		} else {
			return f.getView(itemPosition, convertView, parent);
		}
	}

	@Override
	public final int getViewTypeCount() {
		// Ads report type -1, which ListView treats as a type to ignore, so ad views are not
		// recycled into wrapped rows.
		return f.getViewTypeCount();
	}

	@Override
	public final ListAdapter getWrappedAdapter() {
		return f;
	}

	@Override
	public final boolean isEnabled(int position) {
		position = getItemPosition(position);
		return position == -1 ? false : f.isEnabled(position);
	}

	@Override
	public final void notifyDataSetChanged() {
		int count = f.getCount();
		if (count < m_2) {
			// Remove ads if necessary
			while (g.size() > 0
					&& ((Integer) g.get(g.size() - 1)) - g.size() >= count) {
				Integer pos = (Integer) g.remove(g.size() - 1);
				h_2.remove(pos);
			}
		} else if (count > m_2) {
			for (int i = m_2; i < count; i++) {
				// Math.random() is in [0,1), so with the 0.75 default only about a quarter of new
				// items are checked as ad spots.
				if (!(d_2 > Math.random())) {
					int previousPos = g.size() == 0 ? -1 : (Integer) g.get(g.size() - 1);
					// i + g.size() is the combined index the ad would take. With no earlier ad
					// previousPos is -1, giving a distance of i+1.
					int distToPreviousAd = i + g.size() - previousPos;
					long now = System.currentTimeMillis();
					// An ad goes in whenever the gap exceeds b (default 40). It also goes in when
					// the gap exceeds a_4 (default 10) and c_3 ms have passed since the last one;
					// n starts at 0, so the first time check passes.
					if (distToPreviousAd > b
							|| (distToPreviousAd > a_4 && now > n + c_3)) {
						n = now;
						if (o != null) {
							o.run();
						}
						// i only grows, so appended positions keep g ascending, which
						// getItemPosition relies on.
						g.add(i + g.size());
					}
				}
			}
		}
		// Remembering the count means a later call places ads only over newly added items.
		m_2 = count;
		super.notifyDataSetChanged();
	}

	@Override
	public final void notifyDataSetInvalidated() {
		// All ad positions and cached ad views are dropped; m_2 is kept.
		g.clear();
		h_2.clear();
		super.notifyDataSetInvalidated();
	}
}
