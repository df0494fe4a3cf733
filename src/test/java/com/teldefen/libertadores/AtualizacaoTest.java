/*
 * Tests AtualizarDados against Apoio.Servidor, which each test fills with four group-1 clubs, four
 * games and three goals and closes afterwards. Each test starts the app through Apoio.iniciarApp,
 * which runs a first update. It then changes the server's rows or times or deletes database rows,
 * runs more updates, and compares table contents read through consultar. Together the tests show
 * four rules: results are applied only when the server's update time changes; goals are always
 * reloaded; clubs and games are fetched again only when their counts differ from 51 and 156; and
 * nothing held is lost while the server is down.
 */
package com.teldefen.libertadores;

import static com.teldefen.libertadores.Apoio.consultar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import classes.AtualizarDados;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The data update from the score server and the manual update. */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoTest {

	/**
	 * Rows read back as "_id PG J V E D GP GS SG", with only the four clubs set up here.
	 */
	static final String TABELA = "Select _id, PG, J, V, E, D, GP, GS, SG from Times where _id <= 4 order by _id";
	Apoio.Servidor servidor;

	@Before
	public void servidor() throws Exception {
		servidor = new Apoio.Servidor();
		servidor.time(1, "Flamengo", "1", "FLA");
		servidor.time(2, "San Lorenzo", "1", "SLO");
		servidor.time(3, "Universidad Catolica", "1", "UCA");
		servidor.time(4, "Atletico-PR", "1", "CAP");
		// Games 31 and 32 carry fase-1 results, 33 has empty scores that the app stores as null,
		// and 109 is fase 2.
		servidor.jogo(31, 1, 2, "2", "1", "Rio de Janeiro", "2017-03-07", "19:15:00", "1", "", "");
		servidor.jogo(32, 3, 1, "1", "1", "Santiago", "2017-03-14", "21:45:00", "1", "", "");
		servidor.jogo(33, 2, 4, "", "", "Buenos Aires", "2017-03-21", "21:45:00", "1", "", "");
		servidor.jogo(109, 1, 4, "3", "0", "Rio de Janeiro", "2017-07-04", "21:45:00", "2", "", "");
		servidor.gol(1, 31, "Gabriel", "Flamengo", 10);
		servidor.gol(2, 31, "Gabriel", "Flamengo", 30);
		servidor.gol(3, 31, "Ortigoza", "San Lorenzo", 50);
	}

	@After
	public void fechar() {
		servidor.close();
	}

	/**
	 * Blocks until this update and its end on the main thread have run.
	 */
	static void atualizar() throws Exception {
		new AtualizarDados().execute("");
		Apoio.esperarAtualizacoes();
	}

	/**
	 * One string of every row of the four tables, so two snapshots can be compared whole.
	 */
	static String tudo() {
		return consultar("Select * from Times order by _id") + consultar("Select * from Jogos order by _id")
				+ consultar("Select * from gols order by _id") + consultar("Select * from PARAMETROS");
	}

	@Test
	public void theStartFillsTheDatabaseFromTheServerAndASecondRunChangesNothing() throws Exception {
		Apoio.iniciarApp();

		assertEquals("51", consultar("Select count(*) from Times"));
		assertEquals("1 Flamengo 1 FLA", consultar("Select _id, Time, Grupo, Sigla from Times where _id = 1"));
		assertEquals("156", consultar("Select count(*) from Jogos"));
		assertEquals("31 1 2 2 1 Rio de Janeiro 2017-03-07 19:15:00 1; 33 2 4 null null Buenos Aires 2017-03-21 21:45:00 1",
				consultar("Select _id, Time1, Time2, Gols_Time1, Gols_Time2, Local, Data, Hora, Fase from Jogos where _id in (31, 33)"));
		assertEquals(servidor.tempoJogos, consultar("Select ULT_ATUALIZACAO_JOGOS from PARAMETROS"));
		// Fase 1 only: the 3-0 of game 109 counts for nobody.
		assertEquals("1 4 2 1 1 0 3 2 1; 2 0 1 0 0 1 1 2 -1; 3 1 1 0 1 0 1 1 0; 4 0 0 0 0 0 0 0 0", consultar(TABELA));
		assertEquals("1 31 Gabriel Flamengo 10; 2 31 Gabriel Flamengo 30; 3 31 Ortigoza San Lorenzo 50",
				consultar("Select _id, id_jogo, jogador, nome_time, tempo from gols order by _id"));

		// With the server's times unchanged, a second update must leave every table as it was.
		String antes = tudo();
		atualizar();
		assertEquals(antes, tudo());
	}

	@Test
	public void theUpdateItemReloadsAllTheGoalsInEachScreenThatHasItAndKeepsThemWhileTheServerIsDown() throws Exception {
		Apoio.iniciarApp();
		// After every manual update only goals 1 and 3 remain, so goal 2 disappears once the
		// server drops it.
		servidor.gols.remove(2);
		Activity activity = null;
		// The three screens are each opened with the extra "Grupo" = "1", and each runs its update
		// menu item.
		for (Class<? extends Activity> tela : new Class[] { Principal.class, MainActivity.class, ActivityEstadios.class }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), tela).putExtra("Grupo", "1");
			activity = Robolectric.buildActivity(tela, intent).setup().get();
			ShadowToast.reset();

			assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_atualizar));
			// The first toast appears on the click itself, before the update has run.
			assertEquals("Verificando atualizações...", ShadowToast.getTextOfLatestToast());

			Apoio.esperarAtualizacoes();
			assertEquals("1 3", consultar("Select group_concat(_id, ' ') from gols"));
			assertEquals("Seus dados já estão atualizados.", ShadowToast.getTextOfLatestToast());
		}

		// With the server closed, the update cannot connect, and the goals already held stay.
		servidor.close();
		shadowOf(activity).clickMenuItem(R.id.menu_atualizar);
		Apoio.esperarAtualizacoes();
		assertEquals("1 3", consultar("Select group_concat(_id, ' ') from gols"));
	}

	@Test
	public void resultsAreAppliedOnlyWhenTheServerTimeChangesAndNewGoalsAlways() throws Exception {
		Apoio.iniciarApp();
		servidor.jogo(31, 1, 2, "0", "0", "Rio de Janeiro", "2017-03-07", "19:15:00", "1", "", "");
		servidor.gol(4, 32, "Kalinski", "Universidad Catolica", 70);

		atualizar();
		// tempoJogos is unchanged, so game 31 keeps 2-1 while goal 4 comes in anyway.
		assertEquals("2 1", consultar("Select Gols_Time1, Gols_Time2 from Jogos where _id = 31"));
		assertEquals("1 2 3 4", consultar("Select group_concat(_id, ' ') from gols"));

		servidor.tempoJogos = "2017-03-08 10:00:00";
		atualizar();
		assertEquals("0 0", consultar("Select Gols_Time1, Gols_Time2 from Jogos where _id = 31"));
		assertEquals("2017-03-08 10:00:00", consultar("Select ULT_ATUALIZACAO_JOGOS from PARAMETROS"));
		// With the new time, 0-0 is applied. Club 1 now has two draws (PG 2, GP 1, GS 1), and club
		// 2 gets 1 point from the 0-0.
		assertEquals("1 2 2 0 2 0 1 1 0; 2 1 1 0 1 0 0 0 0; 3 1 1 0 1 0 1 1 0; 4 0 0 0 0 0 0 0 0", consultar(TABELA));
	}

	@Test
	public void clubsAreReloadedUnlessThereAre51AndGamesUnlessThereAre156() throws Exception {
		Apoio.iniciarApp();
		// The rename and the new tempoTimes are not enough while the app already holds 51 clubs.
		servidor.time(2, "CA San Lorenzo", "1", "SLO");
		servidor.tempoTimes = "2017-03-08 10:00:00";

		atualizar();
		assertEquals("San Lorenzo", consultar("Select Time from Times where _id = 2"));

		// Deleting club 4 leaves 50, so the next update reloads the clubs and brings the new name
		// with them.
		Splash.banco.execSQL("Delete from Times where _id = 4");
		atualizar();
		assertEquals("51 CA San Lorenzo", consultar("Select count(*), (Select Time from Times where _id = 2) from Times"));

		// The game list comes back whole, and its results are read again.
		Splash.banco.execSQL("Delete from Jogos where _id = 33");
		atualizar();
		// Read as: 156 games again, game 31's scores joined as "2" and "1", and no game with _id
		// 0.
		assertEquals("156 21 null", consultar("Select count(*), (Select Gols_Time1 || Gols_Time2 from Jogos where _id = 31),"
				+ " (Select Time1 from Jogos where _id = 0) from Jogos"));

		// With the server down, what the app holds stays.
		Splash.banco.execSQL("Delete from Times where _id = 4");
		Splash.banco.execSQL("Delete from Jogos where _id = 33");
		servidor.close();
		atualizar();
		// Nothing is restored or lost: the counts stay at 50 and 155.
		assertEquals("50 155", consultar("Select count(*), (Select count(*) from Jogos) from Times"));
	}
}
