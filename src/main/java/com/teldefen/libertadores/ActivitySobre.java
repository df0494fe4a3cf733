package com.teldefen.libertadores;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * About screen: the app's name and a short text.
 */
public class ActivitySobre extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sobre);
	}
}
