/*
 * Binds a List<Historia> to a list widget. Each new row inflates R.layout.lista_historia and
 * caches eleven child views in a ViewHolder kept as the row's tag. Every getView call refills
 * those views from the item at that position. The list is kept by reference, not copied, so
 * changes the caller makes appear on later getView calls, and each item's id is simply its
 * position.
 */
package classes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldefen.libertadores.R;

import java.util.List;

public class HistoriaAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Historia> listHistoria;
	/**
	 * One holder field shared by all calls; each getView replaces it before use, so no row is
	 * filled through another row's views.
	 */
	private ViewHolder holder;
	
	public HistoriaAdapter(Context context, List<Historia> pessoas) {
		mInflater = LayoutInflater.from(context); 
		listHistoria = pessoas;
	}

	
	public int getCount() {
		return listHistoria.size();
	}


	public Object getItem(int index) {
		return listHistoria.get(index);
	}


	public long getItemId(int index) {
		return index;
	}


	public View getView(int posicao, View convertView, ViewGroup arg2) {
		
		try{
		// Recycled rows reuse the holder stored in their tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.lista_historia, null);
			
			holder = new ViewHolder();
			holder.txtAno = (TextView) convertView.findViewById(R.historia.txtAno);
			holder.txtSede = (TextView) convertView.findViewById(R.historia.txtSede);
			holder.txtCampeao = (TextView) convertView.findViewById(R.historia.txtCampeao);
			holder.txtVice = (TextView) convertView.findViewById(R.historia.txtVice);
			holder.txtTerceiro = (TextView) convertView.findViewById(R.historia.txt3);
			holder.txtQuarto = (TextView) convertView.findViewById(R.historia.txt4);
			holder.imgCampeao = (ImageView) convertView.findViewById(R.historia.imgCampeao);
			holder.txtPlacar = (TextView) convertView.findViewById(R.historia.txtPlacar);
			holder.imgVice = (ImageView) convertView.findViewById(R.historia.imgVice);
			holder.img3 = (ImageView) convertView.findViewById(R.historia.img3);
			holder.img4 = (ImageView) convertView.findViewById(R.historia.img4);
			
		
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Historia p = listHistoria.get(posicao);
		// The year slot shows the Temporada text, not the int Ano.
		holder.txtAno.setText(p.getTemporada());
		holder.txtSede.setText(p.getSede());
		holder.txtPlacar.setText(p.getPlacar());
		holder.txtCampeao.setText(p.getCampeao());
		holder.txtVice.setText(p.getVice());
		holder.txtTerceiro.setText(p.getTerceiro());
		holder.txtQuarto.setText(p.getQuarto());
		holder.imgCampeao.setImageResource(p.getimgCampeao());
		holder.imgVice.setImageResource(p.getimgVice());
		holder.img3.setImageResource(p.getimg3());
		holder.img4.setImageResource(p.getimg4());
	
		}
		catch (Exception e)
		{
			// A failure while inflating or binding is logged, and the method still returns
			// convertView, which is null if inflation itself failed.
			Log.e("log_tag", "Erro ao carregar história: "+e.toString());  		
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		private TextView txtAno;
		private TextView txtCampeao;
		private TextView txtVice;
		private TextView txtPlacar;
		private TextView txtSede;
		private TextView txtGolVice;
		private TextView txtGolCamp;
		private TextView txtTerceiro;
		private TextView txtQuarto;
		private ImageView imgCampeao;
		private ImageView imgVice;
		private ImageView img3;
		private ImageView img4;
	}

}
