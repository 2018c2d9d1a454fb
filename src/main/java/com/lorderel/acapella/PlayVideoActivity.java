/*
 * Plays one video passed in the starting Intent as a serialized InstaFeed under "instaObject".
 * onCreate fills the username, date and description fields, loads the profile picture and the
 * thumbnail with Picasso, and then runs a VideoPlayer on the video link at once. The play button's
 * tag, "playing" or "pause", holds the toggle state. On "pause", a tap runs a new VideoPlayer.
 * Otherwise it stops playback and shows the thumbnail again. Static fields in MainActivity are
 * shared: numberOfPlayedVideo grows when the ad branch runs, and isVideoPlayerBusy is set back to
 * false on stop and on destroy.
 */
package com.lorderel.acapella;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.AdView;
import com.zalvovel.custom.VideoPlayer;
import com.zalvovel.iabutils.IabHelper;
import com.zalvovel.model.InstaFeed;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PlayVideoActivity extends ActionBarActivity {

IabHelper mHelper;
String TAG = "IAB";
boolean mIsPremium = false;
final String SKU_PREMIUM = "feedsfordubsmash001";
final int RC_REQUEST = 10001;
/**
 * Reset to null in onCreate, so the ad branch there is the one taken.
 */
String ispro = null;

TextView txtUsername, txtDescription, txtDate;
ImageView imgPhoto, imgProfilePic, videoButtonController;
VideoView videoView;
InstaFeed instaObject;
ProgressBar progressBar;
private ProgressDialog progressDialog;

String videoFolder;
private MediaController mediaController;

FrameLayout bannerWrapper;
private BannerAdView bannerAdView;


private AdView adView;
Menu mymenu;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.play_video);

	ActionBar actionBar = getSupportActionBar();
	actionBar.setTitle(getString(R.string.app_name));
	actionBar.setDisplayShowTitleEnabled(true);
	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setHomeButtonEnabled(true);


	ispro = null;



	mediaController = new MediaController(this);

	videoFolder = Environment.getExternalStorageDirectory().toString()+ "/"+"FeedsForAcapella"+"/Videos";


	bannerWrapper = (FrameLayout) findViewById(R.id.banner_wrapper);

	if(ispro == null){
		
		// A static counter shared with MainActivity, raised once per creation of this activity.
		MainActivity.numberOfPlayedVideo++;
		
		  HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
		
		bannerAdView = new BannerAdView(this);
		bannerWrapper.addView(bannerAdView);
		bannerAdView.load();
	}
	else{
		bannerWrapper.setVisibility(View.GONE);
	}

	// Every field read below dereferences this object, so the Intent must carry it.
	instaObject = (InstaFeed) getIntent().getSerializableExtra("instaObject");

	txtUsername = (TextView) findViewById(R.id.txtUsername);
	txtDescription = (TextView) findViewById(R.id.txtDescription);
	txtDate = (TextView) findViewById(R.id.txtDate);
	videoView = (VideoView) findViewById(R.id.videoView);
	imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
	imgProfilePic = (ImageView) findViewById(R.id.imgProfilePic);
	progressBar = (ProgressBar) findViewById(R.id.progressBar);

	progressDialog = new ProgressDialog(PlayVideoActivity.this);
	// Not cancelable, so the Back key cannot close the dialog.
	progressDialog.setCancelable(false);
	videoButtonController = (ImageView) findViewById(R.id.videoBtn);

	txtUsername.setText(instaObject.getUsername());
	txtDate.setText(instaObject.getCreated());
	txtDescription.setText(instaObject.getDescription());

	// Loads the profile picture only for a non-empty picture string; otherwise the view keeps what
	// the layout gives it.
	if (!instaObject.getPicture().isEmpty()) {

		Picasso.with(PlayVideoActivity.this)
		.load(instaObject.getPicture())
		.placeholder(R.drawable.ic_default_profile)
		.error(R.drawable.ic_default_profile).fit()
		.tag(PlayVideoActivity.this)
		.into(imgProfilePic);

	}
	// Entries built by the local grid hold a file path, so Picasso is handed a File; other entries
	// pass the string straight to Picasso as a location.
	if(instaObject.getIsLocalVideo()){

		Picasso.with(PlayVideoActivity.this)
		.load(new File(instaObject.getVideoimage()))
		.placeholder(R.drawable.black)
		.error(R.drawable.black)
		.fit()
		.tag(PlayVideoActivity.this)
		.into(imgPhoto);
	}
	else{
		Picasso.with(PlayVideoActivity.this)
		.load(instaObject.getVideoimage())
		.placeholder(R.drawable.black)
		.error(R.drawable.black)
		.fit()
		.tag(PlayVideoActivity.this)
		.into(imgPhoto);
	}

	final VideoPlayer video = new VideoPlayer(
				getApplicationContext(),
				videoView, videoButtonController,imgPhoto,
				progressBar,instaObject.getVideolink());

		video.execute();
		// Set at once because playback starts on opening, so the first tap stops the video.
		videoButtonController.setTag("playing");

	videoButtonController.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only "playing" or "pause" is ever stored here, so the cast always gets a String.
			String tag =  (String) videoButtonController.getTag();

			if (tag.equals("pause")) {
				
				// Each replay builds and runs a new VideoPlayer with the same link rather than
				// reusing the first one.
				final VideoPlayer video = new VideoPlayer(
						getApplicationContext(),
						videoView, videoButtonController,imgPhoto,
						progressBar,instaObject.getVideolink());

				video.execute();
				videoButtonController.setTag("playing");

			} else {

				// Any exception is only printed, so the reset of the views below still runs.
				try {
					videoView.setVideoURI(Uri.parse(instaObject.getVideolink()));
					videoView.stopPlayback();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				videoView.setVisibility(View.GONE);
				videoButtonController.setImageResource(R.drawable.ic_play);
				imgPhoto.setVisibility(View.VISIBLE);
				// Clears the shared flag so code elsewhere sees the player as idle.
				MainActivity.isVideoPlayerBusy = false;
				videoButtonController.setTag("pause");

			}

		}
	});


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
	return super.onOptionsItemSelected(item);
}   

@Override
public void onDestroy() {
	super.onDestroy();

	// Stops playback only if it is still running, then clears the shared busy flag and releases
	// the banner created in onCreate.
	if(videoView.isPlaying()) {
		videoView.stopPlayback();
	}

	MainActivity.isVideoPlayerBusy = false;
	bannerAdView.destroy();

}

}
