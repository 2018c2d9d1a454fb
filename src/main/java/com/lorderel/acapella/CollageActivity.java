/*
 * Adds the recording limit to AddSoundActivity's setup.
 */
package com.lorderel.acapella;

import android.os.Bundle;

/**
 * Receives the chosen collage format ("collageObject", Gson JSON) as AddSoundActivity does, and the
 * clip length limit ("MAX_TIME", in milliseconds) for recording.
 */
public class CollageActivity extends AddSoundActivity {

	int maxTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read after super.onCreate has rebuilt collageItem. A missing extra gives 0.
		maxTime = getIntent().getIntExtra("MAX_TIME", 0);
	}
}
