/*
 * Lists every match in date and time order. CarregarJogos joins each Jogos row with both clubs in
 * Times, reformats the date and time, resolves crest drawables and derives a stage label. For each
 * club it runs a second query on gols to build a scorers line, then hands the Jogos items to the
 * ListView through JogosAdapter. The match list reads this activity's banco, which iniciaBanco
 * opens just before, while the goal queries read Splash.banco.
 */
package com.teldefen.libertadores;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ListView;

import classes.Funcoes;
import classes.Jogos;
import classes.JogosAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityCalendario extends ActionBarActivity {

	public static String nomeBanco = "libertadores2017.db";

	public static SQLiteDatabase banco;
	String VideoMelhoresMomentos = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lista);

			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			iniciaBanco();

			CarregarJogos();

		}catch(Exception e){	
		}
	}




	@SuppressLint("DefaultLocale")
	private void CarregarJogos()
	{	
		try{
            ListView lv = (ListView) findViewById(R.jogos.lstJogos);

            List<Jogos> lstJogos = new ArrayList<Jogos>();

			Resources r = getResources();

			// The inner joins drop any match whose Time1 or Time2 has no row in Times. Rows sort
			// by the stored Data text, then by Hora.
			String sql = "Select J._id, T1.Time Time1, T2.Time Time2, T1.Sigla S1, T2.Sigla S2, J.Local, J.Data, J.Hora, J.Gols_Time1, J.Gols_Time2, T1.Grupo, J.fase from "
					+ "Jogos J "
					+ "inner join Times T1 on J.Time1 = T1._id "
					+ "inner join Times T2 on J.Time2 = T2._id "
					+ "order by J.Data, J.Hora";

			Cursor c;
			c = banco.rawQuery(sql, null);

			c.moveToFirst(); 

			for (int i=1;i<=c.getCount();i++)
			{

				String Data = c.getString(c.getColumnIndex("Data"));
				// Assumes year-month-day text of at least 10 characters: "2017-03-15" becomes
				// "15/03/2017".
				Data = Data.substring(8,10) + "/" + 
						Data.substring(5,7) + "/" + 
						Data.substring(0,4);


				String Hora = c.getString(c.getColumnIndex("Hora"));

				// Keeps the hours and minutes and swaps the colon: "21:45:00" becomes "21h45".
				Hora = Hora.substring(0,5);

				Hora = Hora.replace(":","h");

				// Getting resource ID
				int resID1;
				// A sigla of "???" gets the "sem" drawable. Any other sigla is lowercased and
				// passed through NomeEscudo to find the crest name.
				if(c.getString(c.getColumnIndex("S1")).equals("???"))
				{
					resID1 = getResources().getIdentifier("sem", "drawable","com.teldefen.libertadores");
				}
				else
				{
					resID1 = getResources().getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("S1")).toLowerCase()), "drawable",
							"com.teldefen.libertadores");
				}

				// Getting resource ID
				int resID2;
				if(c.getString(c.getColumnIndex("S2")).equals("???"))
				{
					resID2 = getResources().getIdentifier("sem", "drawable","com.teldefen.libertadores");
				}
				else
				{
					resID2 = getResources().getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("S2")).toLowerCase()), "drawable",
							"com.teldefen.libertadores");
				}


				String Time1 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time1")));
				String Time2 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time2")));

				Jogos jogos = new Jogos();
				jogos.setCodJogo(c.getInt(c.getColumnIndex("_id")));
				jogos.setRodada("");
				jogos.setTime1(Time1);
				jogos.setTime2(Time2);
				jogos.setimgTime1(resID1);
				jogos.setimgTime2(resID2);
				jogos.setGolTime1(c.getString(c.getColumnIndex("Gols_Time1")));
				jogos.setGolTime2(c.getString(c.getColumnIndex("Gols_Time2")));
				jogos.setData(Data);
				jogos.setHora(Hora);
				jogos.setEstadio(c.getString(c.getColumnIndex("Local")));

				String Grupo = c.getString(c.getColumnIndex("Grupo"));

				// Values "1" to "8" become the group label with its number. "9"–"16", "17"–"20",
				// "21"–"22" and "24" map to later-stage labels. Any other value, such as "23", is
				// shown as stored.
				if(Grupo.equals("1"))
				{
					Grupo = getString(R.string.grupo) + " 1";
				}
				else if(Grupo.equals("2"))
				{
					Grupo = getString(R.string.grupo) + " 2";
				}
				else if(Grupo.equals("3"))
				{
					Grupo = getString(R.string.grupo) + " 3";
				}
				else if(Grupo.equals("4"))
				{
					Grupo = getString(R.string.grupo) + " 4";
				}
				else if(Grupo.equals("5"))
				{
					Grupo = getString(R.string.grupo) + " 5";
				}
				else if(Grupo.equals("6"))
				{
					Grupo = getString(R.string.grupo) + " 6";
				}
				else if(Grupo.equals("7"))
				{
					Grupo = getString(R.string.grupo) + " 7";
				}
				else if(Grupo.equals("8"))
				{
					Grupo = getString(R.string.grupo) + " 8";
				}
				else if(Grupo.equals("9") || Grupo.equals("10") || Grupo.equals("11") || Grupo.equals("12")
						|| Grupo.equals("13") || Grupo.equals("14") || Grupo.equals("15") || Grupo.equals("16"))
				{
					Grupo = getString(R.string.oitavas);
				}
				else if(Grupo.equals("17") || Grupo.equals("18") || Grupo.equals("19") || Grupo.equals("20"))
				{
					Grupo = getString(R.string.quartas);
				}
				else if(Grupo.equals("21") || Grupo.equals("22"))
				{
					Grupo = getString(R.string.semi);
				}
				else if(Grupo.equals("24"))
				{
					Grupo = getString(R.string.finais);
				}

				// These _id ranges are checked after the Grupo mapping, so they override it: match
				// 120 with Grupo "3" shows "Fase Final", and match 30 shows "Pré Libertadores".
				if(c.getInt(c.getColumnIndex("_id")) <= 30)
				{
					Grupo = "Pr\u00e9 Libertadores";
				}

				if(c.getInt(c.getColumnIndex("_id")) > 108 && c.getInt(c.getColumnIndex("_id")) < 139)
				{
					Grupo = "Fase Final";
				}

				String GolTime1 = "";
				String GolTime2 = "";
				String UltJogador = "";

				// The match _id is placed in the SQL text and the club name is bound as a
				// parameter. Goals are sorted by tempo so the minutes appear in order.
				String sql1 = "Select jogador, tempo from gols where id_jogo = " + c.getString(c.getColumnIndex("_id")) + " and nome_time = ? order by tempo";
				Cursor cGol;
				cGol = Splash.banco.rawQuery(sql1, new String[]{String.valueOf(c.getString(c.getColumnIndex("Time1")))});

				cGol.moveToFirst(); 

				for (int j=1;j<=cGol.getCount();j++)
				{
					// Consecutive goals by the same player only add the minute: goals by A at 10
					// and 30 and by B at 50 give "A 10', 30', B 50', ", trailing separator
					// included. A player who scores again after someone else is named again.
					if(UltJogador.equals(cGol.getString(cGol.getColumnIndex("jogador"))))
					{
						GolTime1 = GolTime1 + cGol.getString(cGol.getColumnIndex("tempo")) + "', ";
					}
					else
					{
						GolTime1 = GolTime1 + cGol.getString(cGol.getColumnIndex("jogador")) + " "+ cGol.getString(cGol.getColumnIndex("tempo")) + "', ";	
					}

					UltJogador = cGol.getString(cGol.getColumnIndex("jogador"));

					cGol.moveToNext(); 
				}

				cGol.close();

				jogos.setGolsTime1(GolTime1);

				// Reset so the second club's first scorer is always named, even when that name
				// matches the first club's last scorer.
				UltJogador = "";

				sql1 = "Select jogador, tempo from gols where id_jogo = " + c.getString(c.getColumnIndex("_id")) + " and nome_time = ? order by tempo";
				Cursor cGol2;
				cGol2 = Splash.banco.rawQuery(sql1, new String[]{String.valueOf(c.getString(c.getColumnIndex("Time2")))});

				cGol2.moveToFirst(); 

				for (int j=1;j<=cGol2.getCount();j++)
				{

					if(UltJogador.equals(cGol2.getString(cGol2.getColumnIndex("jogador"))))
					{
						GolTime2 = GolTime2 + cGol2.getString(cGol2.getColumnIndex("tempo")) + "', ";
					}
					else
					{
						GolTime2 = GolTime2 + cGol2.getString(cGol2.getColumnIndex("jogador")) + " "+ cGol2.getString(cGol2.getColumnIndex("tempo")) + "', ";	
					}

					UltJogador = cGol2.getString(cGol2.getColumnIndex("jogador"));

					cGol2.moveToNext(); 
				}

				cGol2.close();

				jogos.setGolsTime2(GolTime2);

				jogos.setGrupo(Grupo);

				lstJogos.add(jogos);

				c.moveToNext();
			}

			c.close();

			// Reached only if every row succeeded; an exception anywhere is swallowed and the
			// ListView gets no adapter.
			JogosAdapter adapter = new JogosAdapter(getApplication(), lstJogos);

			lv.setAdapter(adapter);

		}catch(Exception e){	
		}
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * Opens the private database file named by nomeBanco, creating it if absent; all four
	 * activities use the same file name.
	 */
	private void iniciaBanco(){

		try{
			banco = this.openOrCreateDatabase(nomeBanco, MODE_PRIVATE, null);
		}catch(Exception e){	
			Log.e("Banco", e.getMessage());
		}
	}


	private void getOverflowMenu() {

		try{
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
