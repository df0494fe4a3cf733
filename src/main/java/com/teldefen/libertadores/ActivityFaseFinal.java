/*
 * Fills a fixed screen of final-stage match slots from a local SQLite database and runs a banner
 * ad and a full-screen interstitial ad. onCreate sets the layout, forces the action-bar overflow
 * button, starts both ad loads, then calls CarregarJogos. CarregarJogos reads each game with fase
 * above 1 and writes it into views picked by the game's _id: odd ids fill a first-leg slot and
 * even ids fill the second leg of the same slot. ExibirDetalhesJogo builds a dialog for one game
 * from a different set of tables and reaches its click handler through the VideoMelhoresMomentos
 * field. Both methods query Splash.banco, a static handle held by another class.
 */
package com.teldefen.libertadores;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import classes.Funcoes;
import classes.GolsJogo;
import classes.GolsJogoAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Activity for the finals screen; the views it fills are looked up by id in activity_fase_final,
 * so renaming an id there requires the same change in CarregarJogos.
 */
public class ActivityFaseFinal extends ActionBarActivity {

	/**
	 * Created and loaded in onCreate, then read from the ad listener callback through
	 * displayInterstitial.
	 */
	private InterstitialAd interstitial;
	/**
	 * File name that iniciaBanco opens or creates in the app's private database directory.
	 */
	public static String nomeBanco = "libertadores2017.db";
	/**
	 * Static, so one handle is shared by every instance of this activity; it is assigned only in
	 * iniciaBanco, while the queries here read Splash.banco.
	 */
	public static SQLiteDatabase banco;
	/**
	 * Holds the video address of the game shown last in ExibirDetalhesJogo, because the anonymous
	 * click listener reads it when tapped; an empty string means the button does nothing.
	 */
	String VideoMelhoresMomentos = "";
	
	/**
	 * Shows the interstitial only once the ad library reports it loaded; calling show on an ad
	 * that has not finished loading would not display it.
	 */
	public void displayInterstitial() {
	    // Se o anúncio já estiver carregado, então exibí-lo
	    if (interstitial.isLoaded()) {
	      // Runs from onAdLoaded, so the ad covers the screen as soon as it arrives, with no user
	      // action needed.
	      interstitial.show();
	    }
	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try {
					
			// The superclass call must come first, and setContentView must run before any
			// findViewById, or every lookup here and in CarregarJogos returns null.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_fase_final);
			
			// Runs before any menu is built so the overflow button appears even on devices that
			// report a hardware menu key.
			getOverflowMenu();
			
			//** Criar o adView.
		    AdView adView = (AdView)findViewById(R.id.adView);
		    // A default request with no targeting; loadAd fetches the banner asynchronously into
		    // the adView from the layout.
		    AdRequest adRequest = new AdRequest.Builder()
		    	.build();
		    
		    // Inicie o request de leitura do banner.
		    adView.loadAd(adRequest);
		    
		    //*** Start Interstitial ****
		    // Criar o InterstitialAd e seta para o seu Ad Unit ID
		    interstitial = new InterstitialAd (this);
		    // The ad unit id must be set before loadAd, otherwise the request has no unit to
		    // serve.
		    interstitial.setAdUnitId ( "ca-app-pub-0000000000000000/0000000000" );
		    
		    // Criar a requisição do anúncio.
		    AdRequest adRequest1 = new AdRequest.Builder()
		    	.build();
		    
		    // Inicia o carregamento do anúncio.
		    interstitial.loadAd ( adRequest1 );
		    //*** END Interstitial ****
		    
		    CarregarJogos();	
		    
			//Chama o listener para exibir o interstitial.
			interstitial.setAdListener(new AdListener() {
			    // The listener is attached after loadAd; the load result is delivered on the UI
			    // thread, which stays busy in onCreate until it returns, so the callback still
			    // reaches this listener.
			    @Override
			    public void onAdLoaded() {
			      // Shows the interstitial immediately on load; removing this call leaves the ad
			      // loaded but never shown.
			      displayInterstitial();
			    }
			});
			//***** Fim Interstitial ***
		}catch (Exception e) {

		}
		
	}
	
