// Stand-in for the AppBrain SDK's check that rejects an ad entry: it rejects none.
package cmn;

import android.content.Context;

public final class g {

	public static boolean a(Context context, String key) {
		return false;
	}
}
