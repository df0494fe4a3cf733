/*
 * Shows a splash screen for four seconds while it prepares the local SQLite database and starts
 * data updates, then hands over to Principal. onCreate first runs iniciaBanco, which creates the
 * tables, adds later columns, makes sure PARAMETROS has a row and seeds HISTORIA. It then fills
 * static fields in Funcoes, including the database handle, and starts AtualizarDados. From there a
 * loop begins: runnable calls Atualizar, which starts AtualizarDados again and re-posts runnable
 * on the main-thread Handler every 210 seconds. A Timer thread closes this activity after four
 * seconds and opens Principal, and criarNotificacao builds a status-bar notification that opens
 * MainActivity.
 */
package com.teldefen.libertadores;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import classes.AtualizarDados;
import classes.DB;
import classes.Funcoes;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity{

	DB dbHelper;

	/**
	 * Every openOrCreateDatabase call in this class passes this name with MODE_PRIVATE, so all
	 * handles reach the same file in the app's private database directory.
	 */
	public static String nomeBanco = "libertadores2017.db";
	/**
	 * Public static so it can be reached without a Splash instance. iniciaBanco, onCreate and
	 * Atualizar each reassign it, and each time a new connection to the same file is opened
	 * instead of the previous one being reused.
	 */
	public static SQLiteDatabase banco;

	/**
	 * Field initialisers run on the main thread when the activity is constructed, and the
	 * no-argument Handler binds to that thread's looper, so runnables posted here run on the main
	 * thread.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		dbHelper = new DB(getApplicationContext(), true);
		

		// Runs first so the schema and seed rows are in place before the update task is started
		// below.
		iniciaBanco();

		try {
			// The application context is stored instead of the activity, so the reference stays
			// valid after this splash activity finishes.
			Funcoes.ActivityAtual = getApplicationContext();
		} catch (Exception e) {

		}

		try {
			Funcoes.atualizacaoManual = true;
		} catch (Exception e) {

		}
		
		try{
			// getLanguage returns the lowercase ISO 639 code of the device locale, for example
			// "pt" on a Brazilian Portuguese device. Any exception leaves Funcoes.lingua
			// unchanged.
			Funcoes.lingua = getApplicationContext().getResources()
					.getConfiguration().locale.getLanguage();
		}
		catch(Exception ex){
			
		}
		
		try{
			// Replaces the handles opened in iniciaBanco with fresh connections. A failure is
			// swallowed and leaves the earlier handle in place.
			banco = openOrCreateDatabase(Splash.nomeBanco, Context.MODE_PRIVATE, null);
		}
		catch(Exception ex){}
		
		try{
			Funcoes.banco = openOrCreateDatabase(Splash.nomeBanco, Context.MODE_PRIVATE, null);
		}
		catch(Exception ex){}
		
		new AtualizarDados().execute("");
		// Calls Atualizar synchronously now, which starts a further AtualizarDados right after the
		// one above and posts the first delayed repeat.
		runnable.run();

		// java.util.Timer runs its task on its own background thread. After 4000 ms (4 s) it
		// closes the splash screen and opens Principal, unless the user has left it by then.
		Timer T = new Timer();
		T.schedule(new TimerTask() {
			public void run() {
				if (isFinishing()) return;
				finish();
				Intent i = new Intent();
				i.setClass(Splash.this, Principal.class);
				startActivity(i);
			}
		}, 4000);
	}

	/**
	 * Runs on every launch, so each step can be repeated: tables use IF NOT EXISTS, and the column
	 * additions and seed inserts ignore the error raised when their target already exists. All
	 * statements run on the main thread before onCreate returns.
	 */
	private void iniciaBanco(){
		banco = openOrCreateDatabase(Splash.nomeBanco, Context.MODE_PRIVATE, null);
		Funcoes.banco = openOrCreateDatabase(Splash.nomeBanco, Context.MODE_PRIVATE, null);

		String Sql;

		Sql = "Create table if not exists gols ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
				" id_jogo INTEGER NOT NULL, jogador VARCHAR(255) NULL, tempo INTEGER NULL);";
		// The CREATE statements are not wrapped in try, so an error here propagates out of
		// onCreate. An error in the ALTER and INSERT steps below is ignored instead.
		banco.execSQL(Sql);

		Sql = "Create table if not exists HISTORIA (_id integer PRIMARY KEY, SEDE TEXT, " +
				"CAMPEAO TEXT, VICE TEXT, PLACAR TEXT, TERCEIRO TEXT, QUARTO TEXT, PLACAR_TERCEIRO TEXT);";
		banco.execSQL(Sql);

		Sql = "CREATE TABLE if not exists Jogos (_id INTEGER PRIMARY KEY, Time1 TEXT, "
				+ "Gols_Time1 INTEGER, Time2 TEXT, Gols_Time2 INTEGER, Local TEXT, "
				+ "Data DATE, Hora TIME, Fase INTEGER);";
		banco.execSQL(Sql);

		Sql = "CREATE TABLE if not exists Times  (Time  TEXT, Serie  TEXT, Grupo  TEXT, "
				+ "J  NUMERIC, _id  INTEGER PRIMARY KEY, V  INTEGER, E  INTEGER, D  "
				+ "INTEGER, GP  INTEGER, GS  INTEGER, SG  INTEGER, CA  INTEGER, CV  INTEGER, PG  INTEGER, Sigla  TEXT);";
		banco.execSQL(Sql);

		Sql = "Create table if not exists PARAMETROS (_id integer PRIMARY KEY, "
				+ "ULT_ATUALIZACAO_JOGOS DATETIME, ULT_ATUALIZACAO_BRASILEIRO DATETIME);";
		banco.execSQL(Sql);

		// SQLite has no ADD COLUMN IF NOT EXISTS. On later launches the column is already present,
		// the ALTER throws a duplicate-column SQLException and the catch skips it. These steps
		// must follow the CREATE statements, because altering a missing table also throws and
		// would be skipped silently.
		try {
			banco.execSQL(" Alter table gols add nome_time TEXT; ");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL(" Alter table PARAMETROS add ULT_ATUALIZACAO_TIMES DATETIME; ");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL(" Alter table Jogos add pen1 INTEGER; ");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL(" Alter table Jogos add pen2 INTEGER; ");
		} catch (Exception e) {
			
		}
		
		
		// Makes sure PARAMETROS has at least one row, inserting one with ULT_ATUALIZACAO_JOGOS
		// null when the table is empty. On first install getCount is 0 and moveToFirst just
		// returns false, so the empty case is safe to reach.
		Cursor c = banco.rawQuery("Select ULT_ATUALIZACAO_JOGOS FROM PARAMETROS", null);
		c.moveToFirst();
		if (c.getCount() == 0) {
			try {
				banco.execSQL("INSERT INTO PARAMETROS (ULT_ATUALIZACAO_JOGOS) " + "VALUES(null); ");
			} catch (Exception e) {
				
			}
		}
		c.close();
 
		// Seed rows use the year as the explicit _id primary key. On first launch each insert
		// succeeds. Later, inserting _id 1960 again breaks the primary key, execSQL throws and the
		// catch leaves the stored row as it is, so years are never duplicated. Each year has its
		// own try so one failure does not stop the rest. SEDE, PLACAR and PLACAR_TERCEIRO stay
		// null in these rows.
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1960, 'Peñarol', 'Olimpia', 'San Lorenzo', 'Milionarios');");
		} catch (Exception e) {
			
		}
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1961, 'Peñarol', 'Palmeiras', 'Olimpia', 'Santa Fé');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1962, 'Santos', 'Peñarol', 'Universidad Católica', 'Santa Fé');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1963, 'Santos', 'Boca Juniors', 'Botafogo', 'Peñarol');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1964, 'Independiente', 'Nacional', 'Santos', 'Colo-Colo');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1965, 'Independiente', 'Peñarol', 'Boca Juniors', 'Santos');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1966, 'Peñarol', 'River Plate', 'Universidad Católica', 'Independiente');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1967, 'Racing', 'Nacional', 'Universitario', 'Cruzeiro');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1968, 'Estudiantes', 'Palmeiras', 'Racing', 'Peñarol');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1969, 'Estudiantes', 'Nacional', 'Universidad Católica', 'Peñarol');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1970, 'Estudiantes', 'Peñarol', 'River Plate', 'Universidad de Chile');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1971, 'Nacional', 'Estudiantes', 'Palmeiras', 'Barcelona');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1972, 'Independiente', 'Universitario', 'São Paulo', 'Nacional');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1973, 'Independiente', 'Colo-Colo', 'San Lorenzo', 'Cerro Porteño');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1974, 'Independiente', 'São Paulo', 'Peñarol', 'Milionarios');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1975, 'Independiente', 'Union Española', 'Rosario Central', 'Universitario');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1976, 'Cruzeiro', 'River Plate', 'LDU Quito', 'Independiente');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1977, 'Boca Juniors', 'Cruzeiro', 'Deportivo Cali', 'Internacional');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1978, 'Boca Juniors', 'Deportivo Cali', 'River Plate', 'Cerro Porteño');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1979, 'Olimpia', 'Boca Juniors', 'Guarani', 'Independiente');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1980, 'Nacional', 'Internacional', 'Olimpia', 'América');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1981, 'Flamengo', 'Cobreloa', 'Deportivo Cali', 'Nacional');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1982, 'Peñarol', 'Cobreloa', 'Flamengo', 'Olimpia');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1983, 'Grêmio', 'Peñarol', 'Estudientes', 'Nacional');");	
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1984, 'Independiente', 'Grêmio', 'Nacional', 'Flamengo');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1985, 'Argentinos Juniors', 'América', 'Independiente', 'El Nacional');");	
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1986, 'River Plate', 'América', 'Argentinos Juniors', 'Olimpia');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1987, 'Peñarol', 'América', 'River Plate', 'Cobreloa');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1988, 'Nacional', 'Newells Old Boys', 'América', 'San Lorenzo');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1989, 'Atlético Nacional', 'Olimpia', 'Danubio', 'Internacional');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1990, 'Olimpia', 'Barcelona', 'Atlético Nacional', 'River Plate');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1991, 'Colo-Colo', 'Olimpia', 'Boca Juniors', 'Atlético Nacional');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1992, 'São Paulo', 'Newells Old Boys', 'Barcelona', 'América');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1993, 'São Paulo', 'Universidad Católica', 'Cerro Porteño', 'América');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1994, 'Vélez Sarsfield', 'São Paulo', 'Junior', 'Olimpia');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1995, 'Grêmio', 'Atlético Nacional', 'Emelec', 'River Plate');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1996, 'River Plate', 'América', 'Universidad do Chile', 'Grêmio');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1997, 'Cruzeiro', 'Sporting Cristal', 'Colo-Colo', 'Racing');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1998, 'Vasco da Gama', 'Barcelona', 'River Plate', 'Cerro Porteño');");		
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(1999, 'Palmeiras', 'Deportivo Cali', 'River Plate', 'Cerro Porteño');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2000, 'Boca Juniors', 'Palmeiras', 'America', 'Corinthians');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2001, 'Boca Juniors', 'Cruz Azul', 'Palmeiras', 'Rosario Central');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2002, 'Olimpia', 'São Caetano', 'Grêmio', 'America');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2003, 'Boca Juniors', 'Santos', 'América', 'Independiente Medellin');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2004, 'Once Caldas', 'Boca Juniors', 'São Paulo', 'River Plate');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2005, 'São Paulo', 'Atlético-PR', 'River Plate', 'Guadalajara');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2006, 'Internacional', 'São Paulo', 'Libertad', 'Guadalajara');");
		} catch (Exception e) {
			
		}
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2007, 'Boca Juniors', 'Grêmio', 'Cúcuta', 'Santos');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2008, 'LDU Quito', 'Fluminense', 'America', 'Boca Juniors');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2009, 'Estudiantes', 'Cruzeiro', 'Nacional', 'Grêmio');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2010, 'Internacional', 'Guadalajara', 'São Paulo', 'Universidad do Chile');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2011, 'Santos', 'Peñarol', 'Cerro Porteño', 'Vélez Sarsfield');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2012, 'Corinthians', 'Boca Juniors', 'Santos', 'Universidad de Chile');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2013, 'Atlético Mineiro', 'Olimpia', 'Newells Old Boys', 'Santa Fé');");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA (_id, CAMPEAO, VICE, TERCEIRO, QUARTO) VALUES(2014, 'San Lorenzo', 'Nacional (PAR)', 'Bolivar', 'Defensor Sporting');");
		} catch (Exception e) {
			
		}
		
		// Unlike the rows above, these inserts name no columns, so the eight values map by
		// position to _id, SEDE, CAMPEAO, VICE, PLACAR, TERCEIRO, QUARTO, PLACAR_TERCEIRO. For
		// 2015 that gives CAMPEAO 'River Plate', VICE 'Tigres', TERCEIRO 'Internacional' and
		// QUARTO 'Guaraní-PAR'. Reordering the table's columns would shift these values into other
		// fields.
		try {
			banco.execSQL("INSERT INTO HISTORIA VALUES(2015,NULL,'River Plate','Tigres',NULL,'Internacional','Guaraní-PAR',NULL); ");
		} catch (Exception e) {
			
		}
		
		try {
			banco.execSQL("INSERT INTO HISTORIA VALUES(2016,NULL,'Atlético Nacional','Independiente del Valle',NULL,'Boca Juniors','São Paulo',NULL); ");
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Runs once directly from onCreate and then every time runnable fires. Each run stores the
	 * context and database handle in static fields again, starts a new AtualizarDados and
	 * schedules the next run, so the cycle keeps going without any outside call.
	 */
	public void Atualizar() {

		try {
			Funcoes.ActivityAtual = getApplicationContext();
		} catch (Exception e) {

		}
		
		try{
		// A failure to reopen is swallowed, leaving banco pointing at the previous connection.
		banco = openOrCreateDatabase(Splash.nomeBanco, Context.MODE_PRIVATE, null);}
		catch(Exception ex){}
		
		new AtualizarDados().execute("");
		
		String tickerText = "";
		CharSequence titulo = "";
		CharSequence mensagem = "";
		String Grupo = "";

		// An empty Grupo only logs. A non-empty one is logged and passed to criarNotificacao
		// together with the ticker, title and message prepared above.
		if (Grupo.equals("")) {
			Log.i("not", "vazio");
		} else {
			Log.i("not", "cheio");
			Log.i("not", Grupo);
			criarNotificacao(this, tickerText, titulo, mensagem,
					Principal.class, Grupo);
		}
		// 210000 ms is 3 minutes 30 seconds. Because every Atualizar call posts runnable again,
		// the Handler runs it at that interval on the main thread, and this class contains no call
		// that removes the callback, so finishing the activity does not stop it.
		handler.postDelayed(runnable, 210000);
	}

	/**
	 * Field initialisers run in declaration order, so handler already exists when this is
	 * assigned. onCreate calls run() directly for the first pass, and the Handler calls it for
	 * later passes.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Atualizar();
		}
	};

	/**
	 * Builds the notification with the Notification constructor and setLatestEventInfo. Tapping it
	 * opens MainActivity, whatever class is passed in, with Grupo carried as the "Grupo" extra.
	 */
	protected void criarNotificacao(Context context,
			CharSequence mensagemBarraStatus, CharSequence titulo,
			CharSequence mensagem, Class activity, String Grupo) {

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.ic_launcher,
				mensagemBarraStatus, System.currentTimeMillis());

		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.putExtra("Grupo", Grupo);

		// With request code 0 and no flags, Android returns an existing PendingIntent for an equal
		// intent, and intent equality ignores extras, so a Grupo value sent later may not replace
		// the one first stored.
		PendingIntent p = PendingIntent.getActivity(this, 0, i, 0);

		// FLAG_AUTO_CANCEL removes the notification from the status bar once the user taps it.
		n.flags |= Notification.FLAG_AUTO_CANCEL;

		n.setLatestEventInfo(this, titulo, mensagem, p);

		// Vibration patterns alternate off and on durations in milliseconds, starting with off:
		// wait 100, vibrate 250, pause 100, vibrate 500, which is 950 ms in total.
		long[] vector = { 100, 250, 100, 500 };
		n.vibrate = vector;

		// The app-name resource id serves as the notification id, so each new notification
		// replaces the one already shown instead of adding another.
		nm.notify(R.string.app_name, n);
	}
}
