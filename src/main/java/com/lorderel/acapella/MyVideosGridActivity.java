/*
 * Lists the .mp4 files in the FeedsForAcapella/Videos folder on external storage and shows them in
 * a grid. onCreate finds the views, sets up the action bar and a banner ad, and then starts
 * LoadVudvidVideosTask. That task builds one InstaFeed per video into localVideoList off the UI
 * thread, and its onPostExecute gives the list to a new GridVideoAdapter. Swipe-to-refresh is
 * turned off, so the list is loaded once each time the activity is created.
 */
package com.lorderel.acapella;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalvovel.adapter.GridVideoAdapter;
import com.zalvovel.model.InstaFeed;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyVideosGridActivity extends ActionBarActivity {

GridView grid;
GridVideoAdapter adapter;
SwipeRefreshLayout swipeContainer;
/**
 * Filled by doInBackground and read in onPostExecute after the task ends; it is never cleared, so
 * each task run appends to it.
 */
private ArrayList<InstaFeed> localVideoList = new ArrayList<InstaFeed>();
private BannerAdView bannerAdView;
private LinearLayout linearlayout;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.video_grid);
	
	grid = (GridView) findViewById(R.id.gridview);
	
	linearlayout = (LinearLayout)findViewById(R.id.relativelayout01);
	linearlayout.setVisibility(View.GONE);
	
	swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
	// With swiping disabled, nothing reloads the grid after the task started at the end of
	// onCreate.
	swipeContainer.setEnabled(false);		

	ActionBar actionBar = getSupportActionBar();
	actionBar.setTitle(R.string.myVideos);
	actionBar.setDisplayShowTitleEnabled(true);
	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setHomeButtonEnabled(true);
	

	FrameLayout bannerWrapper = (FrameLayout) findViewById(R.id.banner_wrapper);
	// Fixed at false, so the ad branch below runs on every creation.
	boolean isPro= false; 
	
	if(!isPro){

		  HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
		
		bannerAdView = new BannerAdView(this);
		bannerWrapper.addView(bannerAdView);
		bannerAdView.load();
	}
	else{
		bannerWrapper.setVisibility(View.GONE);
	}
	// Started last, so the grid reference and the banner are set before onPostExecute uses the
	// grid.
	new LoadVudvidVideosTask().execute();

}

 
		 
@Override
protected void onDestroy() {
	// Releases the banner that onCreate created.
	bannerAdView.destroy();
	super.onDestroy();
}




private class LoadVudvidVideosTask extends AsyncTask<Void, String, Boolean> {

	ProgressDialog progressDialog;	
	
	@Override
	protected void onPreExecute() {
		// Shown on the UI thread as an indeterminate spinner until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(MyVideosGridActivity.this, "", getString(R.string.please_wait), true);
	};

	@Override
	protected Boolean doInBackground(Void... params) {

		String path = Environment.getExternalStorageDirectory().toString() + "/" + "FeedsForAcapella" + "/Videos/";
		File directory = new File(path);
		// listFiles returns null when the folder does not exist or is not a directory, which the
		// check below covers.
		File[] files = directory.listFiles();

		if (files != null && files.length != 0) {

			// Walks the array from its end, and the index i becomes the entry's id, so ids can
			// skip numbers where non-video files sit.
			for (int i = files.length - 1; i >= 0; i--) {

				String vid = files[i].getName();

				// Lower-casing first makes the test ignore case, so "clip.MP4" passes.
				if (vid.toLowerCase().endsWith(".mp4")) {

					String vidDisplay = files[i].getPath();

					long created_milliseconds = files[i].lastModified();
					// Formats the file's last-modified time as a two-digit day, a two-digit month
					// and a four-digit year, joined by dashes.
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					String datestring = sdf.format(new Date(created_milliseconds));

					// Swaps every ".mp4", in any case, in the name, so "clip.MP4" gives path + "clip.png".
					String videoimage = path + vid.replaceAll("(?i)\\.mp4", ".png");

					// Receives the index as a string, four empty strings, the video's full path,
					// the thumbnail path, the date text and true; PlayVideoActivity loads the
					// thumbnail of entries marked local from a File.
					InstaFeed insta_f = new InstaFeed(
							String.valueOf(i),
							"",
							"",
							"",
							"",
							vidDisplay,
							videoimage,
							datestring, true);
					localVideoList.add(insta_f);

				}
			}
		}

		// Returns true even when the folder is missing or empty; onPostExecute does not read the
		// result.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		progressDialog.dismiss();
		// Builds a new adapter over the same list on each run.
		adapter = new GridVideoAdapter(MyVideosGridActivity.this, localVideoList);
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}



@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {
	case android.R.id.home:
		finish();
		break;
	default:
		break;
	}
	// After finish(), the superclass result is still returned for every item.
	return super.onOptionsItemSelected(item);
}   

} // Main Class end
