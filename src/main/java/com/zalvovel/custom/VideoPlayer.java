/*
 * An AsyncTask that does no work off the main thread. onPreExecute switches the views to the
 * playing state and sets MainActivity.isVideoPlayerBusy. The empty doInBackground returns at once.
 * onPostExecute then registers the prepared listener and hands the link to the VideoView, which
 * prepares the video and calls back. An AsyncTask instance can execute only once, so each playback
 * needs a new VideoPlayer.
 */
package com.zalvovel.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.lorderel.acapella.MainActivity;
import com.lorderel.acapella.R;

/**
 * Plays a video link in a VideoView: the thumbnail makes way for the video, the progress bar shows
 * until the video is prepared, and the button shows pause while it plays.
 */
public class VideoPlayer extends AsyncTask<Void, Void, Void> {

    private VideoView videoView;
    private ImageView videoButtonController, imgPhoto;
    private ProgressBar progressBar;
    private String link;

    public VideoPlayer(Context context, VideoView videoView, ImageView videoButtonController,
            ImageView imgPhoto, ProgressBar progressBar, String link) {
        this.videoView = videoView;
        this.videoButtonController = videoButtonController;
        this.imgPhoto = imgPhoto;
        this.progressBar = progressBar;
        this.link = link;
    }

    @Override
    protected void onPreExecute() {
        // The flag is set before any view changes, so other screens see the player as busy from
        // the first moment.
        MainActivity.isVideoPlayerBusy = true;
        imgPhoto.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The button shows pause while the video plays, so the next tap means stop.
        videoButtonController.setImageResource(R.drawable.ic_pause);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The listener is registered before the URI is set, so it is in place when preparing ends.
        // The spinner stays up until then, and playback starts only inside it.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setVideoURI(Uri.parse(link));
    }
}
