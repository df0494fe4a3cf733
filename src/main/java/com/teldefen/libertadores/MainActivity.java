/*
 * Shows one group per page in a ViewPager fed by JogosFragmentPagerAdapter. It first opens the
 * app's private SQLite file into the static banco field, then jumps to the page named by the
 * "Grupo" extra. The options menu either opens a sharing link in a browser or starts a manual
 * AtualizarDados run. Principal launches this activity with "Grupo" set to "1".
 */
package com.teldefen.libertadores;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import classes.Funcoes;
import classes.JogosFragmentPagerAdapter;

import java.lang.reflect.Field;

public class MainActivity extends ActionBarActivity  {
	ViewPager viewPager;
	ListView lstMenu;
	ListView listView;
	private DB dbHelper;
	/**
	 * Static, so the handle outlives this instance; iniciaBanco closes whatever it holds before
	 * opening a new one.
	 */
	public static SQLiteDatabase banco;
	public static  String nomeBanco = "libertadores2017.db";
	JogosFragmentPagerAdapter adapter;
	
	public void displayInterstitial() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything, including super.onCreate, sits in one try: any exception, such as a
		// NullPointerException when the Intent has no extras, stops the remaining setup and is
		// dropped without logging.
		try {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.activity_main);
		getOverflowMenu(); 
		viewPager = (ViewPager) findViewById(R.id.pager);
		
		final FragmentManager fm = getSupportFragmentManager();
		
		
		 
		 // Runs before the adapter is created and attached, so banco is already open when the
		 // adapter is built.
		 iniciaBanco();
		 
		 

		 adapter = new JogosFragmentPagerAdapter(fm);

		 
		viewPager.setAdapter(adapter);
		// Values "1" to "8" select the page at value minus one, so "3" gives setCurrentItem(2);
		// any other string keeps the ViewPager's default first page.
		String Grupo = this.getIntent().getExtras().getString("Grupo");

		// Abre a aba correspondente ao grupo recebido
		if (Grupo.equals("1"))
		{
			viewPager.setCurrentItem(0);

		}else if (Grupo.equals("2"))
		{
			viewPager.setCurrentItem(1);
			
		}else if (Grupo.equals("3"))
		{
			viewPager.setCurrentItem(2);
			
		}else if (Grupo.equals("4"))
		{
			viewPager.setCurrentItem(3);
			
		}else if (Grupo.equals("5"))
		{
			viewPager.setCurrentItem(4);
		
		}else if (Grupo.equals("6"))
		{
			viewPager.setCurrentItem(5);
		
		}else if (Grupo.equals("7"))
		{
			viewPager.setCurrentItem(6);
		
		}else if (Grupo.equals("8"))
		{
			viewPager.setCurrentItem(7);
		
		}
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		
	}
	
	private void iniciaBanco() {
		try {
			// On the first call banco is still null, so close throws and the empty catch lets the
			// open below go ahead.
			banco.close();			
		} catch (Exception e) {
		}
		try {
			banco = openOrCreateDatabase(nomeBanco,
					MODE_PRIVATE, null);

		} catch (Exception ex) {
			Log.e("Banco", ex.getMessage());
		}
	}
	
	// Força a exibição do menu de overflow mesmo em aparelhos com tecla de menu
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);           
			// The field is static, so the config argument to setBoolean is ignored; if the field
			// is absent, getDeclaredField throws and the catch leaves the platform value
			// unchanged.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	public void showToast(String texto)
	{
		Toast msg = Toast.makeText(this, texto, Toast.LENGTH_LONG);
		msg.show();		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_compartilhar:
    		// The store page address is passed as the sharer's u parameter, and the whole URL is
    		// opened with ACTION_VIEW by whatever app handles it.
    		String Link = "http://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.teldefen.libertadores";  
    		 Uri uri = Uri.parse(Link);  
    	     Intent i = new Intent(Intent.ACTION_VIEW, uri);  
	         this.startActivity(i);  
            return true;
        case R.id.menu_atualizar:
			// Uses the application context that Principal stores in Funcoes.ActivityAtual rather
			// than this activity.
			Toast.makeText(Funcoes.ActivityAtual, "Verificando atualizações...", Toast.LENGTH_SHORT).show();
			Funcoes.atualizacaoManual = true;
			// "gols": the update task reloads every goal, clearing the old ones once the server has
			// answered.
			new AtualizarDados().execute("gols");  
                return true;		
        default:
            return super.onOptionsItemSelected(item);
        }
	}
    
}
