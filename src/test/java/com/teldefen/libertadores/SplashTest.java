package com.teldefen.libertadores;

import static com.teldefen.libertadores.Apoio.consultar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void theLauncherPreparesTheDatabaseOnceAndOpensPrincipalAfterFourSeconds() throws Exception {
		Activity splash = Apoio.iniciarApp();
		Apoio.iniciarApp();

		assertEquals("5", consultar("select count(*) from sqlite_master where type = 'table' and name in "
				+ "('gols', 'HISTORIA', 'Jogos', 'Times', 'PARAMETROS')"));
		assertEquals("57 1960 2016", consultar("select count(*), min(_id), max(_id) from HISTORIA"));
		assertEquals("1", consultar("select count(*) from PARAMETROS"));

		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(Principal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
