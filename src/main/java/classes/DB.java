package classes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldefen.libertadores.Splash;

/**
 * The app's helper over its database file. Splash.iniciaBanco creates and migrates the schema, so
 * the helper itself adds nothing to it.
 */
public class DB extends SQLiteOpenHelper {

	public DB(Context context, boolean criar) {
		super(context, Splash.nomeBanco, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
