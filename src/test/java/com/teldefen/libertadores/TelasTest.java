/*
 * Robolectric tests of the app's screens. Before each test a fake score server is filled with
 * teams, games and goals, and the app is started against it. Each test opens a screen through an
 * Intent that may carry a "Grupo" extra, then reads its rows back as text and crest resource ids
 * using the helpers. Some tests first edit the local database (Splash.banco) so they can check how
 * a screen orders or shows that data. The server is closed after every test.
 */
package com.teldefen.libertadores;

import static com.teldefen.libertadores.Apoio.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import classes.TabEstadios;
import classes.TabGrupos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main menu and each screen that it opens, on data that the app takes from the score server. */
@RunWith(RobolectricTestRunner.class)
public class TelasTest {

	Apoio.Servidor servidor;

	@Before
	public void servidor() throws Exception {
		servidor = new Apoio.Servidor();
		servidor.time(1, "Flamengo", "1", "FLA");
		servidor.time(2, "San Lorenzo", "1", "SLO");
		servidor.time(5, "Palmeiras", "2", "PAL");
		servidor.time(6, "Peñarol", "2", "PEN");
		servidor.time(7, "Jorge Wilstermann", "2", "WIL");
		servidor.time(8, "Atlético Tucumán", "2", "TUC");
		servidor.time(60, "Emelec", "9", "EME");
		servidor.time(61, "Melgar", "23", "MEL");
		// Team 99 and the id 0 used by game 137 are sides not known yet. The tests expect these to
		// show the sem crest or blank names.
		servidor.time(99, "A definir", "0", "???");
		// Game 110's last two values, "4" and "3", reach the bracket card crosswise, as Palmeiras
		// 4 and Flamengo 3.
		servidor.jogo(5, 1, 2, "1", "0", "Rio de Janeiro", "2017-01-24", "21:45:00", "0", "", "");
		servidor.jogo(31, 1, 2, "2", "1", "Rio de Janeiro", "2017-03-07", "19:15:00", "1", "", "");
		servidor.jogo(41, 5, 6, "2", "1", "São Paulo", "2017-03-08", "21:45:00", "1", "", "");
		servidor.jogo(42, 7, 8, "0", "0", "Cochabamba", "2017-03-09", "19:15:00", "1", "", "");
		servidor.jogo(45, 8, 6, "0", "0", "Tucumán", "2017-03-10", "19:15:00", "1", "", "");
		servidor.jogo(43, 60, 99, "", "", "Guayaquil", "2017-06-01", "21:45:00", "1", "", "");
		servidor.jogo(44, 61, 1, "", "", "Arequipa", "2017-06-02", "21:45:00", "1", "", "");
		servidor.jogo(109, 1, 5, "3", "1", "Rio de Janeiro", "2017-07-04", "21:45:00", "2", "", "");
		servidor.jogo(110, 5, 1, "2", "0", "São Paulo", "2017-08-08", "21:45:00", "2", "4", "3");
		servidor.jogo(113, 2, 6, "1", "1", "Buenos Aires", "2017-07-05", "19:15:00", "2", "", "");
		servidor.jogo(137, 0, 0, "", "", "A definir", "2017-11-22", "21:45:00", "5", "", "");
		// A goal points to its game by id and to its club by name. The scorers screen finds a
		// crest through that name.
		servidor.gol(1, 31, "Gabriel", "Flamengo", 10);
		servidor.gol(2, 41, "Dudu", "Palmeiras", 10);
		servidor.gol(3, 41, "Dudu", "Palmeiras", 30);
		servidor.gol(4, 41, "Rodríguez", "Peñarol", 50);
		// Called last, once every team, game and goal is on the server.
		Apoio.iniciarApp();
	}

	@After
	public void fechar() {
		servidor.close();
	}

