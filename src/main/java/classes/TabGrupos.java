/*
 * Shows one group's standings and its matches, both read from the database held in Splash.banco.
 * onCreateView takes the group key from the "Grupo" argument and inflates the jogos layout into
 * root. onResume needs root: it loads a banner ad, then fills the standings list and the match
 * list. CarregarGrupo builds Classificacao rows from Times, while CarregarJogosGrupo builds Jogos
 * rows from Jogos joined to Times, runs two goal queries per match for the scorer text, then sizes
 * the match list to fit its rows. Errors in either loader are logged, not thrown.
 */
package classes;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teldefen.libertadores.R;
import com.teldefen.libertadores.Splash;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because of the one-argument constructor; the Bundle that
 * constructor fills is what onCreateView reads.
 */
@SuppressLint("ValidFragment")
public class TabGrupos extends Fragment {
	
	/**
	 * Group key bound as the query parameter against Times.Grupo; the "1" start value is replaced
	 * by the "Grupo" argument in onCreateView.
	 */
	String Grupo = "1";
	String VideoMelhoresMomentos = "";
	/**
	 * Set only by onCreateView; onResume and both loaders look up their views through it, so it
	 * stays null when the container is null or inflation throws.
	 */
	public View root;

	// The group also goes in the arguments, so a fragment that the system makes again with no
	// arguments gets it back.
	public TabGrupos() {
	}

	public TabGrupos(String pGrupo) {
		this.Grupo = pGrupo;
		Bundle args = new Bundle();
		args.putString("Grupo", pGrupo);
		setArguments(args);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	// Read before the container check, so Grupo is updated even when no view is created.
    	Grupo = getArguments().getString("Grupo");
    	if (container == null) {
    		return null;
    	}
    	else {
			try {
				// attachToRoot is false because the fragment manager adds the returned view to the
				// container itself; an inflation error is swallowed and root keeps its earlier
				// value.
				root = inflater.inflate(R.layout.jogos, container ,false);
			} catch (Exception e) {
			}

    	return root;
    	}
    }
 
    @Override
    public void onResume() {
		// Runs on every resume, so the ad request is sent again and both lists are rebuilt from
		// fresh queries each time the fragment comes back.
		AdView adView = (AdView) root.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Standings first, then matches; the second loader also resizes the match list.
		CarregarGrupo(Grupo);
		CarregarJogosGrupo(Grupo);

    	super.onResume();
    } 
    
