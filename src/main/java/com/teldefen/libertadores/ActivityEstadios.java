/*
 * Shows stadium pages in a ViewPager fed by EstadiosFragmentPagerAdapter and opens it at the page
 * chosen by the "Grupo" intent extra. It also offers a menu action that starts a background
 * AtualizarDados task. onCreate forces the overflow menu, opens the shared database into the
 * static banco field, and sets the pager adapter before reading the extra.
 */
package com.teldefen.libertadores;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Toast;

import classes.AtualizarDados;
import classes.DB;
import classes.EstadiosFragmentPagerAdapter;
import classes.Funcoes;

import java.lang.reflect.Field;

public class ActivityEstadios extends ActionBarActivity {

	ListView listView, lstMenu;
	EstadiosFragmentPagerAdapter adapter;
	ViewPager viewPager;
	private DB dbHelper;

	public static String nomeBanco = "libertadores2017.db";

	public static SQLiteDatabase banco;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_main);

			dbHelper = new DB(getApplicationContext() , true);

			getOverflowMenu();

			viewPager = (ViewPager) findViewById(R.id.pager);

			FragmentManager fm = getSupportFragmentManager();

			iniciaBanco();

			adapter = new EstadiosFragmentPagerAdapter(fm);

			viewPager.setAdapter(adapter);

			// The adapter is already set here, so a missing extras bundle or "Grupo" key only
			// throws into the empty catch and leaves the pager at its first page.
			Bundle extras = getIntent().getExtras();

			// Get data via the key
			String Grupo = extras.getString("Grupo");

			Log.i("main", Grupo);

			// "1" to "8" select pages 0 to 7; any other value keeps the first page.
			if(Grupo.equals("1"))
			{
				viewPager.setCurrentItem(0);
			}
			else if(Grupo.equals("2"))
			{
				viewPager.setCurrentItem(1);
			}
			else if(Grupo.equals("3"))
			{
				viewPager.setCurrentItem(2);
			}
			else if(Grupo.equals("4"))
			{
				viewPager.setCurrentItem(3);
			}
			else if(Grupo.equals("5"))
			{
				viewPager.setCurrentItem(4);
			}
			else if(Grupo.equals("6"))
			{
				viewPager.setCurrentItem(5);
			}
			else if(Grupo.equals("7"))
			{
				viewPager.setCurrentItem(6);
			}
			else if(Grupo.equals("8"))
			{
				viewPager.setCurrentItem(7);
			}

		}catch(Exception e){	
		}
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	private void iniciaBanco(){

		try{
			banco = this.openOrCreateDatabase(nomeBanco, MODE_PRIVATE, null);
		}catch(Exception e){	
			Log.e("Banco", e.getMessage());
		}
	}


	/**
	 * Reflection sets ViewConfiguration's private sHasPermanentMenuKey to false, so the action bar
	 * treats the device as having no hardware menu key and shows the overflow button. If the field
	 * does not exist, getDeclaredField throws and the trace is only printed.
	 */
	private void getOverflowMenu() {

		try{
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}



	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menu_atualizar:

			// The toast uses the activity stored in Funcoes.ActivityAtual rather than this one.
			// The manual flag is set before the task starts.
			Toast.makeText(Funcoes.ActivityAtual, "Verificando atualiza\u00e7\u00f5es...",Toast.LENGTH_SHORT).show();
			Funcoes.atualizacaoManual = true;
			// "gols": the task reloads every goal, clearing the old ones once the server has answered.
			new AtualizarDados().execute("gols");
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}


}