	/**
	 * The "Grupo" extra is added only for a non-null group. setup() takes the activity through to
	 * resumed. The controller is returned so that a test can recreate the screen.
	 */
	static <T extends Activity> ActivityController<T> controlar(Class<T> tela, String grupo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), tela);
		if (grupo != null) {
			intent.putExtra("Grupo", grupo);
		}
		return Robolectric.buildActivity(tela, intent).setup();
	}

	static <T extends Activity> T abrir(Class<T> tela, String grupo) {
		return controlar(tela, grupo).get();
	}

	/** The page that a screen's pager shows at a position, as its fragment manager holds it. */
	static View pagina(FragmentActivity tela, int posicao) {
		// FragmentPagerAdapter files each page under this tag. After a recreate, the fragment
		// manager restores the page under the same tag, so reading it here checks the restored
		// page rather than a newly made one. The page must already be attached.
		return tela.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + posicao).getView();
	}

	/** The texts of each row of a list, one line each. */
	static String linhas(View view) {
		ListView lista = (ListView) view;
		StringBuilder linhas = new StringBuilder();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			// A null convertView makes each row afresh. Every row ends in '\n', so an empty list
			// gives "".
			linhas.append(textos(lista.getAdapter().getView(i, null, lista))).append('\n');
		}
		return linhas.toString();
	}

	static int imagem(View view) {
		ImageView imagem = (ImageView) view;
		// Gives the resource id the drawable was created from, or 0 when the view has no drawable.
		// The tests use 0 to mean no crest.
		return imagem.getDrawable() == null ? 0 : shadowOf(imagem.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theMainMenuOpensEachScreenAndRecomputesTheTablesForTheGroups() {
		Principal principal = abrir(Principal.class, null);
		// Every team's points are spoiled first. Palmeiras is back to 3 after the groups button is
		// clicked, which matches its one scored group-phase win (game 41, 2-1). Its phase-2 win in
		// game 110 is not counted.
		Splash.banco.execSQL("Update Times set PG = 99");
		int[] botoes = { R.principal.btnGrupos, R.principal.btnFaseFinal, R.principal.btnArtilharia, R.principal.btnSobre,
				R.principal.btnCalendario, R.principal.btnHistoria };
		Class<?>[] telas = { MainActivity.class, ActivityFaseFinal.class, ActivityArtilharia.class, ActivitySobre.class,
				ActivityCalendario.class, ActivityHistoria.class };
		for (int i = 0; i < botoes.length; i++) {
			principal.findViewById(botoes[i]).performClick();
			Intent aberta = shadowOf(principal).getNextStartedActivity();
			assertEquals(telas[i].getName(), aberta.getComponent().getClassName());
			if (i == 0) {
				assertEquals("1", aberta.getStringExtra("Grupo"));
				assertEquals("3", Apoio.consultar("Select PG from Times where _id = 5"));
			}
		}
		// Back on the menu finishes it.
		principal.onBackPressed();
		assertTrue(principal.isFinishing());
	}

	@Test
	public void theGroupsOpenOnTheGivenGroupWithItsTableAndGamesWithScorersAndKeepThemWhenMadeAgain() {
		ActivityController<MainActivity> controle = controlar(MainActivity.class, "2");
		MainActivity grupos = controle.get();
		// Group "2" opens at page index 1, because group n sits at position n-1.
		assertEquals(1, grupos.viewPager.getCurrentItem());
		assertEquals(8, grupos.adapter.getCount());
		assertEquals("Grupo 1 Grupo 8", grupos.adapter.getPageTitle(0) + " " + grupos.adapter.getPageTitle(7));

		View pagina = ((TabGrupos) grupos.adapter.getItem(1)).root;
		ListView tabela = pagina.findViewById(R.id.list);
		// Columns are position, points, games, wins, draws, losses, goals for, goals against and
		// difference. Palmeiras: 1 game, a 2-1 win, so 3 points and +1. Tucumán: two 0-0 draws, so
		// 2 points. Peñarol: the 1-2 loss and the 0-0, so 1 point and -1. Game 113 is phase 2, so
		// Peñarol shows only 2 games.
		String grupo2 = "1º | 3 | 1 | 1 | 0 | 0 | 2 | 1 | 1\n2º | 2 | 2 | 0 | 2 | 0 | 0 | 0 | 0\n"
				+ "3º | 1 | 1 | 0 | 1 | 0 | 0 | 0 | 0\n4º | 1 | 2 | 0 | 1 | 1 | 1 | 2 | -1\n";
		assertEquals(grupo2, linhas(tabela));
		assertEquals(R.drawable.pal, imagem(tabela.getAdapter().getView(0, null, tabela).findViewById(R.id.escudoTabela)));

		String jogos = linhas(pagina.findViewById(R.id.lstJogosGrupo));
		// Scorers follow the away side's name, one field per side, each minute written as "10', ".
		// The 0-0 game has no scorer fields.
		assertTrue(jogos, jogos.startsWith("Wed - 08/03/2017 - 21h45 - São Paulo | Palmeiras | 2 | 1 | Peñarol"
				+ " | Dudu 10', 30',  | Rodríguez 50', \nThu - 09/03/2017 - 19h15 - Cochabamba | Jorge Wilstermann | 0 | 0 | Atlético Tucumán\n"));

		// Turned, the screen is made again from its saved state, its pages with it.
		assertEquals(grupo2, linhas(pagina(controle.recreate().get(), 1).findViewById(R.id.list)));
	}

	@Test
	public void tablesAreOrderedByPointsThenGoalDifferenceThenGoalsScored() {
		// Each row is {id, points, goal difference, goals for}, bound in that order as PG, SG, GP
		// and _id. Peñarol leads on 6 points. San Lorenzo is next on difference 2. Palmeiras and
		// Flamengo tie on 4 points and difference 1, and Palmeiras goes first with 5 goals to 3.
		String[][] linhas = { { "1", "4", "1", "3" }, { "2", "4", "2", "1" }, { "5", "4", "1", "5" }, { "6", "6", "-1", "2" } };
		for (String[] l : linhas) {
			Splash.banco.execSQL("Update Times set Grupo = '3', PG = ?, SG = ?, GP = ? where _id = ?", new Object[] { l[1], l[2], l[3], l[0] });
		}
		MainActivity grupos = abrir(MainActivity.class, "3");
		ListView tabela = ((TabGrupos) grupos.adapter.getItem(2)).root.findViewById(R.id.list);
		int[] escudos = new int[4];
		for (int i = 0; i < 4; i++) {
			escudos[i] = imagem(tabela.getAdapter().getView(i, null, tabela).findViewById(R.id.escudoTabela));
		}
		assertEquals(R.drawable.pen + " " + R.drawable.slo + " " + R.drawable.pal + " " + R.drawable.fla,
				escudos[0] + " " + escudos[1] + " " + escudos[2] + " " + escudos[3]);
	}

	@Test
	public void theBracketFillsCardsByIdWithTheReturnLegCrosswiseAndUnknownSidesBlank() {
		ActivityFaseFinal finais = abrir(ActivityFaseFinal.class, null);
		View tela = finais.getWindow().getDecorView();
		// Card 49 holds games 109 and 110. Flamengo shows 3 (first leg), 0 (return, where it was
		// the away side) and 3. Palmeiras shows 1, 2 and 4.
		assertEquals("04/07/2017 - 21h45 | Flamengo | 3 | 0 | 3 | Palmeiras | 1 | 2 | 4 | 08/08/2017 - 21h45",
				textos((View) tela.findViewById(R.finais.txt49Data).getParent()));
		assertEquals(R.drawable.fla + " " + R.drawable.pal, imagem(tela.findViewById(R.finais.img49Time1)) + " "
				+ imagem(tela.findViewById(R.finais.img49Time2)));
		// Card 53 holds the single game 113, so it has one score per side.
		assertEquals("05/07/2017 - 19h15 | San Lorenzo | 1 | Peñarol | 1", textos((View) tela.findViewById(R.finais.txt53Data).getParent()));
		// Game 137 has side ids 0, so the names and scores are blank.
		assertEquals("22/11/2017 - 21h45 |   |  ", textos((View) tela.findViewById(R.finais.txt64Data).getParent()));
		assertEquals(R.drawable.sem + " " + R.drawable.sem, imagem(tela.findViewById(R.finais.img64T1)) + " "
				+ imagem(tela.findViewById(R.finais.img64T2)));
	}

	@Test
	public void theScorersAreRankedByGoalsThenClubWithTheClubCrestAndNoneForAClubNotInTheTables() {
		// The club name matches no team, so this scorer gets no crest.
		Splash.banco.execSQL("insert into gols (id_jogo, jogador, nome_time, tempo) values (42, 'Fulano', 'Clube de Fora', 20)");
		ActivityArtilharia artilharia = abrir(ActivityArtilharia.class, null);
		ListView lista = (ListView) artilharia.findViewById(R.jogos.lstJogos);
		// Dudu leads with 2 goals. The three one-goal scorers are ordered by club name: "Clube de
		// Fora", then Flamengo, then Peñarol.
		assertEquals("1º | Dudu | 2 gols\n2º | Fulano | 1 gols\n3º | Gabriel | 1 gols\n4º | Rodríguez | 1 gols\n", linhas(lista));
		assertEquals(R.drawable.pal + " 0", imagem(lista.getAdapter().getView(0, null, lista).findViewById(R.artilheiro.escudoTabela))
				+ " " + imagem(lista.getAdapter().getView(1, null, lista).findViewById(R.artilheiro.escudoTabela)));
	}

	@Test
	public void withNoGoalsTheScorersSayThereIsNoScorerYet() {
		// With the goals table empty, the screen shows a toast instead of rows.
		Splash.banco.execSQL("Delete from gols");
		abrir(ActivityArtilharia.class, null);
		assertEquals("Ainda não há artilheiro.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCalendarListsEveryGameByDateWithItsPhaseAndTheSemCrestForAClubNotKnownYet() {
		ActivityCalendario calendario = abrir(ActivityCalendario.class, null);
		ListView lista = (ListView) calendario.findViewById(R.jogos.lstJogos);
		String jogos = linhas(lista);
		// Rows are ordered by date. The first starts with the phase label, then the date line, the
		// teams, and the score when there is one.
		assertTrue(jogos, jogos.startsWith("Pré Libertadores | Tue - 24/01/2017 - 21h45 - Rio de Janeiro | Flamengo | 1 | 0 | San Lorenzo\n"
				+ "Grupo 1 | Tue - 07/03/2017 - 19h15 - Rio de Janeiro | Flamengo | 2 | 1 | San Lorenzo | Gabriel 10', \n"
				+ "Grupo 2 | Wed - 08/03/2017 - 21h45 - São Paulo | Palmeiras | 2 | 1 | Peñarol | Dudu 10', 30',  | Rodríguez 50', \n"));
		// Games 43 and 44 have no score, so their rows show only the two names.
		assertTrue(jogos, jogos.contains("\nOitavas de final | Thu - 01/06/2017 - 21h45 - Guayaquil | Emelec | A definir\n"
				+ "23 | Fri - 02/06/2017 - 21h45 - Arequipa | Melgar | Flamengo\n"
				+ "Fase Final | Tue - 04/07/2017 - 21h45 - Rio de Janeiro | Flamengo | 3 | 1 | Palmeiras\n"));
		// Position 5 is game 43, after the five earlier-dated games. Team 99 shows its name but
		// the sem crest.
		View emelec = lista.getAdapter().getView(5, null, lista);
		assertEquals(R.drawable.eme + " " + R.drawable.sem, imagem(emelec.findViewById(R.jogos.imgTime1)) + " "
				+ imagem(emelec.findViewById(R.jogos.imgTime2)));
	}

	@Test
	public void theHistoryListsTheSeasonsNewestFirstWithVenueScoreAndTheFlagOfEachClub() {
		// One season is edited first, to check that venue and score come from the table.
		Splash.banco.execSQL("Update HISTORIA set SEDE = 'Medellín', PLACAR = '1 x 0' where _id = 2016");
		ActivityHistoria historia = abrir(ActivityHistoria.class, null);
		ListView lista = (ListView) historia.findViewById(R.jogos.lstJogos);
		// 2016 down to 1960 makes 57 seasons, newest at position 0.
		assertEquals(57, lista.getAdapter().getCount());
		View ultima = lista.getAdapter().getView(0, null, lista);
		assertEquals("2016 | Medellín | 1 x 0 | Atlético Nacional | Independiente del Valle | Boca Juniors | São Paulo", textos(ultima));
		// The check expects the runner-up image to hold no drawable.
		assertEquals(R.drawable.col + " 0 " + R.drawable.arg + " " + R.drawable.bra, imagem(ultima.findViewById(R.historia.imgCampeao))
				+ " " + imagem(ultima.findViewById(R.historia.imgVice)) + " " + imagem(ultima.findViewById(R.historia.img3))
				+ " " + imagem(ultima.findViewById(R.historia.img4)));
		assertEquals("1960 | Peñarol | Olimpia | San Lorenzo | Milionarios", textos(lista.getAdapter().getView(56, null, lista)));
	}

	@Test
	public void theAboutScreenShowsTheAppNameAndItsText() {
		// The screen's whole content view is read, and only its start is checked.
		String texto = textos(abrir(ActivitySobre.class, null).findViewById(android.R.id.content));
		assertTrue(texto, texto.startsWith("Libertadores 2017 | Tabelas dos grupos"));
	}

	@Test
	public void shareOpensTheShareLinkFromTheMenuAndTheGroups() {
		// Both screens must offer the same share menu item and open the same link with
		// ACTION_VIEW.
		for (Activity tela : new Activity[] { abrir(Principal.class, null), abrir(MainActivity.class, "1") }) {
			assertTrue(shadowOf(tela).clickMenuItem(R.id.menu_compartilhar));
			Intent compartilhar = shadowOf(tela).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, compartilhar.getAction());
			assertEquals("http://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.teldefen.libertadores",
					compartilhar.getDataString());
		}
	}

	@Test
	public void theStadiumsOpenOnTheGivenPageWithNameAndCapacityAndKeepThemWhenMadeAgain() {
		ActivityController<ActivityEstadios> controle = controlar(ActivityEstadios.class, "3");
		ActivityEstadios estadios = controle.get();
		// Extra "3" opens page index 2, as it does on the groups screen.
		assertEquals(2, estadios.viewPager.getCurrentItem());
		assertEquals("Belo Horizonte", estadios.adapter.getPageTitle(2));
		View pagina = ((TabEstadios) estadios.adapter.getItem(2)).root;
		assertEquals("Estádio Mineirão | Capacidade para 58.170 espectadores", textos(pagina));

		// After a recreate, the page at index 2 is restored through its fragment tag with the same
		// text.
		assertEquals("Estádio Mineirão | Capacidade para 58.170 espectadores", textos(pagina(controle.recreate().get(), 2)));
	}
}
