/*
 * Robolectric tests of the format chooser. setUp runs AsyncTasks inline and drains the main
 * looper, so the grid is filled from the bundled collages.json before each test. Each test then
 * sets the free space that the StatFs shadow reports, taps a cell and works through the dialog
 * that opens. The 151 and 150 MB tests together mark the limit: 151 MB lets recording start, and
 * 150 gives "Memory Full".
 */
package com.lorderel.acapella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.yixia.camera.videocollagemodel.CollageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ListOfCollageActivityTest {

	private ListOfCollageActivity activity;
	private GridView grid;

	@Before
	public void setUp() {
		// This must come before the activity starts, so its AsyncTask runs on the calling thread
		// and not on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		activity = Robolectric.setupActivity(ListOfCollageActivity.class);
		// Runs the results that were posted to the main thread, such as onPostExecute, so the
		// adapter is filled before the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
		grid = (GridView) activity.findViewById(R.id.gridCollage);
	}

	/** Free megabytes of external storage, in the 4096-byte blocks StatFs counts. */
	private static void freeMegabytes(int megabytes) {
		// At 4,096 bytes a block, 256 blocks make a megabyte, so 151 MB is 38,656 blocks. Total,
		// free and available are all set to that one count.
		int blocks = megabytes * 256;
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
	}

	private AlertDialog tap(int position) {
		// The cell view is taken from the adapter because the grid has not laid out children. The
		// position also serves as the row id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void gridFillsFromBundledFile() {
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("collages/format1.png", ((CollageItem) grid.getAdapter().getItem(0)).getPath());
		assertEquals("true", ((CollageItem) grid.getAdapter().getItem(3)).getLock());
	}

	@Test
	public void sixSecondsOpensCollageActivityWithTheFormat() {
		freeMegabytes(151);
		// Item 0 of the dialog is the six-second choice. It opens CollageActivity with MAX_TIME
		// set to 6100 ms.
		shadowOf(tap(1)).clickOnItem(0);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
		CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, next).setup().get();
		assertEquals(6100, collage.maxTime);
		assertEquals("collages/format2.png", collage.collageItem.getPath());
	}

	@Test
	public void preRecordedSoundsOpensAddSoundActivityWithTheFormat() {
		freeMegabytes(1000);
		// Item 3 of the dialog is the pre-recorded sound choice. It leads to AddSoundActivity and
		// passes no time limit.
		shadowOf(tap(2)).clickOnItem(3);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddSoundActivity.class.getName(), next.getComponent().getClassName());
		AddSoundActivity sound = Robolectric.buildActivity(AddSoundActivity.class, next).setup().get();
		assertEquals("collages/format3.png", sound.collageItem.getPath());
	}

	@Test
	public void lockedFormatOffersTheStore() {
		freeMegabytes(1000);
		// Format 3 is locked, so tapping it opens a dialog whose positive button sends the user to
		// the market page.
		tap(3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work arrives through the main looper, so it is drained before the started
		// Intent is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("market://details?id=com.example.app", next.getDataString());
	}

	@Test
	public void fullStorageShowsMemoryFullAndOpensNothing() {
		freeMegabytes(150);
		assertEquals("Memory Full", shadowOf(tap(0)).getTitle());
		// No dialog choice was made and no Intent was started, so full storage stops the flow at
		// the title.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
