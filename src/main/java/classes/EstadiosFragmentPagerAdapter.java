/*
 * Supplies a twelve-page pager with one TabEstadios fragment per city. The fragments are built
 * once in the constructor and getItem hands back the same instance for each position. getPageTitle
 * returns the city at the same index, so the order of the array and the order of the switch must
 * match. Adding a page means growing TOTAL_PAGINAS, the array and the switch together.
 */
package classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

public class EstadiosFragmentPagerAdapter extends FragmentPagerAdapter {

	final int TOTAL_PAGINAS = 12;

	private Fragment[] fragments;
	public EstadiosFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		
		try {
			fragments = new Fragment[TOTAL_PAGINAS];
	        fragments[0] = new TabEstadios("São Paulo");
	        fragments[1] = new TabEstadios("Rio de Janeiro");
	        fragments[2] = new TabEstadios("Belo Horizonte");
	        fragments[3] = new TabEstadios("Curitiba");
	        fragments[4] = new TabEstadios("Porto Alegre");
	        fragments[5] = new TabEstadios("Fortaleza");
	        fragments[6] = new TabEstadios("Salvador");
	        fragments[7] = new TabEstadios("Manaus");
	        fragments[8] = new TabEstadios("Brasília");
	        fragments[9] = new TabEstadios("Recife");
	        fragments[10] = new TabEstadios("Cuiabá");
	        fragments[11] = new TabEstadios("Natal");
	    } catch (Exception e) {}
	    
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object = super.instantiateItem(container, position);
		// Logs the position each time the pager asks for a page.
		Log.i("Tela", String.valueOf(position));
		return object;
    
	}

	@Override
	public Fragment getItem(int position) {
		// No bounds check; a position outside 0–11 would throw ArrayIndexOutOfBoundsException.
		return this.fragments[position];
	}

	@Override
	public int getCount() {
		return TOTAL_PAGINAS;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		String titulo = "";
		switch (position) {
		case 0:
			titulo = "São Paulo";
			break;
		case 1:
			titulo = "Rio de Janeiro";
			break;
		case 2:
			titulo = "Belo Horizonte";
			break;
		case 3:
			titulo = "Curitiba";
			break;
		case 4:
			titulo = "Porto Alegre";
			break;
		case 5:
			titulo = "Fortaleza";
			break;
		case 6:
			titulo = "Salvador";
			break;
		case 7:
			titulo = "Manaus";
			break;
		case 8:
			titulo = "Brasília";
			break;
		case 9:
			titulo = "Recife";
			break;
		case 10:
			titulo = "Cuiabá";
			break;
		case 11:
			titulo = "Natal";
			break;
		default:
			// Reached only for a position outside 0–11.
			titulo = "PG";
			break;
		}
		return titulo;
	}
}
