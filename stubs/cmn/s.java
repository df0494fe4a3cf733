// Stand-in for the AppBrain SDK's image loader: it fetches nothing, so the view keeps its image.
package cmn;

import android.widget.ImageView;

public final class s {

	public static void b(ImageView view, String url) {
	}
}
