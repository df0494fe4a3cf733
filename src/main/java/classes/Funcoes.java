/*
 * Shared helpers for a football app. They turn a club name into a lowercase key with no spaces,
 * hyphens or common Portuguese accents, look up a club's country code, turn a Portuguese country
 * name into English, and give weekday abbreviations. They also fetch a JSON array over HTTP POST
 * and rebuild the standings in the SQLite table Times from the results in Jogos. The public static
 * fields hold app-wide state. banco must be set before AtualizarClassificacaoGeral, and lingua
 * before TraduzirNome or pesquisarDiaSemana, because those methods read them without a null check.
 * The methods do not call one another.
 */
package classes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class Funcoes {

	public static Context ActivityAtual;
	/**
	 * Database handle that AtualizarClassificacaoGeral reads and writes through rawQuery and
	 * execSQL; if it is still null when that method runs, the first rawQuery throws
	 * NullPointerException.
	 */
	public static SQLiteDatabase banco;
	/**
	 * Language code: exactly "pt" selects Portuguese output in TraduzirNome and
	 * pesquisarDiaSemana, and any other non-null value selects English; both call lingua.equals,
	 * so a null here throws.
	 */
	public static String lingua;
	public static Boolean atualizacaoManual;
	public static Boolean Cadastrando;
	
	  /**
	   * Returns a compact lowercase key built from a display name, with hyphens, spaces and the
	   * listed accented letters removed or folded; a null argument throws NullPointerException at
	   * toLowerCase.
	   */
	  public String NomeEscudo(String img){
		    	
		  // Lowercasing comes first so that capital accented letters such as "É" become "é" and
		  // are caught by the lowercase-only replacements below.
		  img = img.toLowerCase().replace("-", "");
		    	
		    // Only the accents listed here are folded; others, such as "ñ" or "à", stay in the
		    // key. Example: "Atlético-PR" becomes "atlético-pr", then "atléticopr", then
		    // "atleticopr", and "São Paulo" ends as "saopaulo".
		    img = img.replace("ã", "a");
		   	img = img.replace("á", "a");
		   	img = img.replace("é", "e");
		   	img = img.replace("ê", "e");
		   	img = img.replace("í", "i");
		   	img = img.replace("ó", "o");
		   	img = img.replace("ô", "o");
		   	img = img.replace("õ", "o");
		   	img = img.replace("ú", "u");
		   	img = img.replace("ç", "c");
		    img = img.replace(" ", ""); 
		    	
		 return img;   	  	  
		    	  
	   }
	
	 /**
	  * Maps a club name to a three-letter country code by exact, case- and accent-sensitive string
	  * comparison, checking the chain top to bottom. A name that matches no entry comes back
	  * unchanged, not empty, and a null name throws NullPointerException at the first equals.
	  */
	 public String PaisTime(String nome){
		 
		 String pais = nome;

				
				 if (nome.equals("San Lorenzo")){
					 pais = "arg";
					}
				else if (nome.equals("Newells Old Boys")){
					pais = "arg";
				}
				 else if (nome.equals("Boca Juniors")){
					pais = "arg";
				}
				 else if (nome.equals("Vélez Sarsfield")){
					 pais = "arg";
				 }
				 else if (nome.equals("Estudiantes")){
						 pais = "arg";
				 }
				 else if (nome.equals("Independiente")){
					 pais = "arg";
				 }
				 else if (nome.equals("River Plate")){
					 pais = "arg";
				 }
				 else if (nome.equals("Racing")){
					 pais = "arg";
				 } 
				 else if (nome.equals("Rosario Central")){
					 pais = "arg";
				 }
				 else if (nome.equals("Argentinos Juniors")){
					 pais = "arg";
				 }
					 			 
					  else if (nome.equals("Nacional (PAR)")){
						 pais = "par";
					 }
					 else if (nome.equals("Olimpia")){
						 pais = "par";
					 }
					 else if (nome.equals("Cerro Porteño")){
						 pais = "par";
					 }
					 
					 else if (nome.equals("Libertad")){
						 pais = "par";
					 }
					 else if (nome.equals("Guaraní-PAR")){
						 pais = "par";
					 }
				
					  else if (nome.equals("Bolivar")){
						 pais = "bol";
					 }
					
					  else if (nome.equals("Santa Fé")){
						 pais = "col";
					 }
					  else if (nome.equals("América")){
							 pais = "col";
						 }
					  else if (nome.equals("Once Caldas")){
						 pais = "col";
					 }
					  else if (nome.equals("Deportivo Cali")){
						 pais = "col";
					 }
					  else if (nome.equals("Independiente Medellin")){
						 pais = "col";
					 }
					  else if (nome.equals("Atlético Nacional")){
						 pais = "col";
					 }
					  else if (nome.equals("Milionarios")){
						 pais = "col";
					 }
					  else if (nome.equals("Cúcuta")){
							 pais = "col";
						 }
					  
					  
					  
					 else if (nome.equals("LDU Quito")){
						 pais = "equ";
					 }
					else if (nome.equals("Barcelona")){
						pais = "equ";
					}
					 else if (nome.equals("Emelec")){
						 pais = "equ";
					}
					 else if (nome.equals("El Nacional")){
						 pais = "equ";
					}
					  
					   else if (nome.equals("Sporting Cristal")){
						 pais = "per";
					 }
				 else if (nome.equals("Universitario")){
					 pais = "per";
				 }
				 
					 else if (nome.equals("Universidad de Chile")){
						 pais = "chi";
					 }
					 else if (nome.equals("Universidad Católica")){
						 pais = "chi";
					 }
					 else if (nome.equals("Colo-Colo")){
						 pais = "chi";
					 }
					 else if (nome.equals("Cobreloa")){
						 pais = "chi";
					 }
				
					 else if (nome.equals("Union Española")){
						 pais = "chi";
					 }
					  
					  
					  
					 else if (nome.equals("Defensor Sporting")){
						 pais = "uru";
					 }
					 else if (nome.equals("Peñarol")){
						 pais = "uru";
					 }
				 else if (nome.equals("Nacional")){
					 pais = "uru";
				 }
				 else if (nome.equals("Danubio")){
					 pais = "uru";
				 }
				 
				 else if (nome.equals("Guadalajara")){
					 pais = "mex";
				 }
				 else if (nome.equals("America")){
					 pais = "mex";
				 }
				 else if (nome.equals("Cruz Azul")){
					 pais = "mex";
				 }
						 else if (nome.equals("Tigres")){
					 pais = "mex";
				 }
				 
				 else if (nome.equals("Atlético Mineiro")){
					 pais = "bra";
				 }
				 else if (nome.equals("Santos")){
					 pais = "bra";
				 }
				 else if (nome.equals("Guarani")){
					 pais = "bra";
				 }
				 else if (nome.equals("Corinthians")){
					 pais = "bra";
				 }
				 else if (nome.equals("Cruzeiro")){
					 pais = "bra";
				 }
				 else if (nome.equals("São Paulo")){
					 pais = "bra";
				 }
				 else if (nome.equals("Grêmio")){
					 pais = "bra";
				 }
					else if (nome.equals("Vasco da Gama")){
						 pais = "bra";
					 }
					else if (nome.equals("São Caetano")){
						 pais = "bra";
					 }
					
					else if (nome.equals("Palmeiras")){
						 pais = "bra";
					 }
					else if (nome.equals("Fluminense")){
						 pais = "bra";
					 }
					else if (nome.equals("Internacional")){
						 pais = "bra";
					 }
					else if (nome.equals("Atlético-PR")){
						 pais = "bra";
					 }
					else if (nome.equals("Flamengo")){
						 pais = "bra";
					 }
				 
					
		 
		 return pais;
				 
	 }

	 
	  /**
	   * Returns the English country name when lingua is anything but "pt". When lingua is "pt", or
	   * the name matches no entry, the input comes back unchanged.
	   */
	  public String TraduzirNome(String pais){
			
			String Pais = pais;
		   
			// Reads the static lingua before pais is examined, so a null lingua throws
			// NullPointerException even for an input that would not match.
			if (lingua.equals("pt") == false){
			   
				    // Keys are exact Portuguese spellings with accents: "Croácia" becomes
				    // "Croatia", but "Croacia" without the accent falls through and is returned as
				    // given.
				    if (pais.equals("Brasil")){
				    	Pais = "Brazil";
					 }else if (pais.equals("Croácia")){
						Pais = "Croatia";
					 }else if (pais.equals("México")){
						Pais = "Mexico";
					 }else if (pais.equals("Camarões")){
						Pais = "Camaroon";
					 }else if (pais.equals("Espanha")){
						Pais = "Spain";
					 }else if (pais.equals("Holanda")){
						Pais = "Netherlands";
					 }else if (pais.equals("Chile")){
							Pais = "Chile";
					 }else if (pais.equals("Austrália")){
							Pais = "Australia";
					 }else if (pais.equals("Colombia")){
							Pais = "Colombia";
					 }else if (pais.equals("Grécia")){
							Pais = "Greece";
					 }else if (pais.equals("Costa do Marfim")){
							Pais = "Ivory Coast";
					 }else if (pais.equals("Japão")){
							Pais = "Japan";
					 }else if (pais.equals("Uruguai")){
							Pais = "Uruguay";
					 }else if (pais.equals("Costa Rica")){
							Pais = "Costa Rica";
					 }else if (pais.equals("Inglaterra")){
							Pais = "England";
					 }else if (pais.equals("Itália")){
							Pais = "Italy";
					 }else if (pais.equals("Suíça")){
							Pais = "Switzerland";
					 }else if (pais.equals("Equador")){
							Pais = "Ecuador";
					 }else if (pais.equals("França")){
							Pais = "France";
					 }else if (pais.equals("Honduras")){
							Pais = "Honduras";
					 }else if (pais.equals("Argentina")){
							Pais = "Argentina";
					 }else if (pais.equals("Bósnia")){
							Pais = "Bosnia";
					 }else if (pais.equals("Irã")){
							Pais = "Iran";
					 }else if (pais.equals("Nigéria")){
							Pais = "Nigeria";
					 }else if (pais.equals("Alemanha")){
							Pais = "Germany";
					 }else if (pais.equals("Portugal")){
							Pais = "Portugal";
					 }else if (pais.equals("Gana")){
							Pais = "Ghana";
					 }else if (pais.equals("Estados Unidos")){
							Pais = "United States";
					 }else if (pais.equals("Bélgica")){
							Pais = "Belgium";
					 }else if (pais.equals("Argélia")){
							Pais = "Algeria";
					 }else if (pais.equals("Rússia")){
							Pais = "Russia";
					 }else if (pais.equals("Coréia do Sul")){
							Pais = "South Korea";
					 }else if (pais.equals("África do Sul")){
							Pais = "South Africa";
					 }else if (pais.equals("Turquia")){
							Pais = "Turkey";
					 }
			   
			   }
		
		return Pais;
		
	   
	   }

	 
	  
	/**
	 * Numbering runs from 1 = Sunday to 7 = Saturday, the same values as java.util.Calendar's
	 * SUNDAY to SATURDAY constants, so a DAY_OF_WEEK field can be passed directly; any other
	 * number, such as 0 or 8, returns an empty string.
	 */
	public String pesquisarDiaSemana(int diaSemana){
			
			String sDiaSemana ="";
				
			// Only the exact code "pt" gives Portuguese abbreviations; any other value, such as
			// "en" or "es", takes the English branch, so 2 gives "Seg" or "Mon".
			if (lingua.equals("pt")){
				switch (diaSemana)
				   {
				   case 1: sDiaSemana ="Dom";
				   break;
				   
				   case 2: sDiaSemana ="Seg";
				   break;
				   
				   case 3: sDiaSemana ="Ter";
				   break;
				   
				   case 4: sDiaSemana ="Qua";
				   break;
				   
				   case 5: sDiaSemana ="Qui";
				   break;
				   
				   case 6: sDiaSemana ="Sex";
				   break;
				   
				   case 7: sDiaSemana ="Sáb";
				   break;
				   
				   }
				
				
				
			}else
			{
				
				switch (diaSemana)
				   {
				   case 1: sDiaSemana ="Sun";
				   break;
				   
				   case 2: sDiaSemana ="Mon";
				   break;
				   
				   case 3: sDiaSemana ="Tue";
				   break;
				   
				   case 4: sDiaSemana ="Wed";
				   break;
				   
				   case 5: sDiaSemana ="Thu";
				   break;
				   
				   case 6: sDiaSemana ="Fri";
				   break;
				   
				   case 7: sDiaSemana ="Sat";
				   break;
				   
				   }
				
			}
			
			return sDiaSemana;
			
		}
		
	    /**
	     * The URL is sent as a POST with no body, and the response is parsed as a JSON array. The result is null on a network or read error, and
	     * also when the text is not a JSON array. Android refuses network calls on the main
	     * thread, so call this from a background thread.
	     */
	    public JSONArray ExecutarJson(String url){
	    	
	    	 JSONArray jArray = null;
	    	 InputStream inpStrin = null;
	    	  String result = null;
	    	
	    	 try{
	             // A new client is built for every call. The POST carries no entity, so any
	             // parameters the server needs must already be in the URL's query string.
	             HttpClient httpcliente = new DefaultHttpClient();
	             HttpPost httppost = new HttpPost(url);	                    
	                        
	             // Blocks until the server answers. The status code is not examined, so whatever
	             // body comes back goes on to the read and parse steps.
	             HttpResponse response = httpcliente.execute(httppost);        
	                        
	             HttpEntity entity = response.getEntity();
	                         
	             inpStrin = entity.getContent();

                // The body is decoded as ISO-8859-1 whatever charset the server declares, so each
                // byte becomes one char and a multi-byte UTF-8 letter arrives as several chars.
                // The 8 is the reader's buffer size in chars; readLine still returns whole lines.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inpStrin, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                        {
                             // readLine strips the line breaks, so a "\n" is put back after each
                             // line; the JSON parser treats it as whitespace.
                             sb.append(line + "\n");
                        }
                        
                        inpStrin.close();
                        
                        result = sb.toString();
	        }catch(Exception e){
	             // Any failure in connecting, executing or reading ends the call here with null,
	             // so the parse step below only ever sees a fully read body.
	             Log.e("log_tag", "Erro ao conectar: "+e.toString());
	             return null;
	        }
	        
	        try{
	            jArray = new JSONArray(result);
	        }catch (Exception e){
	        }
	        
	        return jArray;
	    }

    /**
     * Rebuilds every club's tallies in Times from matches in Jogos that have Fase = 1 and both
     * scores set. For each club it counts games played, won, drawn and lost, plus goals for and
     * against, then writes PG (3 per win, 1 per draw) and SG. Each club's UPDATE is a separate
     * statement with no transaction around the loop, so a failure partway leaves earlier clubs
     * already rewritten.
     */
    public void AtualizarClassificacaoGeral(){
	    	
            String sql = "";
            Cursor c, cClubes;    
            int J, V, E, D, PG, SG, GP, GC, i, j;
            String Time, CodTime, resultado, sequencia;
            boolean atualizar;
            
            // Ordering by Grupo sets the processing and log order only; each club is computed
            // independently, so the stored results do not depend on it.
            sql = "Select _id, Time, J, GP + GS G from Times order by Grupo";
            	
            Log.i("atualizando classificação","iniciando");
            
            cClubes = banco.rawQuery(sql, null);
            if (cClubes != null) {
            	cClubes.moveToFirst();
                        
                   // The counter i only bounds the loop; the cursor moves with moveToNext at the
                   // end of each pass, so the two stay in step. With no rows in Times the body
                   // never runs.
                   for (i = 1; i <= cClubes.getCount(); i++) {
                	   
                	   sequencia = "";
                	   
                	       // The tallies and the result sequence restart for each club, so nothing
                	       // carries over from the previous row.
                	       J = 0;
	                       V = 0;
	                       E = 0;
	                       D = 0;
	                       GP = 0;
	                       GC = 0;
	                       
                           Time = cClubes.getString(cClubes.getColumnIndex("Time"));
                           
                           // The id is kept as text both for splicing into the SQL below and for
                           // the equality test against Time1 inside the match loop.
                           CodTime = Integer.toString(cClubes.getInt(cClubes.getColumnIndex("_id")));
                           
                           
                           sql = "Select sum(Gols_Time1) + sum(Gols_Time2) G, count(_id) J from Jogos where (Time1 = '" + CodTime + "'"; 
                           sql = sql + " or Time2 = '" + CodTime + "')";      
                           sql = sql + " and Gols_Time1 is not null and Gols_Time2 is not null ";
                                      
                           c = banco.rawQuery(sql, null);
                           if (c != null) {
                           	c.moveToFirst();
                           }
                           
                           c.close();
                           
                           // every club is always recalculated
                           atualizar = true;
                           
                           if (atualizar)
                           {    
                           
                            Log.i("atualizando classificação",Time);
	 
                           // The club id is spliced into the SQL text. The null checks skip
                           // matches without a score, and Fase = 1 limits the tally to that phase,
                           // so matches in other phases never change the table.
                           sql = "Select Time1, Gols_Time1, Gols_Time2 from Jogos where (Time1 = " + CodTime + ""; 
                           sql = sql + " or Time2 = " + CodTime + ")";      
                           sql = sql + " and Gols_Time1 is not null and Gols_Time2 is not null and Fase = 1 ";
                           
                           c = banco.rawQuery(sql, null);
                           if (c != null) {
                                   c.moveToFirst();
	                           for (j = 1; j <= c.getCount(); j++) {
	                        	   
	                        	   // Decides which side the club played. As Time1 its goals are
	                        	   // Gols_Time1; otherwise it was Time2 and the columns swap.
	                        	   // Example for club 5: a 2-1 win as Time1, a 0-0 draw as Time2
	                        	   // and a 3-1 loss as Time2 give GP = 2+0+1 = 3, GC = 1+0+3 = 4,
	                        	   // V = 1, E = 1, D = 1.
	                        	   if (CodTime.equals(Integer.toString(c.getInt(c.getColumnIndex("Time1"))))){
	                        	   
	                        	   GP = GP + c.getInt(c.getColumnIndex("Gols_Time1"));
	                        	   GC = GC + c.getInt(c.getColumnIndex("Gols_Time2"));
	                        	   
	                        		 // Each result also appends its letter and a "-" to sequencia,
	                        		 // giving "V-E-D-" for the three games in the example above.
	                        		 if (c.getInt(c.getColumnIndex("Gols_Time1")) == c.getInt(c.getColumnIndex("Gols_Time2"))){
	                        			 E++;
	                        			 resultado = "E";
	                        			 sequencia = sequencia + resultado + "-";
	                        		 }else if (c.getInt(c.getColumnIndex("Gols_Time1")) > c.getInt(c.getColumnIndex("Gols_Time2"))){
	                        			 V++;
	                        			 resultado = "V";
	                        			 sequencia = sequencia + resultado + "-";
	                        		 }else
	                        		 {
	                        			 D++;
	                        			 resultado = "D";
	                        			 sequencia = sequencia + resultado + "-";
	                        		 }
	                        		 
	                        	   } else{
	                        		   
	                        		   GP = GP + c.getInt(c.getColumnIndex("Gols_Time2"));
	                        		   GC = GC + c.getInt(c.getColumnIndex("Gols_Time1"));
	                        	   
		                        		 if (c.getInt(c.getColumnIndex("Gols_Time1")) == c.getInt(c.getColumnIndex("Gols_Time2"))){
		                        			 E++;
		                        			 resultado = "E";
		                        			 sequencia = sequencia + resultado + "-";
		                        		 }else if (c.getInt(c.getColumnIndex("Gols_Time2")) > c.getInt(c.getColumnIndex("Gols_Time1"))){
		                        			 V++;
		                        			 resultado = "V";
		                        			 sequencia = sequencia + resultado + "-";
		                        		 }else
		                        		 {
		                        			 D++;
		                        			 resultado = "D";
		                        			 sequencia = sequencia + resultado + "-";
		                        		 }
		                        	 
		                        	   
	                        	   }
	                        	   
	                        	 // Every returned row counts once, so J always equals V + E + D.
	                        	 J++;
	                        	 
	                            c.moveToNext();
	                            
	                          }
	                           
	                           
                            }
                           c.close();
	                            
	                  // Continuing the example: PG = 3*1 + 1 = 4 and SG = 3 - 4 = -1. A club with
	                  // no matching match is written with every tally at zero.
	                  PG = 3 * V + E;
	                  SG = GP - GC;
                           // Goals against are stored in the GS column. Every tally column is
                           // overwritten, so values stored earlier for the club are discarded.
                           sql = "Update Times set PG = " + PG + ", J = " + J + ", V = " + V + ", E = " + E + ", D = " + D +", GP = " + GP + ", GS = " + GC + ", SG = " + SG + " where _id = '" + CodTime + "'";
                           
                           Log.i("sql",sql);
                           
                           banco.execSQL(sql);
                           
                          }
                           
                           cClubes.moveToNext();
                            
                   }
           }
           
            
           	cClubes.close();
                        
           	Log.i("atualizando classificação","finalizando");
                        
	    	
	    }


	
	
}
