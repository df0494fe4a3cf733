/*
 * Shows the games of one tournament stage, chosen by a Fase string that the constructor stores in
 * the arguments Bundle and onCreateView reads back. On each resume, CarregarJogos turns Fase into
 * a grupo_id filter, queries the games from the shared Splash.banco database with both team names
 * joined in, and fills the list through JogosAdapter. Rows whose idCasa is 0 get fixed labels
 * picked by game id in place of names and crests. Unlike the stadium tab, rows have no click
 * handler and the list height is left to the layout.
 */
package classes;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldefen.libertadores.R;
import com.teldefen.libertadores.Splash;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the constructor that takes the phase. The phase is also put in the
 * arguments Bundle, so a fragment that the system makes again with no arguments gets it back.
 */
@SuppressLint("ValidFragment")
public class TabFinais extends Fragment {
	

    /**
     * Empty constructor that Android calls when it recreates the fragment; Fase then comes only
     * from the saved arguments.
     */
    public TabFinais() {
	}

    /**
     * Keeps Fase in the field and in the arguments, so onCreateView can read it back.
     */
    public TabFinais(String string) {
		Fase = string;
		Bundle args = new Bundle();
		args.putString("Fase", string);
		setArguments(args);
	}
    /**
     * The field initializer runs before the constructor body, so this default is always replaced
     * by the constructor argument, and then by the one in the arguments.
     */
    String Fase = "8";
	
	public View root;
    // Método utilizado para confeccionar de fato a tela
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
       // Read before the container check, so the field is refreshed even when no view is built.
       Fase = getArguments().getString("Fase");
       // Se container for nulo não faz nada
       if (container == null) {
          return null;
       }

       // Infla o nosso layout
       try{
       root = inflater.inflate(
          R.layout.tab_finais, container, false);

       } catch (Exception e) {}       

