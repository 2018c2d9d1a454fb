package com.lorderel.acapella;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.yixia.camera.videocollagemodel.CollageItem;

/**
 * Receives the chosen collage format ("collageObject", Gson JSON) and the clip length limit
 * ("MAX_TIME", in milliseconds) for recording.
 */
public class CollageActivity extends ActionBarActivity {

	CollageItem collageItem;
	int maxTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		collageItem = new Gson().fromJson(getIntent().getStringExtra("collageObject"), CollageItem.class);
		maxTime = getIntent().getIntExtra("MAX_TIME", 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
