package com.teldefen.libertadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	static String um(String sql) {
		Cursor c = Splash.banco.rawQuery(sql, null);
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		return s;
	}

	@Test
	public void theLauncherPreparesTheDatabaseOnceAndOpensPrincipalAfterFourSeconds() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.teldefen.libertadores");
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
		Robolectric.buildActivity(start, launcher).setup();

		assertEquals("5", um("select count(*) from sqlite_master where type = 'table' and name in "
				+ "('gols', 'HISTORIA', 'Jogos', 'Times', 'PARAMETROS')"));
		assertEquals("57 1960 2016", um("select count(*) || ' ' || min(_id) || ' ' || max(_id) from HISTORIA"));
		assertEquals("1", um("select count(*) from PARAMETROS"));

		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(Principal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
