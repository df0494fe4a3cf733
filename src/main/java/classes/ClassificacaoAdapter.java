/*
 * Feeds a list of Classificacao rows to a list view, one lista_classificacao row layout per item.
 * getView inflates a layout only when no view is offered for reuse, and caches its child views in
 * a ViewHolder stored as the view's tag. Reused views skip the findViewById lookups and only have
 * their text and crest reset.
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

import java.util.List;

public class ClassificacaoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Classificacao> classificacao;

	public ClassificacaoAdapter(Context context, List<Classificacao> results) {
		mInflater = LayoutInflater.from(context);
		this.classificacao = results;
	}

	/**
	 * The list is held by reference, so a change to the caller's list changes the count seen here.
	 */
	public int getCount() {
		return classificacao.size();
	}

	public Object getItem(int position) {
		return classificacao.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int posicao, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		try {
			if (convertView == null) {
				// Inflated with no parent, so the row is not attached here; the list view attaches
				// it.
				convertView = mInflater.inflate(R.layout.lista_classificacao, null);
				holder = new ViewHolder();
				holder.txtPos = (TextView) convertView.findViewById(R.id.txtPosicao);
				holder.txtPG = (TextView) convertView.findViewById(R.id.txtPontos);

				holder.imgEscudo = (ImageView) convertView.findViewById(R.id.escudoTabela);
				holder.txtJ = (TextView) convertView.findViewById(R.id.txtJogos);
				holder.txtV = (TextView) convertView.findViewById(R.id.txtVitorias);
				holder.txtE = (TextView) convertView.findViewById(R.id.txtEmpates);
				holder.txtD = (TextView) convertView.findViewById(R.id.txtDerrotas);
				
				holder.txtGP = (TextView) convertView.findViewById(R.id.txtGolsPro);
				holder.txtGC = (TextView) convertView.findViewById(R.id.txtGolsContra);
				holder.txtSG = (TextView) convertView.findViewById(R.id.txtSaldo);
				
				holder.llItem = (LinearLayout) convertView.findViewById(R.id.LinearLayout04);
				
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set again on each call, because a recycled row still shows the values
			// of its previous item.
			Classificacao p = classificacao.get(posicao);				
			
			holder.txtPos.setText(p.getPos());
			holder.txtPG.setText(p.getPG());
			holder.imgEscudo.setImageResource(p.getEscudo());
			holder.txtJ.setText(p.getJ());
			holder.txtV.setText(p.getV());
			holder.txtE.setText(p.getE());
			holder.txtD.setText(p.getD());
			holder.txtGP.setText(p.getGP());
			holder.txtGC.setText(p.getGC());
			holder.txtSG.setText(p.getSG());
				
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * Holds one row's looked-up child views so a reused row can be refilled without searching its
	 * layout again.
	 */
	static class ViewHolder {
		private LinearLayout llItem;
		private TextView txtClube;
		private TextView txtPos;
		private TextView txtPG;
		private ImageView imgEscudo;
		private TextView txtJ;
		private TextView txtV;
		private TextView txtE;
		private TextView txtD;
		private TextView txtGP;
		private TextView txtGC;
		private TextView txtSG;
		
	}
}
