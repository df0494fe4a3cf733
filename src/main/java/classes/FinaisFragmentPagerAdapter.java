/*
 * Supplies a five-page pager of TabFinais fragments, built once in the constructor and returned by
 * index. Each page's argument string pairs with the title at the same index in getPageTitle, so
 * the array and the switch must stay in the same order and length as TOTAL_PAGINAS.
 */
package classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class FinaisFragmentPagerAdapter extends FragmentPagerAdapter {

	final int TOTAL_PAGINAS = 5;

	private Fragment[] fragments;
	public FinaisFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		
		try {

			fragments = new Fragment[TOTAL_PAGINAS];
	        fragments[0] = new TabFinais("8");
	        fragments[1] = new TabFinais("4");
	        fragments[2] = new TabFinais("2");
	        fragments[3] = new TabFinais("3");
	        fragments[4] = new TabFinais("1");


	    } catch (Exception e) {}
	    
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object = super.instantiateItem(container, position);
		
		return object;
    
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same prebuilt instance on every call for a given position.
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
			titulo = "Oitavas de Finais";
			break;
		case 1:
			titulo = "Quartas de Finais";
			break;
		case 2:
			titulo = "Semi Finais";
			break;
		case 3:
			titulo = "3º Lugar";
			break;
		case 4:
			titulo = "Final";
			break;
		default:
			// Reached only for a position outside 0–4.
			titulo = "";
			break;
		}
		return titulo;
	}
}
