/*
 * Calls Funcoes directly. A started app provides Splash.banco for the group table, built from
 * Times and Jogos rows inserted by hand. Apoio.Servidor supplies a JSON answer broken over lines.
 * The remaining tests cover crest names, countries and translation, which switches on the static
 * Funcoes.lingua.
 */
package com.teldefen.libertadores;

import static com.teldefen.libertadores.Apoio.consultar;
import static org.junit.Assert.assertEquals;

import classes.Funcoes;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules in Funcoes that the screens and the update rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegrasTest {

	/**
	 * Only the columns the table rule reads are set; a null score is stored as SQL NULL.
	 */
	static void jogo(int id, int time1, int time2, Integer gols1, Integer gols2, int fase) {
		Splash.banco.execSQL("insert into Jogos (_id, Time1, Time2, Gols_Time1, Gols_Time2, Fase) values (?, ?, ?, ?, ?, ?)",
				new Object[] { id, time1, time2, gols1, gols2, fase });
	}

	@Test
	public void theTableCountsWinsDrawsAndLossesFromEitherSideInFaseOneOnly() throws Exception {
		Apoio.iniciarApp();
		for (int id = 1; id <= 4; id++) {
			// Every figure starts at 9, so values below 9 afterwards show the figures are computed
			// fresh.
			Splash.banco.execSQL("insert into Times (_id, Time, Grupo, Sigla, PG, J, V, E, D, GP, GS, SG) values (?, ?, '1', ?, 9, 9, 9, 9, 9, 9, 9, 9)",
					new Object[] { id, "Clube " + id, "C" + id });
		}
		// Club 1: 2-0 win, 1-1 draw and 1-3 loss in fase 1 give PG 4, J 3, GP 4, GS 4. Game 5 is
		// fase 2, and game 6 has null scores.
		jogo(1, 1, 2, 2, 0, 1);
		jogo(2, 3, 1, 1, 1, 1);
		jogo(3, 2, 1, 3, 1, 1);
		jogo(4, 4, 3, 0, 2, 1);
		jogo(5, 1, 4, 5, 0, 2);
		jogo(6, 1, 2, null, null, 1);

		new Funcoes().AtualizarClassificacaoGeral();

		// PG J V E D GP GS SG
		assertEquals("1 4 3 1 1 1 4 4 0; 2 3 2 1 0 1 3 3 0; 3 4 2 1 1 0 3 1 2; 4 0 1 0 0 1 0 2 -2",
				consultar("Select _id, PG, J, V, E, D, GP, GS, SG from Times order by _id"));
	}

	@Test
	public void anAnswerOverSeveralLinesIsReadWhole() throws Exception {
		try (Apoio.Servidor servidor = new Apoio.Servidor()) {
			// Rows are split by "\n"; the server pads the clubs to 51, so all 51 must be read.
			servidor.quebra = "\n";
			JSONArray times = new Funcoes().ExecutarJson("http://placar-dados.example/dados_libertadores.php?select=SELECT%20*%20FROM%20Times2017");
			assertEquals(51, times.length());
		}
	}

	@Test
	public void crestNamesDropCaseHyphensSpacesAndTheListedAccents() {
		Funcoes f = new Funcoes();
		assertEquals("saopaulo", f.NomeEscudo("São Paulo"));
		assertEquals("atleticopr", f.NomeEscudo("Atlético-PR"));
		assertEquals("gremiocucutaconcepcion", f.NomeEscudo("Grêmio Cúcuta Concepción"));
		// The accents shown are removed, but ñ stays.
		assertEquals("peñarol", f.NomeEscudo("Peñarol"));
	}

	@Test
	public void countriesMatchExactNamesAndOtherNamesComeBack() {
		Funcoes f = new Funcoes();
		assertEquals("arg par bol col equ per chi uru mex bra", String.join(" ", f.PaisTime("River Plate"), f.PaisTime("Guaraní-PAR"),
				f.PaisTime("Bolivar"), f.PaisTime("América"), f.PaisTime("Barcelona"), f.PaisTime("Universitario"),
				f.PaisTime("Colo-Colo"), f.PaisTime("Nacional"), f.PaisTime("America"), f.PaisTime("São Paulo")));
		// A lowercase name matches no country and comes back as given.
		assertEquals("river plate", f.PaisTime("river plate"));
	}

	@Test
	public void namesAndWeekdaysAreTranslatedOutsidePortuguese() {
		Funcoes f = new Funcoes();
		// lingua is static and set before each block. Day numbers 0 and 8 give "", as the trailing
		// space in each expected string shows.
		Funcoes.lingua = "pt";
		assertEquals("Brasil Dom Sáb ", f.TraduzirNome("Brasil") + " " + f.pesquisarDiaSemana(1) + " " + f.pesquisarDiaSemana(7)
				+ " " + f.pesquisarDiaSemana(0));
		Funcoes.lingua = "es";
		assertEquals("Brazil Uruguay Flamengo Sun Sat ", f.TraduzirNome("Brasil") + " " + f.TraduzirNome("Uruguai") + " "
				+ f.TraduzirNome("Flamengo") + " " + f.pesquisarDiaSemana(1) + " " + f.pesquisarDiaSemana(7) + " " + f.pesquisarDiaSemana(8));
	}
}
