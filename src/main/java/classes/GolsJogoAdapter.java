/*
 * Binds a List<GolsJogo> to a list widget. Each new row inflates R.layout.lista_gols_jogos once
 * and caches its five child views in a ViewHolder stored as the row's tag. Every getView call then
 * refills those views from the item at that position. The list is kept by reference, not copied,
 * so changes the caller makes show up on later getView calls.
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

public class GolsJogoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<GolsJogo> listGolsJogo;
	/**
	 * A single holder field shared by all calls; each getView reassigns it before use, so it never
	 * carries views from another row.
	 */
	private ViewHolder holder;
	
	public GolsJogoAdapter(Context context, List<GolsJogo> pessoas) {
		mInflater = LayoutInflater.from(context); 
		listGolsJogo = pessoas;
	}

	
	public int getCount() {
		return listGolsJogo.size();
	}


	public Object getItem(int index) {
		return listGolsJogo.get(index);
	}


	public long getItemId(int index) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return index;
	}


	public View getView(int posicao, View convertView, ViewGroup parent) {
		
		try
		{
		
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only for
		// newly inflated rows.
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.lista_gols_jogos, null);
			
			holder = new ViewHolder();
			holder.imgTime = (ImageView) convertView.findViewById(R.gols_jogo.imgTime);
			holder.txtMin = (TextView) convertView.findViewById(R.gols_jogo.txtMin);
			holder.txtTempo = (TextView) convertView.findViewById(R.gols_jogo.txtTempo);
			holder.txtJogador = (TextView) convertView.findViewById(R.gols_jogo.txtJogador);
			holder.txtForma = (TextView) convertView.findViewById(R.gols_jogo.txtForma);
			
		
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Any exception in this block is caught and ignored, and convertView is returned as it
		// stands, which is null if inflation itself failed.
		GolsJogo p = listGolsJogo.get(posicao);
		holder.imgTime.setImageResource(p.getimgTime());
		holder.txtMin.setText(p.getMin());
		holder.txtTempo.setText(p.getTempo());
		holder.txtJogador.setText(p.getJogador());
		holder.txtForma.setText(p.getForma());
	
		}
		catch(Exception erro)
		{
		}
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView imgTime;
		private TextView txtMin;
		private TextView txtTempo;
		private TextView txtJogador;
		private TextView txtForma;
	}

}
