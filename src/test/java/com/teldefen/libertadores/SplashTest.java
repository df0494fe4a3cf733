/*
 * Tests the app's start from its launcher activity. Starting twice must create the five tables and
 * the HISTORIA and PARAMETROS rows only once. About four seconds later, the splash must finish and
 * open Principal. The second test checks that, with targetSdkVersion 34, the start and four
 * screens still open the database and list the rows inserted.
 */
package com.teldefen.libertadores;

import static com.teldefen.libertadores.Apoio.consultar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void theLauncherPreparesTheDatabaseOnceAndOpensPrincipalAfterFourSeconds() throws Exception {
		Activity splash = Apoio.iniciarApp();
		// A second start must not add rows again: HISTORIA stays at 57 and PARAMETROS at 1.
		Apoio.iniciarApp();

		assertEquals("5", consultar("select count(*) from sqlite_master where type = 'table' and name in "
				+ "('gols', 'HISTORIA', 'Jogos', 'Times', 'PARAMETROS')"));
		assertEquals("57 1960 2016", consultar("select count(*), min(_id), max(_id) from HISTORIA"));
		assertEquals("1", consultar("select count(*) from PARAMETROS"));

		// Waits 4.5 s of real time, then runs whatever is due on the main looper.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(Principal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** Android refuses a world-readable database to an app that targets 24 or later. */
	@Test
	public void theStartAndTheScreensOpenTheDatabaseWhenTheAppTargetsACurrentSdk() throws Exception {
		// This is set before the start, because the database is opened during it.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
		Apoio.iniciarApp();
		// One game and one goal give the scorers and calendar lists one row each; HISTORIA gives
		// 57.
		Splash.banco.execSQL("insert into Times (_id, Time, Grupo, Sigla) values (1, 'Flamengo', '1', 'FLA'), (2, 'San Lorenzo', '1', 'SLO')");
		Splash.banco.execSQL("insert into Jogos (_id, Time1, Time2, Data, Hora, Fase) values (31, 1, 2, '2017-03-07', '19:15:00', 1)");
		Splash.banco.execSQL("insert into gols (id_jogo, jogador, nome_time, tempo) values (31, 'Gabriel', 'Flamengo', 10)");

		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.principal.btnGrupos).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
		String linhas = "";
		for (Class<? extends Activity> tela : new Class[] { ActivityArtilharia.class, ActivityCalendario.class, ActivityHistoria.class }) {
			ListView lista = Robolectric.buildActivity(tela).setup().get().findViewById(R.jogos.lstJogos);
			linhas += (linhas.isEmpty() ? "" : " ") + lista.getAdapter().getCount();
		}
		assertEquals("1 1 57", linhas);
	}
}
