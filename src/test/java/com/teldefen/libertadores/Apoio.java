package com.teldefen.libertadores;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: a score server on 127.0.0.1:80 (the hosts setting sends the app's server
 * names there) that answers the app's queries from rows that a test gives it, the app's start from
 * its launcher activity, and reads of the database and of the screen.
 */
public class Apoio {

	/** Answers SHOW TABLE STATUS with the table's time and a SELECT with the rows of the table it names. */
	public static class Servidor implements AutoCloseable {
		public String tempoTimes = "2017-03-01 10:00:00";
		public String tempoJogos = "2017-03-01 10:00:00";
		/** Rows by _id. The app reloads its clubs unless it holds 51 and its games unless it holds 156,
		 * so the server fills up to those counts with clubs in no group and games of no known club. */
		public final Map<Integer, String> times = new TreeMap<>();
		public final Map<Integer, String> jogos = new TreeMap<>();
		public final TreeMap<Integer, String> gols = new TreeMap<>();
		/** Put between the rows of an answer; "\n" makes one that spans several lines. */
		public String quebra = "";
		private final HttpServer http;

		public Servidor() throws Exception {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/dados_libertadores.php", troca -> {
				String sql = URLDecoder.decode(troca.getRequestURI().getRawQuery().substring("select=".length()), "UTF-8");
				byte[] corpo = responder(sql).getBytes(StandardCharsets.ISO_8859_1);
				troca.sendResponseHeaders(200, corpo.length);
				try (OutputStream saida = troca.getResponseBody()) {
					saida.write(corpo);
				}
			});
			http.start();
		}

		private synchronized String responder(String sql) {
			if (sql.startsWith("SHOW TABLE STATUS")) {
				return "[{\"Update_time\":\"" + (sql.contains("Times2017") ? tempoTimes : tempoJogos) + "\"}]";
			}
			List<String> linhas = new ArrayList<>();
			if (sql.contains("Times2017")) {
				linhas.addAll(times.values());
				for (int id = 1000; linhas.size() < 51; id++) {
					linhas.add(linhaTime(id, "Clube " + id, "0", "CL" + id));
				}
			} else if (sql.contains("Jogos2017")) {
				linhas.addAll(jogos.values());
				for (int id = 1000; linhas.size() < 156; id++) {
					linhas.add(linhaJogo(id, 0, 0, "", "", "", "2017-12-01", "20:00:00", "1", "", ""));
				}
			} else {
				int ultimo = Integer.parseInt(sql.substring(sql.lastIndexOf('-') + 1).trim());
				linhas.addAll(gols.tailMap(ultimo + 1).values());
			}
			return "[" + String.join("," + quebra, linhas) + "]";
		}

		public synchronized void time(int id, String nome, String grupo, String sigla) {
			times.put(id, linhaTime(id, nome, grupo, sigla));
		}

		private static String linhaTime(int id, String nome, String grupo, String sigla) {
			return String.format("{\"C\":\"%d\",\"T\":\"%s\",\"G\":\"%s\",\"P\":\"\",\"S\":\"%s\"}", id, nome, grupo, sigla);
		}

		/** A game; "" stands for an unknown score or penalty, as the real server writes NULL. */
		public synchronized void jogo(int id, int time1, int time2, String gols1, String gols2, String local,
				String data, String hora, String fase, String pen1, String pen2) {
			jogos.put(id, linhaJogo(id, time1, time2, gols1, gols2, local, data, hora, fase, pen1, pen2));
		}

		private static String linhaJogo(int id, int time1, int time2, String gols1, String gols2, String local,
				String data, String hora, String fase, String pen1, String pen2) {
			return String.format("{\"J\":\"%d\",\"T1\":\"%d\",\"T2\":\"%d\",\"G1\":\"%s\",\"G2\":\"%s\",\"L\":\"%s\","
					+ "\"D\":\"%s\",\"H\":\"%s\",\"F\":\"%s\",\"pen1\":\"%s\",\"pen2\":\"%s\"}",
					id, time1, time2, gols1, gols2, local, data, hora, fase, pen1, pen2);
		}

		public synchronized void gol(int id, int jogo, String jogador, String time, int minuto) {
			gols.put(id, String.format("{\"C\":\"%d\",\"J\":\"%d\",\"JO\":\"%s\",\"T\":\"%s\",\"TE\":\"%d\"}",
					id, jogo, jogador, time, minuto));
		}

		@Override
		public void close() {
			http.stop(0);
		}
	}

	/** Starts the app as its launcher does and waits for the data updates that its start runs. */
	public static Activity iniciarApp() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.teldefen.libertadores");
		Class<? extends Activity> inicio = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(inicio, launcher).setup().get();
		esperarAtualizacoes();
		return splash;
	}

	/** Waits until every AtualizarDados started so far has run, its end on the main thread included. */
	public static void esperarAtualizacoes() throws Exception {
		CountDownLatch fim = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(fim::countDown);
		assertTrue(fim.await(30, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows of a query, columns joined by " ", rows by "; ". */
	public static String consultar(String sql) {
		StringBuilder linhas = new StringBuilder();
		try (Cursor c = Splash.banco.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++) {
					linhas.append(i == 0 ? "" : " ").append(c.getString(i));
				}
				linhas.append(c.isLast() ? "" : "; ");
			}
		}
		return linhas.toString();
	}

	/** The texts of a view and of all the views inside it, joined by " | ". */
	public static String textos(View view) {
		StringBuilder textos = new StringBuilder();
		juntar(view, textos);
		return textos.toString();
	}

	private static void juntar(View view, StringBuilder textos) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			textos.append(textos.length() == 0 ? "" : " | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				juntar(((ViewGroup) view).getChildAt(i), textos);
			}
		}
	}
}
