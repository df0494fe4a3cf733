/*
 * Shows one stadium's screen: a header with name, capacity and picture chosen by the Estadio
 * string, and a list of each game whose local column equals that string, ordered by horario. The
 * string goes from the constructor into the arguments Bundle and is read back in onCreateView.
 * Each onResume rebuilds the header and the list from the shared Splash.banco database. Tapping a
 * row opens a dialog with the teams, score, weekday and date, the goals read from the gols table,
 * and a button that opens the game's stored video link. After the adapter is set, the list height
 * is fixed to the sum of its rows.
 */
package classes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldefen.libertadores.R;
import com.teldefen.libertadores.Splash;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The lint suppression covers the constructor that takes the stadium name. The name is also put in
 * the arguments Bundle, so a fragment that the system makes again with no arguments gets it back.
 */
@SuppressLint("ValidFragment")
public class TabEstadios extends Fragment {
	

    /**
     * Empty constructor that Android calls when it recreates the fragment; Estadio then comes only
     * from the saved arguments.
     */
    public TabEstadios() {
	}

    /**
     * Keeps the stadium in the field and in the arguments, so onCreateView can read it back
     * through getArguments.
     */
    public TabEstadios(String string) {
		Estadio = string;
		Bundle args = new Bundle();
		args.putString("Estadio", string);
		setArguments(args);
	}
    /**
     * Java runs field initializers before the constructor body, so the value passed to the
     * constructor, and then the one in the arguments, always replaces this default.
     */
    String Estadio = "S\u00e3o Paulo";
    /**
     * Link of the game tapped most recently; the item click handler sets it and the dialog
     * button's handler reads it at click time.
     */
    String VideoMelhoresMomentos="";
	
	/**
	 * Stays null when container is null or inflation throws; every later findViewById goes through
	 * it, and a failure there ends in the catch of CarregarJogosEstadio.
	 */
	public View root;
    // Método utilizado para confeccionar de fato a tela
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
       // Read before the container check, so the field is refreshed even when no view is built.
       Estadio = getArguments().getString("Estadio");
       // Se container for nulo não faz nada
       if (container == null) {
          return null;
       }

       // Infla o nosso layout
       try{
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       root = inflater.inflate(
          R.layout.estadio, container, false);

       } catch (Exception e) {}       

