// Stand-in for an AppBrain SDK helper that gives a view its background.
package cmn;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class a {

	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	public void a(View view, Drawable background) {
		view.setBackground(background);
	}
}
