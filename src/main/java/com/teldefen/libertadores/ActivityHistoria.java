/*
 * Lists the HISTORIA table, one item per _id shown as the season. CarregarJogos reads every row,
 * resolves a drawable for each of the four placed clubs through Funcoes.PaisTime, and hands the
 * Historia items to the ListView through HistoriaAdapter. onCreate requests a banner ad and calls
 * iniciaBanco before CarregarJogos, because the query reads the static banco field.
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

import classes.Funcoes;
import classes.Historia;
import classes.HistoriaAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityHistoria extends ActionBarActivity {

	public static String nomeBanco = "libertadores2017.db";

	public static SQLiteDatabase banco;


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

	private void CarregarJogos()
	{	
		try{
            ListView lv = (ListView) findViewById(R.jogos.lstJogos);

            List<Historia> lstHistoria = new ArrayList<Historia>();

			Resources r = getResources();

			// Highest _id first; each _id is shown as the season through setTemporada.
			String sql = "Select * from HISTORIA order by _id desc";

			Cursor c;
			c = banco.rawQuery(sql, null);

			c.moveToFirst(); 

			for (int i=1;i<=c.getCount();i++)
			{
				// Each club name goes through PaisTime to get a drawable name. getIdentifier
				// returns 0 when no drawable of that name exists.
				int resID1 = getResources().getIdentifier(new Funcoes().PaisTime(c.getString(c.getColumnIndex("CAMPEAO"))), "drawable",
						"com.teldefen.libertadores");

				int resID2 = getResources().getIdentifier(new Funcoes().PaisTime(c.getString(c.getColumnIndex("VICE"))), "drawable",
						"com.teldefen.libertadores");

				int resID3 = getResources().getIdentifier(new Funcoes().PaisTime(c.getString(c.getColumnIndex("TERCEIRO"))), "drawable",
						"com.teldefen.libertadores");

				int resID4 = getResources().getIdentifier(new Funcoes().PaisTime(c.getString(c.getColumnIndex("QUARTO"))), "drawable",
						"com.teldefen.libertadores");

				// The same four columns feed both the text fields and the drawable lookups above,
				// so names and images stay paired for each place.
				Historia historia = new Historia();

				historia.setTemporada(c.getString(c.getColumnIndex("_id")));
				historia.setSede(c.getString(c.getColumnIndex("SEDE")));
				historia.setPlacar(c.getString(c.getColumnIndex("PLACAR")));
				historia.setCampeao(c.getString(c.getColumnIndex("CAMPEAO")));
				historia.setVice(c.getString(c.getColumnIndex("VICE")));
				historia.setTerceiro(c.getString(c.getColumnIndex("TERCEIRO")));
				historia.setQuarto(c.getString(c.getColumnIndex("QUARTO")));

				historia.setimgCampeao(resID1);
				historia.setimgVice(resID2);
				historia.setimg3(resID3);
				historia.setimg4(resID4);

				lstHistoria.add(historia);

				c.moveToNext();
			}

			c.close();

			// Built only after the loop, so an error on any row is logged with the exception text
			// and leaves the list without entries.
			HistoriaAdapter adapter = new HistoriaAdapter(getApplicationContext(), lstHistoria);

			lv.setAdapter(adapter);

		}catch(Exception e){ 
			Log.e("log_tag", "Erro ao carregar hist\u00f3ria: "+e.toString());}
	}


	@Override
	public void onResume(){
		super.onResume();

	}

	/**
	 * Opens the private database file named by nomeBanco, creating it if absent. On failure the
	 * message is logged and banco keeps its previous value.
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