       return root;
    }
	 @Override
	    public void onResume() {
			    
    	 // Header and list are rebuilt on every resume, so rows changed in the database while the
    	 // tab was away show when it returns.
    	 CarregarJogosEstadio(Estadio); 
		     	     
	     super.onResume();

	 }
	 /**
	  * Sets the ListView's height to the full height of its rows, and must run after the adapter
	  * is set because it measures through that adapter. Each row is built with getView and
	  * measured, and divider heights between rows plus 10 pixels are added. Example: three rows of
	  * 80 px with a 1 px divider give 240 + 2 + 10 = 252. With no rows the divider term is
	  * negative: 0 + (1 × −1) + 10 = 9.
	  */
	 private void calculeHeightListView()
	    {
	        int totalHeight = 0;
	        ListView commentList = (ListView) root.findViewById(R.jogos.lstJogosGrupo);
	        ListAdapter adapter = commentList.getAdapter();  
	        int lenght = adapter.getCount();
	        for(int i=0; i<lenght; i++)
	        {
	            View listItem = adapter.getView(i, null, commentList);
	            // measure(0, 0) passes UNSPECIFIED for width and height, so each row reports its
	            // natural size.
	            listItem.measure(0, 0);
	            totalHeight += listItem.getMeasuredHeight();
	        }
	        ViewGroup.LayoutParams params = commentList.getLayoutParams();
	        params.height = totalHeight + (commentList.getDividerHeight() * (adapter.getCount() - 1)) + 10;
	        commentList.setLayoutParams(params);
	        commentList.requestLayout();
	    }
	
	 //Carregar Jogos
	 private void CarregarJogosEstadio(String Estadio)
	 {
		// All work runs inside one try with an empty catch, so any exception stops the build and
		// leaves the screen as far as it got.
		try{	 
		        
			ListView lv = (ListView) root.findViewById(R.jogos.lstJogosGrupo);
			List<Jogos> lstJogos = new ArrayList<Jogos>();
	    	Resources res = getResources();
	    	Cursor c;
	    	
	    	TextView txtNomeEstadio = (TextView)root.findViewById(R.estadio.txtNomeEstadio);
	    	TextView txtCapacidade = (TextView)root.findViewById(R.estadio.txtCapacidade);
	    	ImageView img = (ImageView)root.findViewById(R.estadio.img);
	    	
	    	// Each known Estadio string sets fixed header text and a drawable found by name with
	    	// getIdentifier; a string matching none leaves the header as the layout defines it.
	    	if (Estadio.equals("S\u00e3o Paulo"))
	    	{
	    		txtNomeEstadio.setText("Arena Corinthians");
	    		txtCapacidade.setText("Capacidade para 62.601 espectadores");
	    		int resId = res.getIdentifier("arenasaopaulo", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Belo Horizonte"))
	    	{
	    		txtNomeEstadio.setText("Est\u00e1dio Mineir\u00e3o");
	    		txtCapacidade.setText("Capacidade para 58.170 espectadores");
	    		int resId = res.getIdentifier("mineirao", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Bras\u00edlia"))
	    	{
	    		txtNomeEstadio.setText("Est\u00e1dio Nacional");
	    		txtCapacidade.setText("Capacidade para 69.349 espectadores");
	    		int resId = res.getIdentifier("estadionacional", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Cuiab\u00e1"))
	    	{
	    		txtNomeEstadio.setText("Arena Pantanal");
	    		txtCapacidade.setText("Capacidade para 41.112 espectadores");
	    		int resId = res.getIdentifier("arenapantanal", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Curitiba"))
	    	{
	    		txtNomeEstadio.setText("Arena da Baixada");
	    		txtCapacidade.setText("Capacidade para 39.631 espectadores");
	    		int resId = res.getIdentifier("arenadabaixada", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Fortaleza"))
	    	{
	    		txtNomeEstadio.setText("Est\u00e1dio Castel\u00e3o");
	    		txtCapacidade.setText("Capacidade para 60.342 espectadores");
	    		int resId = res.getIdentifier("castelao", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Manaus"))
	    	{
	    		txtNomeEstadio.setText("Arena da Amaz\u00f4nia");
	    		txtCapacidade.setText("Capacidade para 40.549 espectadores");
	    		int resId = res.getIdentifier("arenaamazonia", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Natal"))
	    	{
	    		txtNomeEstadio.setText("Arena das Dunas");
	    		txtCapacidade.setText("Capacidade para 39.971 espectadores");
	    		int resId = res.getIdentifier("arenadasdunas", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Porto Alegre"))
	    	{
	    		txtNomeEstadio.setText("Est\u00e1dio Beira-Rio");
	    		txtCapacidade.setText("Capacidade para 43.394 espectadores");
	    		int resId = res.getIdentifier("beirario", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Recife"))
	    	{
	    		txtNomeEstadio.setText("Arena Pernambuco");
	    		txtCapacidade.setText("Capacidade para 42.610 espectadores");
	    		int resId = res.getIdentifier("arenapernambuco", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Rio de Janeiro"))
	    	{
	    		txtNomeEstadio.setText("Est\u00e1dio do Maracan\u00e3");
	    		txtCapacidade.setText("Capacidade para 74.738 espectadores");
	    		int resId = res.getIdentifier("maracana", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	else if (Estadio.equals("Salvador"))
	    	{
	    		txtNomeEstadio.setText("Arena Fonte Nova");
	    		txtCapacidade.setText("Capacidade para 51.900 espectadores");
	    		int resId = res.getIdentifier("fontenova", "drawable", "com.teldefen.libertadores");
				img.setImageResource(resId);
	    	}
	    	
	    	

			// The stadium is bound as the ? argument. The team table is left-joined twice, so a
			// game whose home or away id has no team row still appears, with a null name.
			String sql = "Select J._id, J.grupo_id, J.idCasa, T1.nome Time1, T2.nome Time2, J.local, J.horario, J.resultado_casa, J.resultado_visitante, J.resultado_casa_penaltis, J.resultado_visitante_penaltis, J.video from jogos J left join time T1 on J.idCasa = T1._id left join time T2 on J.idVisitante = T2._id where J.local = ? order by J.horario";
			c = Splash.banco.rawQuery(sql, new String[] { Estadio });
		    // moveToFirst plus a counted loop ending in moveToNext visits each row once; with zero
		    // rows the loop body never runs.
		    c.moveToFirst();
    
			for (int i = 1; i<=c.getCount(); i++) {
		    	
				String Time1="";
	            String Time2="";
	            
				String data = c.getString(c.getColumnIndex("horario"));  
		    	// horario is text shaped yyyy-MM-dd HH:mm; characters 8–10, 5–7 and 0–4 give
		    	// dd/MM/yyyy, and characters 11–16 give HH:mm, whose colon becomes h. Text shorter
		    	// than 16 characters makes substring throw.
		    	data = data.substring(8, 10)+"/"+data.substring(5, 7)+"/"+data.substring(0, 4);
		    	String hora = c.getString(c.getColumnIndex("horario"));
		    	hora = hora.substring(11, 16);
		    	hora = hora.replace(":", "h");
		    	
		    	int resId = 0;
		    	int resId2 = 0;
		    	
		    	// When idCasa is 0, both crest ids stay 0 and the labels are fixed text picked by
		    	// _id. Each _id from 49 to 64 has its own pair, and any other _id gets A and B.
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
		    		// Otherwise the crests come from the joined team names run through NomeEscudo
		    		// and looked up as drawables; getIdentifier returns 0 when no drawable has
		    		// that name. The names shown are run through TraduzirNome.
		    		resId = res.getIdentifier (new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time1"))), "drawable", "com.teldefen.libertadores");
		    		resId2 = res.getIdentifier (new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("Time2"))), "drawable", "com.teldefen.libertadores");
		    		Time1 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time1"))); 
		            Time2 = new Funcoes().TraduzirNome(c.getString(c.getColumnIndex("Time2")));
		    	}

		    	// Rodada stays empty, while grupo_id and video are copied straight from the row;
		    	// the dialog later reads these values back from this object.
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
		    	jogos.setVideo(c.getString(c.getColumnIndex("video")));
		    	jogos.setGrupo(c.getString(c.getColumnIndex("grupo_id")));
		    	
		    	lstJogos.add(jogos);
		    	c.moveToNext();
		    }
			
			c.close();
			JogosAdapter adapter = new JogosAdapter(getActivity(), lstJogos);
			lv.setAdapter(adapter);
			
			// The tapped Jogos is read back from the adapter by position, so the dialog shows the
			// same values the row was built from.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			    @Override
			    public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			            long arg3) {
			        Jogos cadastro = (Jogos) adapter.getAdapter().getItem(position);
			        
			        final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.dialog_jogo);
                    dialog.setTitle("Detalhes do jogo");
                 
                    ImageView image = (ImageView) dialog.findViewById(R.jogos.imgTime1);
                    image.setImageResource(cadastro.getimgTime1());
                    ImageView image2 = (ImageView) dialog.findViewById(R.jogos.imgTime2);
                    image2.setImageResource(cadastro.getimgTime2()); 
                    
                    TextView txtTime1 = (TextView) dialog.findViewById(R.jogos.txtTime1);
                    txtTime1.setText(cadastro.getTime1());
                    
                    TextView txtTime2 = (TextView) dialog.findViewById(R.jogos.txtTime2);
                    txtTime2.setText(cadastro.getTime2());
                    
                    TextView txtGolTime1 = (TextView) dialog.findViewById(R.jogos.txtGolsTime1);
                    txtGolTime1.setText(cadastro.getGolTime1());
                    
                    TextView txtGolTime2 = (TextView) dialog.findViewById(R.jogos.txtGolsTime2);
                    txtGolTime2.setText(cadastro.getGolTime2());
                    
                    // The date is parsed back from the dd/MM/yyyy text built above. DAY_OF_WEEK
                    // gives 1 for Sunday up to 7 for Saturday; if parsing fails, diadasemana stays
                    // 0 and that 0 is passed to pesquisarDiaSemana.
                    java.text.SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date dia;


                    int diadasemana=0;

                try {

                dia = sdf.parse(cadastro.getData());

                GregorianCalendar gc = new GregorianCalendar();

                gc.setTime(dia);

                diadasemana = gc.get(GregorianCalendar.DAY_OF_WEEK);
                } catch (ParseException e) {
            }

                    TextView txtData = (TextView) dialog.findViewById(R.jogos.txtData);
                    txtData.setText(new Funcoes().pesquisarDiaSemana(diadasemana)+" - "+cadastro.getData()+" - "+cadastro.getHora()+" - "+cadastro.getEstadio());
                    
                    // This section is hidden below when the game has no goal rows.
                    LinearLayout llGols = (LinearLayout) dialog.findViewById(R.id.LinearLayout07);
                    
                    ListView lv = (ListView) dialog.findViewById(R.est_jogo.lstGols);
        			List<GolsJogo> lstGols = new ArrayList<GolsJogo>();
        	    	Resources res = getResources();
        	    	Cursor c;
		
		
		// Gets every goal of the tapped game: the scorer's team name, player, minute, period and
		// kind.
		String sql = "Select nome_time, jogador, minuto, tempo, tipo FROM gols WHERE id_jogo = "+cadastro.getCodJogo();
		
		c = Splash.banco.rawQuery(sql, null);
	    c.moveToFirst();
	    
	    if (c.getCount() == 0)
	    {
	    	llGols.setVisibility(View.GONE);
	    }
	    
	    // Same counted cursor walk as for the games; with no goals the loop does not run and the
	    // adapter gets an empty list.
	    for (int i = 1; i<=c.getCount(); i++) {
		    	
	    	// Each goal's crest is found from its team name the same way as the game crests,
	    	// giving 0 when no drawable matches.
	    	int resId = res.getIdentifier (new Funcoes().NomeEscudo(c.getString(c.getColumnIndex("nome_time"))), "drawable", "com.teldefen.libertadores");
	    	GolsJogo gols_jogo = new GolsJogo();
	    	gols_jogo.setimgTime(resId);
	    	gols_jogo.setMin(c.getString(c.getColumnIndex("minuto")));
	    	
	    	gols_jogo.setTempo(c.getString(c.getColumnIndex("tempo")));
	    	gols_jogo.setJogador(c.getString(c.getColumnIndex("jogador")));
	    	gols_jogo.setForma(c.getString(c.getColumnIndex("tipo")));
	    	
	    	lstGols.add(gols_jogo);
	    	c.moveToNext();
	    }
	
		c.close();
		GolsJogoAdapter adapter2 = new GolsJogoAdapter(getActivity(), lstGols);
		lv.setAdapter(adapter2);
		
		// The button's handler reads the field, not this game object, so the link is copied here
		// before the handler is attached.
		VideoMelhoresMomentos = cadastro.getVideo();
		LinearLayout btnMelhoresMomentos = (LinearLayout) dialog.findViewById(R.est_jogo.btnMelhoresMomentos);
		
		btnMelhoresMomentos.setOnClickListener(new View.OnClickListener() {  
				              
            @Override  
            public void onClick(View v) {  
            	
            	// An empty link shows a toast; any other text is parsed as a URI and sent with
            	// ACTION_VIEW so the system picks an app to open it.
            	if (VideoMelhoresMomentos.equals(""))
            	{
            		Toast.makeText(getActivity(), "V\u00eddeo ainda n\u00e3o dispon\u00edvel, aguarde...", Toast.LENGTH_LONG).show();
            	}
            	else
            	{
            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VideoMelhoresMomentos)));
            	}
            }  
        });  
		
				                 
                    dialog.show();             
			    }
			});
			
			// Must follow setAdapter, since the height is measured through the list's adapter.
			calculeHeightListView();
		}catch (Exception e) {}
 }
	   
	 
}