	/**
	 * Looks up every slot's views, runs one query over all games with fase above 1, and for each
	 * row chooses the slot by _id. A first-leg row (odd id) sets date, crests, names and goals. A
	 * second-leg row (even id) sets only its own date, goals and penalties. Any exception stops
	 * the loop and is logged, so slots after the failing row keep their layout defaults.
	 */
	private void CarregarJogos(){
		
		try {
			// Needed for getIdentifier, which turns a drawable name into a resource id and returns
			// 0 when no drawable has that name.
			Resources r = getResources();
			// Slot 49: Data and DataJ2 hold the two legs' dates, img/T hold each team's crest and
			// name, G1/G2 the first-leg goals, G1J2/G2J2 the second-leg goals and P1/P2 the
			// penalty scores.
			TextView txt49Data = (TextView) findViewById(R.finais.txt49Data);
			TextView txt49DataJ2 = (TextView) findViewById(R.finais.txt49DataJ2);	
			ImageView img49T1 = (ImageView) findViewById(R.finais.img49Time1); 
			TextView txt49T1=(TextView)findViewById(R.finais.txt49Time1);
			TextView txt49G1=(TextView)findViewById(R.finais.txt49Gol1);
			TextView txt49G1J2=(TextView)findViewById(R.finais.txt49Gol1J2);
			TextView txt49P1=(TextView)findViewById(R.finais.txt49P1);
			ImageView img49T2 = (ImageView) findViewById(R.finais.img49Time2); 
			TextView txt49T2=(TextView)findViewById(R.finais.txt49Time2);
			TextView txt49G2=(TextView)findViewById(R.finais.txt49Gol2);
			TextView txt49G2J2=(TextView)findViewById(R.finais.txt49Gol2J2);
			TextView txt49P2=(TextView)findViewById(R.finais.txt49P2);
			
			// Slot 50 uses the same twelve views as slot 49: two dates, two crests, two names,
			// four goal fields and two penalty fields.
			TextView txt50Data = (TextView) findViewById(R.finais.txt50Data);
			TextView txt50DataJ2 = (TextView) findViewById(R.finais.txt50DataJ2);
			ImageView img50T1 = (ImageView) findViewById(R.finais.img50Time1); 
			TextView txt50T1=(TextView)findViewById(R.finais.txt50Time1);
			TextView txt50G1=(TextView)findViewById(R.finais.txt50Gol1);
			TextView txt50G1J2=(TextView)findViewById(R.finais.txt50Gol1J2);
			TextView txt50P1=(TextView)findViewById(R.finais.txt50P1);
			ImageView img50T2 = (ImageView) findViewById(R.finais.img50Time2); 
			TextView txt50T2=(TextView)findViewById(R.finais.txt50Time2);
			TextView txt50G2=(TextView)findViewById(R.finais.txt50Gol2);
			TextView txt50G2J2=(TextView)findViewById(R.finais.txt50Gol2J2);
			TextView txt50P2=(TextView)findViewById(R.finais.txt50P2);
			//-- Relacionar os próximos jogos
			
			TextView txt51Data = (TextView) findViewById(R.finais.txt51Data);
			TextView txt51DataJ2 = (TextView) findViewById(R.finais.txt51DataJ2);
			ImageView img51T1 = (ImageView) findViewById(R.finais.img51T1); 
			TextView txt51T1=(TextView)findViewById(R.finais.txt51T1);
			TextView txt51G1=(TextView)findViewById(R.finais.txt51G1);
			TextView txt51G1J2=(TextView)findViewById(R.finais.txt51G1J2);
			TextView txt51P1=(TextView)findViewById(R.finais.txt51P1);
			ImageView img51T2 = (ImageView) findViewById(R.finais.img51T2); 
			TextView txt51T2=(TextView)findViewById(R.finais.txt51T2);
			TextView txt51G2=(TextView)findViewById(R.finais.txt51G2);
			TextView txt51G2J2=(TextView)findViewById(R.finais.txt51G2J2);
			TextView txt51P2=(TextView)findViewById(R.finais.txt51P2);
			
			TextView txt52Data = (TextView) findViewById(R.finais.txt52Data);
			TextView txt52DataJ2 = (TextView) findViewById(R.finais.txt52DataJ2);
			ImageView img52T1 = (ImageView) findViewById(R.finais.img52T1); 
			TextView txt52T1=(TextView)findViewById(R.finais.txt52T1);
			TextView txt52G1=(TextView)findViewById(R.finais.txt52G1);
			TextView txt52G1J2=(TextView)findViewById(R.finais.txt52G1J2);
			TextView txt52P1=(TextView)findViewById(R.finais.txt52P1);
			ImageView img52T2 = (ImageView) findViewById(R.finais.img52T2); 
			TextView txt52T2=(TextView)findViewById(R.finais.txt52T2);
			TextView txt52G2=(TextView)findViewById(R.finais.txt52G2);
			TextView txt52G2J2=(TextView)findViewById(R.finais.txt52G2J2);
			TextView txt52P2=(TextView)findViewById(R.finais.txt52P2);
			
			//-- Relacionar os próximos jogos
			
			TextView txt53Data = (TextView) findViewById(R.finais.txt53Data);
			TextView txt53DataJ2 = (TextView) findViewById(R.finais.txt53DataJ2);
			ImageView img53T1 = (ImageView) findViewById(R.finais.img53T1); 
			TextView txt53T1=(TextView)findViewById(R.finais.txt53T1);
			TextView txt53G1=(TextView)findViewById(R.finais.txt53G1);
			TextView txt53G1J2=(TextView)findViewById(R.finais.txt53G1J2);
			TextView txt53P1=(TextView)findViewById(R.finais.txt53P1);
			ImageView img53T2 = (ImageView) findViewById(R.finais.img53T2); 
			TextView txt53T2=(TextView)findViewById(R.finais.txt53T2);
			TextView txt53G2=(TextView)findViewById(R.finais.txt53G2);
			TextView txt53G2J2=(TextView)findViewById(R.finais.txt53G2J2);
			TextView txt53P2=(TextView)findViewById(R.finais.txt53P2);
			
			TextView txt54Data = (TextView) findViewById(R.finais.txt54Data);
			TextView txt54DataJ2 = (TextView) findViewById(R.finais.txt54DataJ2);
			ImageView img54T1 = (ImageView) findViewById(R.finais.img54T1); 
			TextView txt54T1=(TextView)findViewById(R.finais.txt54T1);
			TextView txt54G1=(TextView)findViewById(R.finais.txt54G1);
			TextView txt54G1J2=(TextView)findViewById(R.finais.txt54G1J2);
			TextView txt54P1=(TextView)findViewById(R.finais.txt54P1);
			ImageView img54T2 = (ImageView) findViewById(R.finais.img54T2); 
			TextView txt54T2=(TextView)findViewById(R.finais.txt54T2);
			TextView txt54G2=(TextView)findViewById(R.finais.txt54G2);
			TextView txt54G2J2=(TextView)findViewById(R.finais.txt54G2J2);
			TextView txt54P2=(TextView)findViewById(R.finais.txt54P2);

			//-- Relacionar os próximos jogos
			
			TextView txt55Data = (TextView) findViewById(R.finais.txt55Data);
			TextView txt55DataJ2 = (TextView) findViewById(R.finais.txt55DataJ2);
			ImageView img55T1 = (ImageView) findViewById(R.finais.img55T1); 
			TextView txt55T1=(TextView)findViewById(R.finais.txt55T1);
			TextView txt55G1=(TextView)findViewById(R.finais.txt55G1);
			TextView txt55G1J2=(TextView)findViewById(R.finais.txt55G1J2);
			TextView txt55P1=(TextView)findViewById(R.finais.txt55P1);
			ImageView img55T2 = (ImageView) findViewById(R.finais.img55T2); 
			TextView txt55T2=(TextView)findViewById(R.finais.txt55T2);
			TextView txt55G2=(TextView)findViewById(R.finais.txt55G2);
			TextView txt55G2J2=(TextView)findViewById(R.finais.txt55G2J2);
			TextView txt55P2=(TextView)findViewById(R.finais.txt55P2);
						
			TextView txt56Data = (TextView) findViewById(R.finais.txt56Data);
			TextView txt56DataJ2 = (TextView) findViewById(R.finais.txt56DataJ2);
			ImageView img56T1 = (ImageView) findViewById(R.finais.img56T1); 
			TextView txt56T1=(TextView)findViewById(R.finais.txt56T1);
			TextView txt56G1=(TextView)findViewById(R.finais.txt56G1);
			TextView txt56G1J2=(TextView)findViewById(R.finais.txt56G1J2);
			TextView txt56P1=(TextView)findViewById(R.finais.txt56P1);
			ImageView img56T2 = (ImageView) findViewById(R.finais.img56T2); 
			TextView txt56T2=(TextView)findViewById(R.finais.txt56T2);
			TextView txt56G2=(TextView)findViewById(R.finais.txt56G2);
			TextView txt56G2J2=(TextView)findViewById(R.finais.txt56G2J2);
			TextView txt56P2=(TextView)findViewById(R.finais.txt56P2);
			
			//-- Relacionar os próximos jogos
						
			TextView txt57Data = (TextView) findViewById(R.finais.txt57Data);
			TextView txt57DataJ2 = (TextView) findViewById(R.finais.txt57DataJ2);
			ImageView img57T1 = (ImageView) findViewById(R.finais.img57T1); 
			TextView txt57T1=(TextView)findViewById(R.finais.txt57T1);
			TextView txt57G1=(TextView)findViewById(R.finais.txt57G1);
			TextView txt57G1J2=(TextView)findViewById(R.finais.txt57G1J2);
			TextView txt57P1=(TextView)findViewById(R.finais.txt57P1);
			ImageView img57T2 = (ImageView) findViewById(R.finais.img57T2); 
			TextView txt57T2=(TextView)findViewById(R.finais.txt57T2);
			TextView txt57G2=(TextView)findViewById(R.finais.txt57G2);
			TextView txt57G2J2=(TextView)findViewById(R.finais.txt57G2J2);
			TextView txt57P2=(TextView)findViewById(R.finais.txt57P2);
			
			TextView txt58Data = (TextView) findViewById(R.finais.txt58Data);
			TextView txt58DataJ2 = (TextView) findViewById(R.finais.txt58DataJ2);
			ImageView img58T1 = (ImageView) findViewById(R.finais.img58T1); 
			TextView txt58T1=(TextView)findViewById(R.finais.txt58T1);
			TextView txt58G1=(TextView)findViewById(R.finais.txt58G1);
			TextView txt58G1J2=(TextView)findViewById(R.finais.txt58G1J2);
			TextView txt58P1=(TextView)findViewById(R.finais.txt58P1);
			ImageView img58T2 = (ImageView) findViewById(R.finais.img58T2); 
			TextView txt58T2=(TextView)findViewById(R.finais.txt58T2);
			TextView txt58G2=(TextView)findViewById(R.finais.txt58G2);
			TextView txt58G2J2=(TextView)findViewById(R.finais.txt58G2J2);
			TextView txt58P2=(TextView)findViewById(R.finais.txt58P2);
			
			//-- Relacionar os próximos jogos
						
			TextView txt59Data = (TextView) findViewById(R.finais.txt59Data);
			TextView txt59DataJ2 = (TextView) findViewById(R.finais.txt59DataJ2);
			ImageView img59T1 = (ImageView) findViewById(R.finais.img59T1); 
			TextView txt59T1=(TextView)findViewById(R.finais.txt59T1);
			TextView txt59G1=(TextView)findViewById(R.finais.txt59G1);
			TextView txt59G1J2=(TextView)findViewById(R.finais.txt59G1J2);
			TextView txt59P1=(TextView)findViewById(R.finais.txt59P1);
			ImageView img59T2 = (ImageView) findViewById(R.finais.img59T2); 
			TextView txt59T2=(TextView)findViewById(R.finais.txt59T2);
			TextView txt59G2=(TextView)findViewById(R.finais.txt59G2);
			TextView txt59G2J2=(TextView)findViewById(R.finais.txt59G2J2);
			TextView txt59P2=(TextView)findViewById(R.finais.txt59P2);
			
			TextView txt60Data = (TextView) findViewById(R.finais.txt60Data);
			TextView txt60DataJ2 = (TextView) findViewById(R.finais.txt60DataJ2);
			ImageView img60T1 = (ImageView) findViewById(R.finais.img60T1); 
			TextView txt60T1=(TextView)findViewById(R.finais.txt60T1);
			TextView txt60G1=(TextView)findViewById(R.finais.txt60G1);
			TextView txt60G1J2=(TextView)findViewById(R.finais.txt60G1J2);
			TextView txt60P1=(TextView)findViewById(R.finais.txt60P1);
			ImageView img60T2 = (ImageView) findViewById(R.finais.img60T2); 
			TextView txt60T2=(TextView)findViewById(R.finais.txt60T2);
			TextView txt60G2=(TextView)findViewById(R.finais.txt60G2);
			TextView txt60G2J2=(TextView)findViewById(R.finais.txt60G2J2);
			TextView txt60P2=(TextView)findViewById(R.finais.txt60P2);
			
			//-- Relacionar os próximos jogos
						
			TextView txt61Data = (TextView) findViewById(R.finais.txt61Data);
			TextView txt61DataJ2 = (TextView) findViewById(R.finais.txt61DataJ2);
			ImageView img61T1 = (ImageView) findViewById(R.finais.img61T1); 
			TextView txt61T1=(TextView)findViewById(R.finais.txt61T1);
			TextView txt61G1=(TextView)findViewById(R.finais.txt61G1);
			TextView txt61G1J2=(TextView)findViewById(R.finais.txt61G1J2);
			TextView txt61P1=(TextView)findViewById(R.finais.txt61P1);
			ImageView img61T2 = (ImageView) findViewById(R.finais.img61T2); 
			TextView txt61T2=(TextView)findViewById(R.finais.txt61T2);
			TextView txt61G2=(TextView)findViewById(R.finais.txt61G2);
			TextView txt61G2J2=(TextView)findViewById(R.finais.txt61G2J2);
			TextView txt61P2=(TextView)findViewById(R.finais.txt61P2);
			
			TextView txt62Data = (TextView) findViewById(R.finais.txt62Data);
			TextView txt62DataJ2 = (TextView) findViewById(R.finais.txt62DataJ2);
			ImageView img62T1 = (ImageView) findViewById(R.finais.img62T1); 
			TextView txt62T1=(TextView)findViewById(R.finais.txt62T1);
			TextView txt62G1=(TextView)findViewById(R.finais.txt62G1);
			TextView txt62G1J2=(TextView)findViewById(R.finais.txt62G1J2);
			TextView txt62P1=(TextView)findViewById(R.finais.txt62P1);
			ImageView img62T2 = (ImageView) findViewById(R.finais.img62T2); 
			TextView txt62T2=(TextView)findViewById(R.finais.txt62T2);
			TextView txt62G2=(TextView)findViewById(R.finais.txt62G2);
			TextView txt62G2J2=(TextView)findViewById(R.finais.txt62G2J2);
			TextView txt62P2=(TextView)findViewById(R.finais.txt62P2);
			
			//-- Relacionar os próximos jogos
			TextView txt64Data=(TextView)findViewById(R.finais.txt64Data);
			TextView txt64DataJ2 = (TextView) findViewById(R.finais.txt64DataJ2);
			
			ImageView img64T1 = (ImageView) findViewById(R.finais.img64T1); 
			TextView txt64T1=(TextView)findViewById(R.finais.txt64T1);
			TextView txt64G1=(TextView)findViewById(R.finais.txt64G1);
			TextView txt64G1J2=(TextView)findViewById(R.finais.txt64G1J2);
			TextView txt64P1=(TextView)findViewById(R.finais.txt64P1);
			
			ImageView img64T2 = (ImageView) findViewById(R.finais.img64T2); 
			TextView txt64T2=(TextView)findViewById(R.finais.txt64T2);
			TextView txt64G2=(TextView)findViewById(R.finais.txt64G2);
			TextView txt64G2J2=(TextView)findViewById(R.finais.txt64G2J2);
			TextView txt64P2=(TextView)findViewById(R.finais.txt64P2);
			
		
			
			// Carregar os jogos das fases finais
			String sql="Select J._id, J.Time1 CodTime1, T1.Time Time1, T2.Time Time2, T1.Sigla S1, T2.Sigla S2, J.Local, J.Data, J.Hora," +
					" J.Gols_Time1, J.Gols_Time2, T1.Grupo, J.pen1, J.pen2" +
					" from Jogos J left join Times T1 on J.Time1 = T1._id" +
					" left join Times T2 on J.Time2 = T2._id" +
					" where fase > 1 order by J.Data, J.Hora ";
			
					// Left joins keep a game whose team codes match no Times row; its name and
					// crest columns then come back null. Ordering by Data then Hora only sets the
					// visiting order, because each row is routed by _id and not by position.
					Cursor c = Splash.banco.rawQuery(sql,null);
		            // Moves to the first row; with an empty result getCount is 0, so the loop body
		            // never runs.
		            c.moveToFirst();
			
			// The counter only limits the number of iterations; the row being read is advanced by
			// moveToNext at the end of each pass.
			for (int i=1;i<=c.getCount();i++){
				
				String data, hora;
				data=c.getString(c.getColumnIndex("Data"));
				// Reorders a date stored as yyyy-MM-dd into dd/MM/yyyy by fixed character
				// positions; a stored value shorter than ten characters throws here and ends the
				// whole load.
				data=data.substring(8, 10) + "/" + data.substring(5, 7)+ "/" + data.substring(0,4);
				hora=c.getString(c.getColumnIndex("Hora"));
				// Keeps hh:mm from a stored time such as "19:45:00", and replacing the colon gives
				// "19h45".
				hora=hora.substring(0,5);
				hora = hora.replace(":", "h");
				
				int resID1, resID2;
				String Time1, Time2;
				
				// A home code of "0" marks a game whose teams are not yet set; both sides then get
				// the "sem" drawable and a single-space name, so the slot shows blanks instead of
				// the names or crests of an earlier game.
				if (c.getString(c.getColumnIndex("CodTime1")).equals("0")){
					resID1 = r.getIdentifier("sem", "drawable", "com.teldefen.libertadores");
					resID2 = r.getIdentifier("sem", "drawable", "com.teldefen.libertadores");
					
					Time1 = " ";
					Time2 = " ";		
				}else{
					// Crest lookup: the team abbreviation is lowercased, passed through
					// Funcoes.NomeEscudo, and the result resolved as a drawable name in this
					// package.
					resID1 = r.getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("S1")).toLowerCase()), "drawable", "com.teldefen.libertadores");
					resID2 = r.getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("S2")).toLowerCase()), "drawable", "com.teldefen.libertadores");
					
					// Display names go through Funcoes.TraduzirNome; they are computed for every
					// row but only used by the odd-id branches.
					Time1 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time1")));
					Time2 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time2")));
				}
				
				
				
				
				
				
				// Routing by _id: 109/110 to slot 49, 111/112 to 50, 113/114 to 53, 115/116 to 54,
				// 117/118 to 51, 119/120 to 52, then 121/122 to 55 and onward in pairs up to
				// 135/136 to 62, and 137/138 to 64. An id outside this list is skipped.
				if (c.getInt(c.getColumnIndex("_id")) == 109){
										
					// Date and time share one label, e.g. "dd/MM/yyyy - 19h45".
					txt49Data.setText(data + " - " + hora);
					
					img49T1.setImageResource(resID1);
					txt49T1.setText(Time1);
					txt49G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img49T2.setImageResource(resID2);
					txt49T2.setText(Time2);
					txt49G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 110){
					// The second leg's teams are stored the other way round, so its Gols_Time2 and
					// pen2 belong to the slot's first team. For example, Gols_Time1=2 and
					// Gols_Time2=1 in row 110 put "1" in txt49G1J2 and "2" in txt49G2J2.
					txt49DataJ2.setText(data + " - " + hora);
					
					txt49G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt49P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt49G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt49P2.setText(c.getString(c.getColumnIndex("pen1")));
					
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 111){
					// Same first-leg routine as the 109 branch, for slot 50.
					txt50Data.setText(data + " - " + hora);
					
					img50T1.setImageResource(resID1);
					txt50T1.setText(Time1);
					txt50G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img50T2.setImageResource(resID2);
					txt50T2.setText(Time2);
					txt50G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 112){
					txt50DataJ2.setText(data + " - " + hora);
					
					txt50G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt50P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt50G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt50P2.setText(c.getString(c.getColumnIndex("pen1")));
					
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 113){
					// Ids 113/114 go to slot 53, not 51; the slot numbers in the layout do not
					// follow the id order here.
					txt53Data.setText(data + " - " + hora);
					
					img53T1.setImageResource(resID1);
					txt53T1.setText(Time1);
					txt53G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img53T2.setImageResource(resID2);
					txt53T2.setText(Time2);
					txt53G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 114){
					// Second leg of slot 53, with the same home/away swap as in the 110 branch.
					txt53DataJ2.setText(data + " - " + hora);
					
					txt53G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt53P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt53G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt53P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 115){
					txt54Data.setText(data + " - " + hora);
					
					img54T1.setImageResource(resID1);
					txt54T1.setText(Time1);
					txt54G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img54T2.setImageResource(resID2);
					txt54T2.setText(Time2);
					txt54G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 116){
					txt54DataJ2.setText(data + " - " + hora);
					
					txt54G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt54P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt54G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt54P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 117){
					// Ids 117/118 fill slot 51, and 119/120 below fill slot 52.
					txt51Data.setText(data + " - " + hora);
					
					img51T1.setImageResource(resID1);
					txt51T1.setText(Time1);
					txt51G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img51T2.setImageResource(resID2);
					txt51T2.setText(Time2);
					txt51G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 118){
					// Second leg of slot 51: the goals and penalties are swapped back to the
					// slot's team order.
					txt51DataJ2.setText(data + " - " + hora);
					
					txt51G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt51P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt51G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt51P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 119){
					txt52Data.setText(data + " - " + hora);
					
					img52T1.setImageResource(resID1);
					txt52T1.setText(Time1);
					txt52G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img52T2.setImageResource(resID2);
					txt52T2.setText(Time2);
					txt52G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 120){
					txt52DataJ2.setText(data + " - " + hora);
					
					txt52G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt52P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt52G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt52P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 121){
					// From id 121 on, each pair again maps to consecutive slots, 55 through 62.
					txt55Data.setText(data + " - " + hora);
					
					
					img55T1.setImageResource(resID1);
					txt55T1.setText(Time1);
					txt55G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img55T2.setImageResource(resID2);
					txt55T2.setText(Time2);
					txt55G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 122){
					txt55DataJ2.setText(data + " - " + hora);
					
					txt55G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt55P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt55G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt55P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 123){
					txt56Data.setText(data + " - " + hora);
					
					img56T1.setImageResource(resID1);
					txt56T1.setText(Time1);
					txt56G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img56T2.setImageResource(resID2);
					txt56T2.setText(Time2);
					txt56G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 124){
					txt56DataJ2.setText(data + " - " + hora);
					
					txt56G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt56P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt56G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt56P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 125){
					txt57Data.setText(data + " - " + hora);
					
					img57T1.setImageResource(resID1);
					txt57T1.setText(Time1);
					txt57G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img57T2.setImageResource(resID2);
					txt57T2.setText(Time2);
					txt57G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 126){
					txt57DataJ2.setText(data + " - " + hora);
					
					txt57G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt57P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt57G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt57P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 127){
					txt58Data.setText(data + " - " + hora);
					
					img58T1.setImageResource(resID1);
					txt58T1.setText(Time1);
					txt58G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img58T2.setImageResource(resID2);
					txt58T2.setText(Time2);
					txt58G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 128){
					txt58DataJ2.setText(data + " - " + hora);
					
					txt58G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt58P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt58G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt58P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 129){
					txt59Data.setText(data + " - " + hora);
					
					img59T1.setImageResource(resID1);
					txt59T1.setText(Time1);
					txt59G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img59T2.setImageResource(resID2);
					txt59T2.setText(Time2);
					txt59G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 130){
					txt59DataJ2.setText(data + " - " + hora);
					
					txt59G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt59P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt59G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt59P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 131){
					txt60Data.setText(data + " - " + hora);
					
					img60T1.setImageResource(resID1);
					txt60T1.setText(Time1);
					txt60G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img60T2.setImageResource(resID2);
					txt60T2.setText(Time2);
					txt60G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 132){
					txt60DataJ2.setText(data + " - " + hora);
					
					txt60G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt60P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt60G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt60P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 133){
					txt61Data.setText(data + " - " + hora);
					
					img61T1.setImageResource(resID1);
					txt61T1.setText(Time1);
					txt61G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img61T2.setImageResource(resID2);
					txt61T2.setText(Time2);
					txt61G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 134){
					txt61DataJ2.setText(data + " - " + hora);
					
					txt61G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt61P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt61G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt61P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 135){
					txt62Data.setText(data + " - " + hora);
					
					img62T1.setImageResource(resID1);
					txt62T1.setText(Time1);
					txt62G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					img62T2.setImageResource(resID2);
					txt62T2.setText(Time2);
					txt62G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 136){
					txt62DataJ2.setText(data + " - " + hora);
					
					txt62G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt62P1.setText(c.getString(c.getColumnIndex("pen2")));
					
					txt62G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt62P2.setText(c.getString(c.getColumnIndex("pen1")));
					
				}else if (c.getInt(c.getColumnIndex("_id")) == 137){
					// Id 137 is the first row of the last pair and fills the views numbered 64.
					txt64Data.setText(data + " - " + hora);
					
					img64T1.setImageResource(resID1);
					txt64T1.setText(Time1);
					txt64G1.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					
					img64T2.setImageResource(resID2);
					txt64T2.setText(Time2);
					txt64G2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
												
				}else if (c.getInt(c.getColumnIndex("_id")) == 138){
					// Second leg of the last pair; the penalty fields here normally decide a tie
					// after both legs.
					txt64DataJ2.setText(data + " - " + hora);
					
					txt64G1J2.setText(c.getString(c.getColumnIndex("Gols_Time2")));
					txt64P1.setText((c.getString(c.getColumnIndex("pen2"))));
					
					txt64G2J2.setText(c.getString(c.getColumnIndex("Gols_Time1")));
					txt64P2.setText((c.getString(c.getColumnIndex("pen1"))));
									
				}
				
				
				
				// Advances one row per pass; without it every pass would re-read the first row.
				c.moveToNext();
			}
			// Closes the cursor once every row has been processed.
			c.close();
			
			
		} catch (Exception e) {
			// The failing row's exception is logged under "log_tag"; rows not yet processed leave
			// their slots as the layout defines them.
			Log.e("log_tag", "Erro no alerta: " + e.toString());
		}
		
	}
	
	/**
	 * Builds and shows a dialog for the game whose _id equals jogo. It shows crests, names, score,
	 * weekday, date and venue, lists the goals from the gols table, and adds a button that opens
	 * the game's video address. Nothing is shown when the game is not found or its home team id is
	 * 0. It relies on the lowercase jogos, time and gols tables in Splash.banco, which differ from
	 * the Jogos/Times tables read by CarregarJogos.
	 */
	private void ExibirDetalhesJogo(String jogo) {
		
		Resources r = getResources();
		
		// Both team names come from left joins on idCasa and idVisitante, and "horario" holds the
		// date at positions 0 to 10 in yyyy-MM-dd order.
		String sql="Select J._id, J.idCasa, T1.nome Time1, T2.nome Time2," +
				" J.local, J.horario, J.resultado_casa, J.resultado_visitante, " +
				"J.resultado_casa_penaltis, J.resultado_visitante_penaltis," +
				" J.video " +
				"from jogos J " +
				"left join time T1 on J.idCasa = T1._id" +
				" left join time T2 on J.idVisitante = T2._id" +
				" where J._id = ?" +
				" order by J._id";
		
		// The id is passed as a bound argument instead of being joined into the SQL text.
		Cursor c = Splash.banco.rawQuery(sql,new String[]{jogo});
        c.moveToFirst();
		
        // An unknown id gives no rows, so no dialog is created; the cursor is still closed at the
        // end.
        if (c.getCount() != 0){
        // A home team id of 0 means the teams are not yet set, so no dialog is opened for that
        // game.
        if (c.getInt(c.getColumnIndex("idCasa")) != 0){ 
        
        // A new Dialog is built on every call, using the dialog_jogo layout.
        final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_jogo);
		dialog.setTitle("Detalhes do jogo");
		
		
		        
		// Starting values for the crests; inside this branch idCasa is already known to be
		// non-zero, so both are replaced by crest lookups.
		int resID1 = android.R.color.transparent;
		int resID2 = android.R.color.transparent; 
		if (c.getInt(c.getColumnIndex("idCasa")) != 0){
		
			// Unlike CarregarJogos, the crest name here is built from the full team name without
			// lowercasing.
			resID1 = r.getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time1"))), "drawable", "com.teldefen.libertadores");
			resID2 = r.getIdentifier(new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time2"))), "drawable", "com.teldefen.libertadores");
		}
		        
        ImageView image = (ImageView) dialog.findViewById(R.jogos.imgTime1);
        image.setImageResource(resID1);
            
        ImageView image2 = (ImageView) dialog.findViewById(R.jogos.imgTime2);
        image2.setImageResource(resID2);
            
        TextView txtTime1 = (TextView) dialog.findViewById(R.jogos.txtTime1);
        txtTime1.setText(c.getString(c.getColumnIndex("Time1")));
            
        TextView txtTime2 = (TextView) dialog.findViewById(R.jogos.txtTime2);
        txtTime2.setText(c.getString(c.getColumnIndex("Time2")));
            
        TextView txtGolTime1 = (TextView) dialog.findViewById(R.jogos.txtGolsTime1);
        txtGolTime1.setText(c.getString(c.getColumnIndex("resultado_casa")));
            
        TextView txtGolTime2 = (TextView) dialog.findViewById(R.jogos.txtGolsTime2);
        txtGolTime2.setText(c.getString(c.getColumnIndex("resultado_visitante")));
            
        String data =c.getString(c.getColumnIndex("horario"));
        
        // data2 keeps only dd/MM for display, while data gets the full dd/MM/yyyy needed to work
        // out the weekday.
        String data2 =c.getString(c.getColumnIndex("horario")); 
        data2=data2.substring(8, 10) + "/" + data2.substring(5, 7) ;
        
        data=data.substring(8, 10) + "/" + data.substring(5, 7)+ "/" + data.substring(0,4);
        
        // Stays 0 if parsing fails, and that 0 is then passed to pesquisarDiaSemana.
        int diadasemana = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			     Date dia;
			     dia = sdf.parse(data);
			     GregorianCalendar gc = new GregorianCalendar();
			     gc.setTime(dia);
			     // GregorianCalendar numbers the weekdays 1 for Sunday through 7 for Saturday, and
			     // that number is what pesquisarDiaSemana receives.
			     diadasemana = gc.get(GregorianCalendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			     e.printStackTrace();
		}
         
        

        
        TextView txtData = (TextView) dialog.findViewById(R.jogos.txtData);
        // Label format: weekday text, then dd/MM, then the venue, joined by " - ".
        txtData.setText(new Funcoes().pesquisarDiaSemana(diadasemana) + " - " + data2 + " - " + c.getString(c.getColumnIndex("local")));
            
    	//Mostrar os gols do jogo (quem fez o gol e em que minuto)
    	LinearLayout llGols = (LinearLayout) dialog.findViewById(R.id.LinearLayout07);//ll contendo os detalhes e o ListView
    	ListView lv = (ListView) dialog.findViewById(R.est_jogo.lstGols);	//ListView na LinearLayout07
		    	
				
		List<GolsJogo> lstGols= new ArrayList<GolsJogo>();
    	
    	
    	// One row per goal, with the scoring team's name, the player, the minute, the period and
    	// the type of goal.
    	sql =  "Select nome_time, jogador, minuto, tempo, tipo" + 
    	" FROM gols" +
    	" WHERE id_jogo = ?";
        Cursor c2 = Splash.banco.rawQuery(sql,new String[]{jogo});
	    c2.moveToFirst();
	    
	    // With no goals recorded, the whole block holding the list is hidden; the list still gets
	    // an empty adapter below.
	    if (c2.getCount()==0){
	    	llGols.setVisibility(View.GONE);
	    }
	   
    	// Each row becomes one GolsJogo with the scoring team's crest resolved through NomeEscudo,
    	// in the order the query returns them.
    	for (int i = 1; i <= c2.getCount(); i++){

    		//Mostrar a bandeira do time
    		int resID = r.getIdentifier(new Funcoes().NomeEscudo(c2.getString(c2.getColumnIndex("nome_time"))), "drawable", "com.teldefen.libertadores");
    		
    		GolsJogo gols_jogo= new GolsJogo();
		    gols_jogo.setimgTime(resID);
		    gols_jogo.setMin(c2.getString(c2.getColumnIndex("minuto")));
		    gols_jogo.setTempo(c2.getString(c2.getColumnIndex("tempo")));
		    gols_jogo.setJogador(c2.getString(c2.getColumnIndex("jogador")));
		    gols_jogo.setForma(c2.getString(c2.getColumnIndex("tipo")));
			   		    
		    lstGols.add(gols_jogo);
   		    // Moves to the next goal; the counter only limits the number of passes.
   		    c2.moveToNext();
   		}
        
        // The goals cursor is closed before the adapter is built, since every value has already
        // been copied into lstGols.
        c2.close();
        
        
        // GolsJogoAdapter turns lstGols into the list rows.
        GolsJogoAdapter adapter2 = new GolsJogoAdapter(this, lstGols);
	 	lv.setAdapter(adapter2);
	 	
	 	// Stored in the field rather than a local variable so the click listener can read it;
	 	// opening another game's dialog overwrites it.
	 	VideoMelhoresMomentos = c.getString(c.getColumnIndex("video"));
	 	LinearLayout btnMelhoresMomentos = (LinearLayout) dialog.findViewById(R.est_jogo.btnMelhoresMomentos);
		
	 	btnMelhoresMomentos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// An empty address means no video, so the tap is ignored; otherwise ACTION_VIEW
				// hands the address to whatever app handles it.
				if (!VideoMelhoresMomentos.equals("")){
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoMelhoresMomentos));
	        		startActivity(i);
				}
				
			}
		});
        
       
        // Shown only after every view and the list adapter are set.
        dialog.show();
        }
        }
        // Reached on every path, including when no dialog was built.
        c.close();
		
	}
	
	/**
	 * Opens the database file named by nomeBanco in private mode, creating it if absent, and
	 * stores the handle in the static banco field.
	 */
	private void iniciaBanco(){
		
		banco = openOrCreateDatabase(nomeBanco, MODE_PRIVATE, null);
	}
	
	/**
	 * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false for this
	 * context's configuration, so the action bar shows its overflow button even on devices with a
	 * hardware menu key. Any reflection failure is printed and the default behaviour remains.
	 */
	private void getOverflowMenu() {

	     try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        // Looks the field up by name; a platform build without it throws here and is caught
	        // below.
	        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyField != null) {
	            // setAccessible is required because the field is private; without it setBoolean
	            // throws IllegalAccessException.
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }
	     } catch (Exception e) {
	        e.printStackTrace();
	     }
	}
}
