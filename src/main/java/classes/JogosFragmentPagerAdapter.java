/*
 * Supplies a pager with eight TabGrupos pages, for groups "1" to "8". All pages are created up
 * front in the constructor and returned by index. Page titles "Grupo 1" to "Grupo 8" follow the
 * same index.
 */
package classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

public class JogosFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Must equal the length of fragments, because getItem indexes that array directly with the
	 * position.
	 */
	final int TOTAL_PAGINAS = 8;
	private Fragment[] fragments;


	public JogosFragmentPagerAdapter(FragmentManager fm) {
		super(fm);

		try {
			fragments = new Fragment[] { new TabGrupos("1"), 
					new TabGrupos("2"), new TabGrupos("3"), new TabGrupos("4"),
					new TabGrupos("5"), new TabGrupos("6"), new TabGrupos("7"),
					new TabGrupos("8")

			};

		} catch (Exception e) {
		}

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object o = super.instantiateItem(container, position);

		// Logs, under the tag "Tela", the position of each page the pager instantiates or
		// reattaches.
		Log.i("Tela", String.valueOf(position));
 	
		return o;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return TOTAL_PAGINAS;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// "PG" is returned only for positions outside 0 to 7.
		String s = "PG";
		String grupo = "Grupo";
		switch (position) {
		case 0:
			s = grupo + " 1";
			break;

		case 1:
			s = grupo + " 2";
			break;

		case 2:
			s = grupo + " 3";
			break;

		case 3:
			s = grupo + " 4";
			break;

		case 4:
			s = grupo + " 5";
			break;

		case 5:
			s = grupo + " 6";
			break;

		case 6:
			s = grupo + " 7";
			break;

		case 7:
			s = grupo + " 8";
			break;

		}

		return s;
	}

}
