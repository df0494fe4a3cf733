/*
 * Renders one scorer-ranking row per Jogos_Gols item from lista_artilheiro. It uses the same
 * recycled-view and ViewHolder pattern as JogosAdapter. Each row shows the ranking position, club
 * crest, player name and a goal count, and exceptions during binding are caught and ignored.
 */
package classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldefen.libertadores.R;

import java.util.List;

public class JogosGolsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Jogos_Gols> listJogos_Gols;
	private ViewHolder holder;
	
	public JogosGolsAdapter(Context context, List<Jogos_Gols> pessoas) {
		mInflater = LayoutInflater.from(context);
		listJogos_Gols = pessoas;
	}


	@Override
	public int getCount() {
		// Coleção de dados
		return listJogos_Gols.size();
	}

	@Override
	public Object getItem(int index) {
		return listJogos_Gols.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int posicao, View convertView, ViewGroup parent) {
		
		try{
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.lista_artilheiro, null);	
				
				holder = new ViewHolder();

				holder.txtPos = (TextView) convertView.findViewById(R.artilheiro.txtPosicao);
				holder.imgTime = (ImageView) convertView.findViewById(R.artilheiro.escudoTabela);
				holder.txtJogador = (TextView) convertView.findViewById(R.artilheiro.txtJogador);
				holder.txtGols = (TextView) convertView.findViewById(R.artilheiro.txtGols);
				// Keeping the holder as the tag lets recycled rows skip the four findViewById
				// lookups.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Jogos_Gols p = listJogos_Gols.get(posicao);
			
			// Position 1 is shown as "1º".
			holder.txtPos.setText(Integer.toString(p.getPosicao()) + "º");
			holder.imgTime.setImageResource(p.getimgClube());
			holder.txtJogador.setText(p.getJogador());
			// The number shown as goals is read from getMinuto. For example, 5 renders "5 gols".
			holder.txtGols.setText(Integer.toString(p.getMinuto()) + " gols" );
		}
		catch(Exception erro){}

		return convertView;
	}

	/**
	 * Caches the four child views of one lista_artilheiro row.
	 */
	static class ViewHolder {

		private TextView txtPos;
		private ImageView imgTime;
		private TextView txtJogador;
		private TextView txtGols;
		
	}
}
