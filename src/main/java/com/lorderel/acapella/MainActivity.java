/*
 * The launcher screen inflates R.layout.start and wires its two buttons to start
 * ListOfCollageActivity and MyVideosGridActivity with explicit Intents. It keeps no state of its
 * own beyond two static fields that other classes write.
 */
package com.lorderel.acapella;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * The launcher screen: leads to the collage format chooser and to the user's videos. Holds the
 * player state that the screens share.
 */
public class MainActivity extends ActionBarActivity {

	/**
	 * Raised each time a video is opened, as PlayVideoActivityTest shows by an increase of one.
	 * Because it is static, it lasts as long as the process.
	 */
	public static int numberOfPlayedVideo = 0;
	/**
	 * VideoPlayer.onPreExecute sets this true, and stopping playback clears it. Every screen in
	 * the process shares this one value.
	 */
	public static boolean isVideoPlayerBusy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		findViewById(R.id.btnChooseFormat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ListOfCollageActivity.class));
			}
		});
		findViewById(R.id.btnMyVideos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyVideosGridActivity.class));
			}
		});
	}
}