       return root;
    }
	 @Override
	    public void onResume() {
			
		     // The list is rebuilt from the database on every resume.
		     CarregarJogos(Fase);
	     
	     super.onResume();

	 }
	
	 //Carregar Jogos
	 private void CarregarJogos(String fase)
	 {
		// Any exception inside ends in the empty catch, leaving the list as far as it got.
		try{	 
		        
			ListView lv = (ListView) root.findViewById(R.jogos_finais.lstJogos);
			List<Jogos> lstJogos = new ArrayList<Jogos>();
	    	Resources res = getResources();
	    	Cursor c;
	    	
	    	String wherefase = "";
	    	
	    	// Fase picks the filter: "8" gives grupo_id 9–16, "4" gives 17–20, "2" gives 21 or 22,
	    	// "3" gives 23 and "1" gives 24. Any other value leaves wherefase empty, so the query
	    	// text has nothing after where, rawQuery throws, and the catch leaves the list without
	    	// an adapter.
	    	if (Fase.equals("8"))
	    	{
	    		wherefase = "J.grupo_id >= 9 and J.grupo_id <= 16";
	    	}
	    	else if (Fase.equals("4"))
	    	{
	    		wherefase = "J.grupo_id >= 17 and J.grupo_id <= 20";
	    	}
	    	else if (Fase.equals("2"))
	    	{
	    		wherefase = "J.grupo_id = 21 or J.grupo_id = 22";
	    	}
	    	else if (Fase.equals("3"))
	    	{
	    		wherefase = "J.grupo_id = 23";
	    	}
	    	else if (Fase.equals("1"))
	    	{
	    		wherefase = "J.grupo_id = 24";
	    	}

			// The filter is pasted into the SQL text; rows are ordered by _id, not by horario, and
			// neither grupo_id nor video is selected.
			String sql = "Select J._id, J.idCasa, T1.nome Time1, T2.nome Time2, J.local, J.horario, J.resultado_casa, J.resultado_visitante, J.resultado_casa_penaltis, J.resultado_visitante_penaltis from jogos J left join time T1 on J.idCasa = T1._id left join time T2 on J.idVisitante = T2._id where "+wherefase+" order by J._id";
			c = Splash.banco.rawQuery(sql, null);
		    c.moveToFirst();
    
			for (int i = 1; i<=c.getCount(); i++) {
		    	
				String Time1="";
	            String Time2="";
	            
				String data = c.getString(c.getColumnIndex("horario"));  
		    	// Same horario slicing as the stadium tab: dd/MM/yyyy from characters 8–10, 5–7
		    	// and 0–4, and HH:mm from 11–16, shown with h in place of the colon.
		    	data = data.substring(8, 10)+"/"+data.substring(5, 7)+"/"+data.substring(0, 4);
		    	String hora = c.getString(c.getColumnIndex("horario"));
		    	hora = hora.substring(11, 16);
		    	hora = hora.replace(":", "h");
		    	
		    	int resId = 0;
		    	int resId2 = 0;
		    	
		    	// When idCasa is 0, both crest ids stay 0 and the labels are fixed text picked by
		    	// _id from 49 to 64, or A and B for any other _id.
		    	if (c.getInt(c.getColumnIndex("idCasa")) == 0)
		    	{
		    		resId = 0;
		    		resId2 = 0;
		    		
		    		if (c.getInt(c.getColumnIndex("_id")) == 49)
			    	{
		    			Time1 = "1\u00ba A";
		    			Time2 = "2\u00ba B";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 50)
			    	{
			    		Time1 = "1\u00ba C";
		    			Time2 = "2\u00ba D";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 51)
			    	{
		    			Time1 = "1\u00ba B";
		    			Time2 = "2\u00ba A";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 52)
			    	{
			    		Time1 = "1\u00ba D";
		    			Time2 = "2\u00ba C";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 53)
			    	{
		    			Time1 = "1\u00ba E";
		    			Time2 = "2\u00ba F";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 54)
			    	{
			    		Time1 = "1\u00ba G";
		    			Time2 = "2\u00ba H";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 55)
			    	{
		    			Time1 = "1\u00ba F";
		    			Time2 = "2\u00ba E";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 56)
			    	{
			    		Time1 = "1\u00ba H";
		    			Time2 = "2\u00ba G";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 57)
			    	{
		    			Time1 = "1\u00ba A ou 2\u00ba B";
		    			Time2 = "1\u00ba C ou 2\u00ba D";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 58)
			    	{
		    			Time1 = "1\u00ba E ou 2\u00ba F";
		    			Time2 = "1\u00ba G ou 2\u00ba H";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 59)
			    	{
		    			Time1 = "1\u00ba B ou 2\u00ba A";
		    			Time2 = "1\u00ba D ou 2\u00ba C";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 60)
			    	{
		    			Time1 = "1\u00ba F ou 2\u00ba E";
		    			Time2 = "1\u00ba H ou 2\u00ba G";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 61)
			    	{
		    			Time1 = "Venc. Quartas 1";
		    			Time2 = "Venc. Quartas 2";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 62)
			    	{
		    			Time1 = "Venc. Quartas 3";
		    			Time2 = "Venc. Quartas 4";
			    	}
		    		else if (c.getInt(c.getColumnIndex("_id")) == 63)
			    	{
		    			Time1 = "Perd. Semifinal 1";
		    			Time2 = "Perd. Semifinal 2";
			    	}else if (c.getInt(c.getColumnIndex("_id")) == 64)
			    	{
		    			Time1 = "Venc. Semifinal 1";
		    			Time2 = "Venc. Semifinal 2";
			    	}
		    		else
		    		{
		    			Time1 = "A";
			            Time2 = "B";
		    		}
		    		
		    	}
		    	else
		    	{
		    		// Crests are drawables named by NomeEscudo from the joined team names, with 0
		    		// when no drawable matches; the names shown go through TraduzirNome.
		    		resId = res.getIdentifier (new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time1"))), "drawable", "com.teldefen.libertadores");
		    		resId2 = res.getIdentifier (new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time2"))), "drawable", "com.teldefen.libertadores");
		    		Time1 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time1"))); 
		            Time2 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time2")));
		    	}

		    	Jogos jogos = new Jogos();
		    	
		    	jogos.setCodJogo(c.getInt(c.getColumnIndex("_id")));
		    	jogos.setRodada("");
		    	jogos.setTime1(Time1);
		    	jogos.setTime2(Time2);
		    	jogos.setimgTime1(resId);
		    	jogos.setimgTime2(resId2);
		    	jogos.setGolTime1(c.getString(c.getColumnIndex("resultado_casa")));
		    	jogos.setGolTime2(c.getString(c.getColumnIndex("resultado_visitante")));
		    	jogos.setData(data);
		    	jogos.setHora(hora);
		    	jogos.setEstadio(c.getString(c.getColumnIndex("local")));
		    	// Grupo is always "0" because the query has no grupo_id column, and no video is
		    	// set on these rows.
		    	jogos.setGrupo("0");
		    	
		    	lstJogos.add(jogos);
		    	c.moveToNext();
		    }
			
			c.close();
			JogosAdapter adapter = new JogosAdapter(getActivity(), lstJogos);
			lv.setAdapter(adapter);
		}catch (Exception e) {}
 }
	   
	 
}
