/*
 * Brings the local SQLite copy of teams, games and goals in line with the server, running off the
 * main thread as an AsyncTask. doInBackground runs four steps in a fixed order. It first reloads
 * the teams when the server's Update_time differs from the one stored in PARAMETROS. Next it
 * rebuilds the game schedule when the game count is off, then updates every game when the game
 * table's time differs, and last it appends or reloads goals. Every step reads and writes the
 * shared database Splash.banco and fetches rows by passing a URL-encoded SQL query to
 * Funcoes.ExecutarJson. onPostExecute then reports to a user who asked for the update.
 */
package classes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.teldefen.libertadores.Splash;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes one String parameter, which the goals step compares with "gols". Returns null when the
 * outer try finishes, or the text of an exception that reached the outer catch.
 */
public class AtualizarDados extends AsyncTask<String, Void, String> {  
	String nomeBanco = "libertadores2017.db";	  
	SQLiteDatabase banco;
	/**
	 * Shared by every step; each step closes it before the next rawQuery replaces it.
	 */
	Cursor cursor;
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected String doInBackground(String ... params) {


			try{

				
				// dataLocal starts empty, so it stays "" when PARAMETROS has no row, and any
				// server time then counts as a change.
				String dataNet, dataLocal = "";

				try{
					// Spaces become %20 so the query fits in the URL. The first element of the
					// returned array carries Update_time.
					String sql = "http://www.placar-dados.example/dados_libertadores.php?select=SHOW TABLE STATUS LIKE !Times2017!".replace(" ", "%20");				
					JSONArray jArray = new Funcoes().ExecutarJson(sql);
					
					JSONObject json_data = jArray.getJSONObject(0);		
									
					dataNet = json_data.getString("Update_time");
					cursor = Splash.banco.rawQuery("Select ULT_ATUALIZACAO_TIMES from PARAMETROS", null);
					cursor.moveToFirst();	
					// With no PARAMETROS row, dataLocal keeps its earlier value.
					if (cursor.getCount() != 0){
						dataLocal = cursor.getString(cursor.getColumnIndex("ULT_ATUALIZACAO_TIMES"));			
					}
					cursor.close();
					
					Log.i("ATUALIZACAO", dataNet + " - " + dataLocal);
					
					String TempDataNet = "";
					String TempDataLocal = "";
					
					// If the stored column is NULL, dataLocal.trim() throws. The catch then leaves
					// TempDataLocal as "", so the comparison below sees a change.
					try{					
						TempDataNet  = dataNet.trim().toString();
						TempDataLocal = dataLocal.trim().toString();
					}catch (Exception e) {
						Log.e("log_tag", "Erro ao inserir: "+e.toString());
					}
										
					if(!TempDataNet.toString().equals(TempDataLocal.toString())){
					
						cursor = Splash.banco.rawQuery("Select Time From Times", null);
						cursor.moveToFirst();		
						// The teams are reloaded only when Times doesn't hold exactly 51 rows. A
						// table with that count is kept even though the server time changed.
						if (cursor.getCount() != 51){	
							
							sql = "SELECT _id C, Time T, Grupo G, Pais P, Sigla S FROM Times2017 ".replace(" ", "%20");
			
							sql = "http://placar-dados.example/dados_libertadores.php?select=" + sql;
			
			
							Log.i("JOGOS", sql);
							
							jArray = new Funcoes().ExecutarJson(sql);
							// The old clubs go only once the server has answered.
							if (jArray != null){
								Splash.banco.execSQL("Delete from Times");
							}
							// Each row becomes a team with its standings columns PG through SG set
							// to zero. A failed insert is logged and the loop goes on to the next
							// row.
							for(int i=0;i < jArray.length();i++){										
								json_data = jArray.getJSONObject(i);
		
								try{
									sql = "insert into Times (_id, Time, Grupo, Sigla, PG, J, V, E, D, GP, GS, SG) values (";

									sql = sql + "?, ?, ?, ?, ";

									sql = sql + "0, 0, 0, 0, 0, 0, 0, 0)";
									
	
			
									Splash.banco.execSQL(sql, new Object[] {
											json_data.getString("C"),
											json_data.getString("T"),
											json_data.getString("G"),
											json_data.getString("S") });	
									
								}catch (Exception e) {
									Log.e("log_tag", "Erro ao inserir: "+e.toString());
								}
							}
							 
						}
					
						cursor.close();
						
							
					}else{
						Log.i("ATUALIZACAO", "TIMES igual");
					}
					
					
				}catch (Exception e) {
					// A failure in the team step is only logged, so the schedule step still runs.
					Log.e("log_tag", "Erro ao inserir: "+e.toString());
				}
				
				try{
					cursor = Splash.banco.rawQuery("Select count(_id) Total From Jogos", null);
					cursor.moveToFirst();		
					
					// The schedule is rebuilt only when Jogos doesn't hold exactly 156 rows.
					if (cursor.getInt(cursor.getColumnIndex("Total")) != 156){
						// The short aliases (J, T1, T2, L, D, H, F) are the keys read back from
						// each JSON object below.
						String sql = "SELECT _id J, Time1 T1, Time2 T2, Local L, Data D, hora H, Fase F from Jogos2017  ".replace(" ", "%20");
						sql = "http://placar-dados.example/dados_libertadores.php?select=" + sql;

						JSONArray jArray = new Funcoes().ExecutarJson(sql);
						// The old games go only once the server has answered. The new ones come
						// without results, so the stored time is cleared for the results to be read.
						if (jArray != null){
							Splash.banco.execSQL("Delete from Jogos");
							Splash.banco.execSQL("Update PARAMETROS SET ULT_ATUALIZACAO_JOGOS = null");
						}
						for(int i=0;i < jArray.length();i++){										
							JSONObject json_data = jArray.getJSONObject(i);
	
							try{
								sql = "insert into Jogos (_id, Time1, Time2, Local, Data, Hora, Fase) values (";
								sql = sql + "?, ?, ?, ?, ?, ?, ?) ";

								Log.i("JOGOS", sql);
								
								Splash.banco.execSQL(sql, new Object[] {
										json_data.getString("J"),
										json_data.getString("T1"),
										json_data.getString("T2"),
										json_data.getString("L"),
										json_data.getString("D"),
										json_data.getString("H"),
										json_data.getString("F") });										
								
							}catch (Exception e) {
								Log.e("log_tag", "Erro ao inserir: "+e.toString());
							}
						}
					}
					cursor.close();

				}catch (Exception e) {
					Log.e("log_tag", "Erro ao inserir: "+e.toString());
				}
				
				//JOGOS ABAIXO
				String sql = "http://www.placar-dados.example/dados_libertadores.php?select=SHOW TABLE STATUS LIKE !Jogos2017!".replace(" ", "%20");				
				JSONArray jArray = new Funcoes().ExecutarJson(sql);
				
				JSONObject json_data = jArray.getJSONObject(0);		
								
				dataNet = json_data.getString("Update_time");
				cursor = Splash.banco.rawQuery("Select ULT_ATUALIZACAO_JOGOS from PARAMETROS", null);
				cursor.moveToFirst();	
				if (cursor.getCount() != 0){
					dataLocal = cursor.getString(cursor.getColumnIndex("ULT_ATUALIZACAO_JOGOS"));			
				}
				cursor.close();
				
				Log.i("ATUALIZACAO", dataNet + " - " + dataLocal);
				
				String TempDataNet = "";
				String TempDataLocal = "";
				
				try{					
					TempDataNet  = dataNet.trim().toString();
					TempDataLocal = dataLocal.trim().toString();
				}catch (Exception e) {
					Log.e("log_tag", "Erro ao inserir: "+e.toString());
				}
				
				if(!TempDataNet.toString().equals(TempDataLocal.toString())){
					Log.i("ATUALIZACAO", "INICIANDO");
					// This query also brings scores and penalties, which the schedule insert left
					// out.
					sql = "SELECT _id J, Time1 T1, Time2 T2, Gols_Time1 G1, Gols_Time2 G2, Data D, Hora H, Fase F, Local L, pen1, pen2  FROM Jogos2017  ".replace(" ", "%20");
	
					sql = "http://placar-dados.example/dados_libertadores.php?select=" + sql;
									
					jArray = new Funcoes().ExecutarJson(sql);
					Log.i("atualização", Integer.toString(jArray.length()));
					// A game whose update fails keeps the stored time old, so the next run tries again.
					boolean falhou = false;
					for(int i=0;i < jArray.length();i++){										
						json_data = jArray.getJSONObject(i);
		
					try{
							List<Object> args = new ArrayList<Object>();
							// The SET list is built per row. Each field that is not empty gets a
							// placeholder and its value is added to args in the same order. For
							// example, G1 "" and G2 "2" give "Gols_Time1 = null, Gols_Time2 = ?"
							// and add only "2".
							sql = "update Jogos set ";
							sql = sql + " Time1 = ?, ";
							args.add(json_data.getString("T1"));
							sql = sql + " Time2 = ?, ";
							args.add(json_data.getString("T2"));
							sql = sql + " Local = ?, ";
							args.add(json_data.getString("L"));

							if (json_data.getString("D").equals("")){
								sql = sql + " Data = null, ";
							}else{
								sql = sql + " Data = ?, ";
								args.add(json_data.getString("D"));
							}

							if (json_data.getString("H").equals("")){
								sql = sql + " Hora = null, ";
							}else{
								sql = sql + " Hora = ?, ";
								args.add(json_data.getString("H"));
							}
							
							if (json_data.getString("G1").equals("")){
								sql = sql + " Gols_Time1 = null, ";
							}else{
								sql = sql + " Gols_Time1 = ?, ";
								args.add(json_data.getString("G1"));
							}
							
							
							if (json_data.getString("G2").equals("")){
								sql = sql + " Gols_Time2 = null, ";
							}else{
								sql = sql + " Gols_Time2 = ?, ";
								args.add(json_data.getString("G2"));
							}
							
							
							if (json_data.getString("pen1").equals("")){
								sql = sql + " pen1 = null, ";
							}else{
								sql = sql + " pen1 = ?, ";
								args.add(json_data.getString("pen1"));
							}
							
							if (json_data.getString("pen2").equals("")){
								sql = sql + " pen2 = null, ";
							}else{
								sql = sql + " pen2 = ?, ";
								args.add(json_data.getString("pen2"));
							}
							
							// An empty phase is stored as an empty string, not null, and Fase
							// never takes a trailing comma because it closes the SET list.
							if (json_data.getString("F").equals("")){
								sql = sql + " Fase = '' ";
							}else{
								sql = sql + " Fase = ? ";
								args.add(json_data.getString("F"));
							}
									
							// WHERE comes last, so J is always the last bound argument.
							sql = sql + " WHERE _id = ?";
							args.add(json_data.getString("J"));
	
							Log.i("sql", sql);
							Splash.banco.execSQL(sql, args.toArray());
							
						}catch (Exception e) {
							Log.e("log_tag", "Erro ao inserir: "+e.toString());
							falhou = true;
						}
					}				

					if (!falhou){
						Splash.banco.execSQL("Update PARAMETROS SET ULT_ATUALIZACAO_JOGOS = ?", new Object[] { dataNet });
					}
					
					// The standings are recomputed after every pass that found a time change, even
					// one with a failed row.
					new Funcoes().AtualizarClassificacaoGeral();
				}else{
					Log.i("ATUALIZACAO", "igual");
				}

				try{
					int UltGol = 0;
					// A manual update ("gols") reads every goal again.
					boolean recarregarGols = params[0].equals("gols");
					
					cursor = Splash.banco.rawQuery("Select MAX(_id) ULTIMO from gols", null);
					cursor.moveToFirst();		
					// An aggregate MAX query returns one row even on an empty table. UltGol stays
					// 0 when a reload was asked for.
					if (cursor.getCount() != 0 && !recarregarGols){
						UltGol = cursor.getInt(cursor.getColumnIndex("ULTIMO"));						
					}
					cursor.close();
					
					Log.i("ATUALIZACAO", "INICIANDO GOLS");
					// With UltGol 40, the filter text becomes "WHERE%20_id%20-%2040" before the
					// prefix is added.
					sql = ("SELECT _id C, id_jogo J, jogador JO, nome_time T, tempo TE FROM gols2017 WHERE _id - " + UltGol).replace(" ", "%20");
	
					sql = "http://placar-dados.example/dados_libertadores.php?select=" + sql;
									
					jArray = new Funcoes().ExecutarJson(sql);
					// The old goals go only once the server has answered.
					if (recarregarGols && jArray != null){
						Splash.banco.execSQL("Delete from gols;");
					}
					Log.i("atualização", Integer.toString(jArray.length()));
					// Unlike the other steps, one failed insert here ends the whole loop through
					// the catch below.
					for(int i=0;i < jArray.length();i++){										
						json_data = jArray.getJSONObject(i);
		
					sql = "INSERT INTO gols (_id, id_jogo, jogador, nome_time, tempo) values (";
					sql = sql + "?, ?, ?, ?, ?)" ;							
					
					Log.i("sql", sql);
					Splash.banco.execSQL(sql, new Object[] {
							json_data.getString("C"),
							json_data.getString("J"),
							json_data.getString("JO").trim(),
							json_data.getString("T"),
							json_data.getString("TE") });
					
					
					}
					
				}catch (Exception e) {
					Log.e("log_tag", "Erro ao conectar: "+e.toString());
				}
				
			}catch (Exception e) {
				Log.e("log_tag", "Erro ao conectar: "+e.toString());
				return e.toString();
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
		}
	
		@Override
		protected void onPostExecute(String result) {
			// Runs after doInBackground on the main thread. The manual flag is cleared every time,
			// so a later automatic run stays silent.
			Log.i("ATUALIZADO", "ATUALIZADO");
			
			// A run that could not reach the server (result holds its error) says nothing.
			if (Funcoes.atualizacaoManual && result == null){
				Toast.makeText(Funcoes.ActivityAtual, "Seus dados já estão atualizados.", Toast.LENGTH_LONG).show();
			}
			Funcoes.atualizacaoManual = false;
	}
	
	/**
	 * Parses the text with the day-first pattern and formats it back with the same pattern, so
	 * single-digit fields come back zero-padded.
	 */
	protected String converteData(String dtData) throws ParseException{
		java.text.SimpleDateFormat formatBra = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");   
		String stVr ="Erro na conversão da data";
		try {
			Date newData = formatBra.parse(dtData);
			stVr = formatBra.format(newData);
			
		} catch (android.net.ParseException ae) {}
		return stVr;
	}
}
