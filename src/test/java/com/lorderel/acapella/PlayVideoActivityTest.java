/*
 * Opens PlayVideoActivity with a local InstaFeed and walks through one playback cycle. It checks
 * the texts and the counter after start, and the VideoView's URI and spinner before preparing. It
 * checks that playback starts after onPrepared, that one tap on the button stops it and that a
 * second tap plays it again. MainActivity.isVideoPlayerBusy is tracked the whole way.
 */
package com.lorderel.acapella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvovel.model.InstaFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

	@Test
	public void showsPlaysStopsAndPlaysAgain() {
		InstaFeed item = new InstaFeed("7", "user1", "A day out", "", "", "/videos/clip.mp4",
				"/videos/clip.png", "05-03-2024", true);
		// The counter is static, and other tests in the run may have raised it already, so only
		// the increase of one is checked.
		int played = MainActivity.numberOfPlayedVideo;

		// With the inline executor, VideoPlayer's task runs within setup, so the URI is already
		// set when it is checked.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Intent intent = new Intent().putExtra("instaObject", item);
		PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("user1", text(activity, R.id.txtUsername));
		assertEquals("A day out", text(activity, R.id.txtDescription));
		assertEquals("05-03-2024", text(activity, R.id.txtDate));
		assertEquals(played + 1, MainActivity.numberOfPlayedVideo);

		VideoView video = (VideoView) activity.findViewById(R.id.videoView);
		ImageView button = (ImageView) activity.findViewById(R.id.videoBtn);
		ShadowVideoView shadowVideo = shadowOf(video);
		assertEquals("/videos/clip.mp4", shadowVideo.getVideoURIString());
		assertTrue(MainActivity.isVideoPlayerBusy);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		// Robolectric never prepares media, so the test fires the listener itself. Null works
		// because VideoPlayer's listener never uses its MediaPlayer.
		shadowVideo.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

		// The first tap comes while playing. The video stops, the thumbnail comes back and the
		// busy flag clears. The tag "pause" records the stopped state.
		button.performClick();
		assertEquals(ShadowVideoView.STOP, shadowVideo.getCurrentVideoState());
		assertEquals("pause", button.getTag());
		assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPhoto).getVisibility());
		assertFalse(MainActivity.isVideoPlayerBusy);

		button.performClick();
		// Playing again goes through posted work again, so the looper is drained before the
		// playing state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("playing", button.getTag());
		assertEquals(View.VISIBLE, video.getVisibility());
		assertTrue(MainActivity.isVideoPlayerBusy);
	}

	private static CharSequence text(PlayVideoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
