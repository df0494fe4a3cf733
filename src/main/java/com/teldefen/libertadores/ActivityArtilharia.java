/*
 * Shows the scorers' table. onCreate opens the local SQLite database into the static banco field
 * and requests a banner ad. CarregarArtilharia then counts goal rows per player and club, turns
 * each row into a ranked Jogos_Gols item with a club crest, and hands the list to the ListView
 * through JogosGolsAdapter. iniciaBanco must run before CarregarArtilharia, since the query reads
 * banco.
 */
package com.teldefen.libertadores;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Toast;

import classes.Funcoes;
import classes.JogosGolsAdapter;
import classes.Jogos_Gols;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityArtilharia extends ActionBarActivity {

	public static String nomeBanco = "libertadores2017.db";

	/**
	 * Static, so every instance of this activity shares it, and each iniciaBanco call replaces it.
	 * If opening fails it keeps its previous value, possibly null, and the later query throws into
	 * the catch block.
	 */
	public static SQLiteDatabase banco;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lista);
			

			Log.i("Banco", "1");
			this.iniciaBanco();
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			Log.i("Banco", "2");

			CarregarArtilharia();

			Log.i("Banco", "3");
		}
		catch(Exception e)
		{
			Log.e("Banco", e.getMessage());
		}
	}

	private void CarregarArtilharia()
	{	
		try{
			Log.i("Banco", "4");

            ListView lv = (ListView) findViewById(R.jogos.lstJogos);

            List<Jogos_Gols> lstArtilheiros = new ArrayList<Jogos_Gols>();

        	Log.i("Banco", "5");

			Resources r = getResources();

			// One row per player-and-club pair, so a player who scored for two clubs appears
			// twice. Rows are sorted by goal count, highest first, with ties broken by club name.
			String sql = "Select Count(id_jogo) count, jogador, nome_time, (select Sigla from Times where gols.nome_time = Times.Time) Sigla from gols group by jogador, nome_time order by count desc, nome_time";

			Cursor c;
			c = banco.rawQuery(sql, null);

			c.moveToFirst(); 

			if(c.getCount() == 0)
			{
				Toast.makeText(getApplicationContext(), "Ainda n\u00e3o h\u00e1 artilheiro.",Toast.LENGTH_LONG).show();
			}

			Log.i("Banco", "6");

			// The position is the 1-based row order, not a shared rank: two players on 3 goals get
			// 1 and 2, and the one whose club name sorts first takes 1. An empty cursor skips the
			// loop, and an empty adapter is still set.
			for (int i=1;i<=c.getCount();i++)
			{

				// Getting resource ID; a club missing from Times has no Sigla and gets no crest.
				String sigla = c.isNull(c.getColumnIndex("Sigla")) ? "" : c.getString(c.getColumnIndex("Sigla")).toLowerCase();
				int resID1 = getResources().getIdentifier(sigla, "drawable",
						"com.teldefen.libertadores");

				Log.i("Banco", sigla);

				Jogos_Gols artilheiro = new Jogos_Gols();

				Log.i("Banco", "8");
				
				artilheiro.setPosicao(i);
				artilheiro.setClube(new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("nome_time"))));
				artilheiro.setImgClube(resID1);
				artilheiro.setJogador(c.getString(c.getColumnIndex("jogador")));
				// The goal count is stored through setMinuto.
				artilheiro.setMinuto(c.getInt(c.getColumnIndex("count")));

				Log.i("Banco", "9");

				// Adding scorer to list
				lstArtilheiros.add(artilheiro);

				c.moveToNext();

				Log.i("Banco", "10");
			}

			c.close();

			Log.i("Banco", "11");

			// The adapter is built only after the loop, so an exception on any row leaves the
			// ListView without entries.
			JogosGolsAdapter adapter = new JogosGolsAdapter(getApplicationContext(), lstArtilheiros);

			lv.setAdapter(adapter);

			Log.i("Banco", "8");

		}catch(Exception e)
		{
			Log.e("Banco", e.getMessage());
		}
	}


	@Override
	public void onResume(){
		super.onResume();
	}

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
