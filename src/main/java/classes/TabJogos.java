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
	
	public TabJogos(String pRodada) {
		this.Rodada = pRodada;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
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
