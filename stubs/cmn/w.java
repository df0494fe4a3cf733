// Stand-in for the AppBrain SDK's background task: a() runs on a background thread, then its result
// is handed to a(Object) on the main thread. a(Void[]) starts it and returns the task.
package cmn;

import android.os.AsyncTask;

public abstract class w {

	protected abstract Object a();

	protected abstract void a(Object result);

	public final w a(Void[] params) {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... unused) {
				return w.this.a();
			}

			@Override
			protected void onPostExecute(Object result) {
				w.this.a(result);
			}
		}.execute(params);
		return this;
	}
}
