/*
 * Rebuilds the chosen CollageItem from the launching Intent's JSON when the screen is created, and
 * lets the action bar's Up arrow finish the screen. CollageActivity extends it, so both screens
 * get their item the same way.
 */
package com.lorderel.acapella;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.yixia.camera.videocollagemodel.CollageItem;

/**
 * Receives the chosen collage format ("collageObject", Gson JSON) for a collage on a pre-recorded
 * sound.
 */
public class AddSoundActivity extends ActionBarActivity {

	CollageItem collageItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Gson returns null for a null string, so a launch without the extra leaves collageItem
		// null and does not throw.
		collageItem = new Gson().fromJson(getIntent().getStringExtra("collageObject"), CollageItem.class);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishing drops back to whichever screen started this one. The item still goes on to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
