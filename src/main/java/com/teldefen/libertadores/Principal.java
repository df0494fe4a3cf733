/*
 * Home screen: on creation it starts loading an AdMob interstitial, initialises AppBrain and a DB
 * helper, and wires six menu tiles to their activities. The groups tile closes and reopens the
 * shared Funcoes.banco handle, calls AtualizarClassificacaoGeral, opens MainActivity on its first
 * page and then shows the interstitial once it has loaded. Leaving the app with the back button
 * offers an AppBrain interstitial. The options menu matches MainActivity's, sharing the store link
 * or starting a manual AtualizarDados run.
 */
package com.teldefen.libertadores;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Toast;

import classes.AtualizarDados;
import classes.DB;
import classes.Funcoes;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

public class Principal extends ActionBarActivity {
	private InterstitialAd interstitial;
	LinearLayout btnGrupos;
	LinearLayout btnFinais;
	LinearLayout btnArtilharia;
	LinearLayout btnCalendario;
	LinearLayout btnSobre;
	LinearLayout btnHistoria;
	LinearLayout btnClubes;
	LinearLayout btnEstatisticas;
	private DB dbHelper;
	public static SQLiteDatabase banco;
	public static  String nomeBanco = "libertadores2017.db";

	/**
	 * Shows the ad only if loading has finished; otherwise it does nothing, and nothing retries
	 * apart from the onAdLoaded listener set by the groups tile.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  } 

	@Override
	public void onBackPressed(){
	    // The default back handling finishes this activity, so isFinishing is true and AppBrain
	    // decides whether to show its interstitial as the screen closes.
	    super.onBackPressed();
	    if (isFinishing()) {
	        AppBrain.getAds().maybeShowInterstitial(this);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A single try spans the whole setup, so if any findViewById returns null the remaining
		// tiles stay unwired and the exception is swallowed.
		try
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);
		// The application context is kept in a static field so that MainActivity's update toast
		// can use it.
		Funcoes.ActivityAtual = getApplicationContext();

		  // Cria o intersticial
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		  AdRequest adRequest = new AdRequest.Builder()
		    .build();
	    // loadAd returns at once and loads in the background, so the ad may not be ready yet when
	    // the groups tile is first tapped.
	    interstitial.loadAd(adRequest);
		
		getOverflowMenu(); 
		AppBrain.init(this);

		dbHelper = new DB(getApplicationContext(), true);
		
		btnGrupos = (LinearLayout) findViewById(R.principal.btnGrupos); 
		btnFinais = (LinearLayout) findViewById(R.principal.btnFaseFinal);
		btnArtilharia = (LinearLayout) findViewById(R.principal.btnArtilharia);
		btnSobre = (LinearLayout) findViewById(R.principal.btnSobre);
		btnCalendario = (LinearLayout) findViewById(R.principal.btnCalendario);
		btnHistoria = (LinearLayout) findViewById(R.principal.btnHistoria);
		
		btnGrupos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//ir para activitygrupos
				
				Funcoes.banco.close();
			
				// Reopens the same file with the same mode MainActivity uses; this listener runs
				// outside onCreate's try, so an exception from the close or the open is not caught
				// by it.
				Funcoes.banco = openOrCreateDatabase(nomeBanco, MODE_PRIVATE, null);
				// Called before MainActivity is started, so whatever it does on the fresh handle
				// is issued first.
				new Funcoes().AtualizarClassificacaoGeral();

				Intent it = new Intent(getApplicationContext(), MainActivity.class);
				// Makes MainActivity open on its first page.
				it.putExtra("Grupo", "1");
				startActivity(it);
			    // An ad that has loaded already shows now, one still loading on its onAdLoaded
			    // callback. displayInterstitial checks isLoaded, so it never shows an unloaded ad.
			    interstitial.setAdListener(new AdListener() {
				    @Override
				    public void onAdLoaded() {
				    displayInterstitial();
				    }
				  });
			    displayInterstitial();
			}
			
		}); 
		btnFinais.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The other tiles only start their activity, with no extras, ad or database work.
				Intent it = new Intent(getApplicationContext(), ActivityFaseFinal.class);
				startActivity(it);				
			}
			
		});
		btnArtilharia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), ActivityArtilharia.class);
				startActivity(it);				
			}
			
		});
		btnSobre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), ActivitySobre.class);
				startActivity(it);				
			}
			
		});
		btnCalendario.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), ActivityCalendario.class);
				startActivity(it);				
			}
			
		});
		btnHistoria.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), ActivityHistoria.class);
				startActivity(it);				
			}
			
		});
		} catch (Exception ex) {
		}
	}
		
	// Força a exibição do menu de overflow mesmo em aparelhos com tecla de menu
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);           
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void iniciaBanco() { 
		// Opens the file into this class's static banco without closing an earlier handle, unlike
		// MainActivity's version.
		banco = openOrCreateDatabase(nomeBanco,MODE_PRIVATE, null); 
	}
	
	public void showToast(String texto)
	{
		Toast msg = Toast.makeText(this, texto, Toast.LENGTH_LONG);
		msg.show();		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_compartilhar:
    		// Same share address as in MainActivity.
    		String Link = "http://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.teldefen.libertadores";  
    		 Uri uri = Uri.parse(Link);  
    	     Intent i = new Intent(Intent.ACTION_VIEW, uri);  
	         this.startActivity(i);  
            return true;
        case R.id.menu_atualizar:
			Toast.makeText(Funcoes.ActivityAtual, "Verificando atualizações...", Toast.LENGTH_SHORT).show();
			// The manual flag is set before execute so the task already sees it.
			Funcoes.atualizacaoManual = true;
			// "gols": the update task reloads every goal, clearing the old ones once the server has
			// answered.
			new AtualizarDados().execute("gols");    
                return true;		
        default:
            return super.onOptionsItemSelected(item);
        }
	}
	

}
