package classes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldefen.libertadores.R;

@SuppressLint("ValidFragment")
public class TabJogos extends Fragment {
	
	String Rodada = "1";
	public View root;
	
	// The round also goes in the arguments, so a fragment that the system makes again with no
	// arguments gets it back.
	public TabJogos() {
	}

	public TabJogos(String pRodada) {
		this.Rodada = pRodada;
		Bundle args = new Bundle();
		args.putString("Rodada", pRodada);
		setArguments(args);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	Rodada = getArguments().getString("Rodada");
    	if (container == null) {
    		return null;
    	}
    	else {
		  	// An inflation failure is swallowed and root, null at first, is returned.
		  	try {
    		root = inflater.inflate(R.layout.jogos, container ,false);
    		
    		} catch (Exception e) {
    		}

		return root;
    	}
    }
 
    /**
     * Nothing is loaded into the inflated jogos layout; only the superclass runs.
     */
    @Override
    public void onResume() {

    	super.onResume();
    }   
}