    /**
     * Sets the match list's height to fit every row, so it shows all rows without scrolling on its
     * own. With 3 rows of 120 px and a 2 px divider: 360 + 2*2 + 100 = 464 px. The adapter must be
     * set first, since the row count and row views come from it.
     */
    private void calculeHeightListView() {
		ListView listView = (ListView) root.findViewById(R.id.lstJogosGrupo);
    	ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        int lenght = adapter.getCount();
        for(int x = 0; x < lenght;x++) 
        {
            View listItem = adapter.getView(x, null, listView);
            // Unspecified width and height specs let each row report its natural size.
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();  
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        // A fixed 100 px is added on top of the rows and dividers.
        params.height = params.height + 100;
        listView.setLayoutParams(params);
        listView.requestLayout();
  }
    
	@SuppressLint("DefaultLocale")
	private void CarregarGrupo(String pGrupo) {
    	try {
        	ListView lv = (ListView) root.findViewById(R.id.list);
        	List<Classificacao> lstClassificacao = new ArrayList<Classificacao>();
        	int id = 0;   	
        	Resources r = getResources();   	
        	// Ties on points fall to goal difference, then goals scored; the row order becomes the
        	// position label.
        	String sql = "Select Time, PG, J, V, E, D, GP, GS, SG, Sigla from Times where Grupo = ? order by PG desc, SG desc, GP desc";
        	Cursor c = Splash.banco.rawQuery(sql, new String[] { String.valueOf(pGrupo) });    	
        	c.moveToFirst();
        	// The loop runs once per row and moves the cursor forward at the end of each pass, so
        	// i is the 1-based position, shown as "1º", "2º" and so on.
        	for (int i=1;i<=c.getCount();i++) {
        		String NomeSigla = c.getString(c.getColumnIndex("Sigla"));
        		// A "???" code maps to the drawable "sem"; any other code is lowercased and passed
        		// through Funcoes().NomeEscudo, and getIdentifier gives 0 when no drawable has
        		// that name.
        		if (NomeSigla.equals("???"))
        			id = r.getIdentifier("sem", "drawable", "com.teldefen.libertadores");
        		else
        			id = r.getIdentifier(new Funcoes().NomeEscudo(NomeSigla.toLowerCase()), "drawable", "com.teldefen.libertadores");
        			
			    Classificacao classificacao = new Classificacao();
			    classificacao.setPos(String.valueOf(i)+"º");
			    classificacao.setClube(new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time"))) );
			    classificacao.setEscudo(id);
                classificacao.setPG(c.getString(c.getColumnIndex("PG")));
                classificacao.setJ(c.getString(c.getColumnIndex("J")));
                classificacao.setV(c.getString(c.getColumnIndex("V")));
                classificacao.setE(c.getString(c.getColumnIndex("E")));
                classificacao.setD(c.getString(c.getColumnIndex("D")));
                classificacao.setGP(c.getString(c.getColumnIndex("GP")));
                // The GS column fills the GC field.
                classificacao.setGC(c.getString(c.getColumnIndex("GS")));
                classificacao.setSG(c.getString(c.getColumnIndex("SG")));
			    lstClassificacao.add(classificacao);
			    c.moveToNext();	
		        }
		    c.close();
		    ClassificacaoAdapter adapter = new ClassificacaoAdapter(getActivity(), lstClassificacao);             
		    lv.setAdapter(adapter);
	} catch (Exception e) {
		    Log.e("log_tag", "Erro no alerta: "+ e.toString());
		}
    }
 
	@SuppressLint("DefaultLocale")
	private void CarregarJogosGrupo(String pGrupo) {
    	try {
    		ListView lv = (ListView) root.findViewById(R.id.lstJogosGrupo);
    		List<Jogos> lstJogos = new ArrayList<Jogos>();
	    	int id = 0;
	    	int id2 = 0;    	
	    	Resources r = getResources();
	    	// Each match is joined to both of its teams, and only the first team's group is
	    	// filtered on; rows come ordered by date, then time.
	    	String sql = "Select J._id, T1.Time Time1, T2.Time Time2, T1.Sigla S1, T2.Sigla S2, J.Local, J.Data, J.Hora, J.Gols_Time1, J.Gols_Time2, T1.Grupo "
	    				+ "from Jogos J "
	    				+ "inner join Times T1 on J.Time1 = T1._id "
	    				+ "inner join Times T2 on J.Time2 = T2._id "
					    + "where T1.Grupo = ? order by J.Data, J.Hora";
			Cursor c = Splash.banco.rawQuery(sql, new String[] { String.valueOf(pGrupo) });    	
	       	c.moveToFirst();
	   		for (int i=1;i<=c.getCount(); i++) {
	    		String NomeSigla = c.getString(c.getColumnIndex("S1"));
	    		if (NomeSigla.equals("???"))
	    			id = r.getIdentifier("sem", "drawable", "com.teldefen.libertadores");
	    		else
	    			id = r.getIdentifier(new Funcoes().NomeEscudo(NomeSigla.toLowerCase()), "drawable", "com.teldefen.libertadores");
	
	    		String NomeSigla2 = c.getString(c.getColumnIndex("S2"));
	    		if (NomeSigla2.equals("???"))
	    			id2 = r.getIdentifier("sem", "drawable", "com.teldefen.libertadores");
	    		else
	    			id2 = r.getIdentifier(new Funcoes().NomeEscudo(NomeSigla2.toLowerCase()), "drawable", "com.teldefen.libertadores");
	    			
	   		  	String DataBanco = c.getString(c.getColumnIndex("Data"));
	   		  	// Stored dates are read as yyyy-MM-dd and shown as dd/MM/yyyy; a value shorter
	   		  	// than 10 characters throws, which the outer catch logs, and the list is then not
	   		  	// set.
	   		  	DataBanco = DataBanco.substring(8, 10) + "/" + DataBanco.substring(5, 7) + "/"+ DataBanco.substring(0, 4);
	   		  	
	   		 	String HoraBanco = c.getString(c.getColumnIndex("Hora"));	
	   		  	// Keeps hours and minutes and swaps the colon, so "16:30:00" becomes "16h30".
	   		  	HoraBanco = HoraBanco.substring(0, 5);
	    		HoraBanco = HoraBanco.replace(":", "h");  		 	
		 	
		    Jogos jogos = new Jogos();
		    jogos.setCodJogo(c.getInt(c.getColumnIndex("_id")));
	        // Round and group are fixed to "" and "0" for every match in this list.
	        jogos.setRodada("");
		    jogos.setTime1(new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time1"))) );
	        jogos.setTime2(new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time2"))) );
	        jogos.setimgTime1(id);
	        jogos.setimgTime2(id2);
	        jogos.setGolTime1(c.getString(c.getColumnIndex("Gols_Time1")));
	        jogos.setGolTime2(c.getString(c.getColumnIndex("Gols_Time2")));
	        jogos.setData(DataBanco);
	        jogos.setHora(HoraBanco);
	        jogos.setEstadio(c.getString(c.getColumnIndex("Local")));
	        jogos.setGrupo("0");
	        
        	String UltJogador = "";
        	String GolJogador;
        	String GolTime1 = "";
	        // The match id is concatenated into the SQL while the team name is bound as a
	        // parameter; goals come ordered by tempo.
	        String SQLgol = "Select jogador, tempo from gols where id_jogo = "+c.getString(c.getColumnIndex("_id"))+" and nome_time = ? order by tempo";
			Cursor cGol = Splash.banco.rawQuery(SQLgol, new String[] { String.valueOf(c.getString(c.getColumnIndex("Time1"))) });
			cGol.moveToFirst();
			for (int f=1;f<=cGol.getCount();f++) {
				// Consecutive goals by the same player share one name: rows (A,10), (A,55), (B,70)
				// give "A 10', 55', B 70', ", ending in ", ".
				if (UltJogador.equals(cGol.getString(cGol.getColumnIndex("jogador"))))
					GolJogador = cGol.getString(cGol.getColumnIndex("tempo"))+"', ";
				else
					GolJogador = cGol.getString(cGol.getColumnIndex("jogador"))+" "+cGol.getString(cGol.getColumnIndex("tempo"))+"', ";
				UltJogador = cGol.getString(cGol.getColumnIndex("jogador"));
				GolTime1 = GolTime1 + GolJogador;
				cGol.moveToNext();
			}
			cGol.close();
			jogos.setGolsTime1(GolTime1);
			
	        // Reset so the second team's text does not continue from the first team's last scorer.
	        UltJogador = "";
	        GolJogador = "";
        	String GolTime2 = "";
	        SQLgol = "Select jogador, tempo from gols where id_jogo = "+c.getString(c.getColumnIndex("_id"))+" and nome_time = ? order by tempo";
			cGol = Splash.banco.rawQuery(SQLgol, new String[] { String.valueOf(c.getString(c.getColumnIndex("Time2"))) });
			cGol.moveToFirst();
			for (int g=1;g<=cGol.getCount();g++) {
				if (UltJogador.equals(cGol.getString(cGol.getColumnIndex("jogador"))))
					GolJogador = cGol.getString(cGol.getColumnIndex("tempo"))+"', ";
				else
					GolJogador = cGol.getString(cGol.getColumnIndex("jogador"))+" "+cGol.getString(cGol.getColumnIndex("tempo"))+"', ";
				UltJogador = cGol.getString(cGol.getColumnIndex("jogador"));
				GolTime2 = GolTime2 + GolJogador;
				cGol.moveToNext();
			}
			cGol.close();
			jogos.setGolsTime2(GolTime2);
			
		    lstJogos.add(jogos);
		    c.moveToNext();	
    	}
	    c.close();
		JogosAdapter adapter = new JogosAdapter(getActivity(), lstJogos);             
        lv.setAdapter(adapter);
    	// Called after setAdapter because it measures rows through the list's adapter.
    	calculeHeightListView();
    	} catch (Exception e) {
		    // Any error, including one from the date or time substrings, ends the whole load and
		    // is only logged.
		    Log.e("log_tag", "Erro no alerta: "+ e.toString());
		}
   }
}
