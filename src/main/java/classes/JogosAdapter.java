/*
 * Builds one list row per Jogos for an Android list, reusing recycled rows through a ViewHolder
 * kept as the view's tag. getView inflates lista_jogos only when no recycled view is given. It
 * then binds team names, scores, crests and group, alternates the background by position, and
 * builds a date line from round, weekday, date, time and stadium. Any exception thrown during
 * binding is caught and ignored, so a row can come back only partly filled.
 */
package classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldefen.libertadores.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class JogosAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Jogos> listJogos;
	/**
	 * Shared across calls, and each getView call overwrites it before use, so it only refers to
	 * the row currently being bound.
	 */
	private ViewHolder holder;
	
	public JogosAdapter(Context context, List<Jogos> pessoas) {
		mInflater = LayoutInflater.from(context);
		// Stores the caller's list reference itself, so later changes to that list show up in the
		// rows after notifyDataSetChanged.
		listJogos = pessoas;
	}


	@Override
	public int getCount() {
		// Coleção de dados
		return listJogos.size();
	}

	@Override
	public Object getItem(int index) {
		return listJogos.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids follow list order rather than the match.
		return index;
	}

	@Override
	public View getView(int posicao, View convertView, ViewGroup parent) {
		
		try{
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.lista_jogos, null);	
				
				holder = new ViewHolder();

				holder.txtTime1 = (TextView) convertView.findViewById(R.jogos.txtTime1);
				holder.txtTime2 = (TextView) convertView.findViewById(R.jogos.txtTime2);

				holder.imgTime1 = (ImageView) convertView.findViewById(R.jogos.imgTime1);
				holder.imgTime2 = (ImageView) convertView.findViewById(R.jogos.imgTime2);

				holder.txtData = (TextView) convertView.findViewById(R.jogos.txtData);

				holder.txtGolTime1 = (TextView) convertView.findViewById(R.jogos.txtGolsTime1);
				holder.txtGolTime2 = (TextView) convertView.findViewById(R.jogos.txtGolsTime2);
				holder.llJogo = (LinearLayout) convertView.findViewById(R.jogos.linear1);

				holder.txtGrupo = (TextView) convertView.findViewById(R.jogos.txtGrupo);
				holder.txtGolsTime1 = (TextView) convertView.findViewById(R.jogos.txtJogadores1);
				holder.txtGolsTime2 = (TextView) convertView.findViewById(R.jogos.txtJogadores2);
				
				// The tag carries the holder, so a recycled view skips the findViewById lookups on
				// its next use.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Jogos p = listJogos.get(posicao);

			holder.txtTime1.setText(p.getTime1());
			holder.txtTime2.setText(p.getTime2());
			holder.txtGolTime1.setText(p.getGolTime1());
			holder.txtGolTime2.setText(p.getGolTime2());
		
			holder.txtTime2.setText(p.getTime2());

			// Only the first crest id is tested. If it is 0, both crests are cleared even when
			// imgTime2 is set.
			if(p.getimgTime1() == 0){
				holder.imgTime1.setImageResource(android.R.color.transparent);
				holder.imgTime2.setImageResource(android.R.color.transparent);

			}else{
				holder.imgTime1.setImageResource(p.getimgTime1());
				holder.imgTime2.setImageResource(p.getimgTime2());
			}

			holder.txtGolsTime1.setText(p.getGolsTime1());
			holder.txtGolsTime2.setText(p.getGolsTime2());
			
			String Grupo = p.getGrupo();
			
			holder.txtGrupo.setText(Grupo);
			
			// The else branch matters because a recycled row may still be GONE from an earlier row
			// in group "0".
			if(p.getGrupo().equals("0")){
				holder.txtGrupo.setVisibility(View.GONE);
			}
			else{
				holder.txtGrupo.setVisibility(View.VISIBLE);
			}

			String rodada = p.getRodada();

			if (rodada.equals("")) {
				rodada = "";
			} 
			else {
				rodada = rodada + "ª rodada - ";
			}

			// Stays 0 when parsing fails. Otherwise it holds Calendar's DAY_OF_WEEK, from 1 for
			// Sunday to 7 for Saturday, which is passed to pesquisarDiaSemana.
			int diadasemana = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			try {
				Date dia = sdf.parse(p.getData());
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(dia);
				diadasemana = gc.get(GregorianCalendar.DAY_OF_WEEK);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Positions 0, 2 and 4 get fundo_list2_vazio, and 1, 3 and 5 get fundo_list2.
			if(posicao % 2 == 0){
				holder.llJogo.setBackgroundResource(R.drawable.fundo_list2_vazio);
			}
			else{
				holder.llJogo.setBackgroundResource(R.drawable.fundo_list2);
			}
			
			// With rodada "3", the line starts "3ª rodada - ", then the weekday text, then date,
			// time and stadium joined by " - ".
			holder.txtData.setText(rodada+ new Funcoes().pesquisarDiaSemana(diadasemana) + " - " +
					p.getData() + " - " + p.getHora() + " - "+ p.getEstadio());
		}
		catch(Exception erro){}

		return convertView;
	}

	static class ViewHolder {

		private ImageView imgTime1;
		private ImageView imgTime2;

		private TextView txtTime1;
		private TextView txtTime2;
		private TextView txtGolTime1;
		private TextView txtGolTime2;

		private TextView txtData;
		private TextView txtEstadio;
		private LinearLayout llJogo;
		private TextView txtGrupo;
		private TextView txtGolsTime1;
		private TextView txtGolsTime2;
		
	}
}
