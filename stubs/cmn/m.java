// Stand-in for the AppBrain SDK's unit helper: density-independent pixels to pixels.
package cmn;

import android.content.res.Resources;

public final class m {

	public static int b(float dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
