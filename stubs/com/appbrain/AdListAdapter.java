// Stand-in for the AppBrain SDK's list adapter type: a ListAdapter that places ad slots among the rows
// of the adapter it wraps (com.appbrain.a.d implements it).
package com.appbrain;

import android.view.View;
import android.widget.ListAdapter;

public interface AdListAdapter extends ListAdapter {

	/** The wrapped adapter's position of a row, or -1 where an ad slot stands. */
	int getItemPosition(int position);

	ListAdapter getWrappedAdapter();

	/** Makes the view of one ad slot. */
	interface a {
		View a();
	}
}
