/*
 * Fills the app's Videos folder with three empty .mp4 files and a .txt, all with the same
 * modification time. It checks that the grid lists only the .mp4 files, in reverse listing order,
 * with ids, paths, thumbnails and dates built from each file. It also checks that tapping a cell
 * starts PlayVideoActivity with that cell's item.
 */
package com.lorderel.acapella;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.zalvovel.model.InstaFeed;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MyVideosGridActivityTest {

	@Test
	public void gridListsTheMp4FilesFromTheEndAndOpensThePlayer() throws Exception {
		String path = Environment.getExternalStorageDirectory() + "/FeedsForAcapella/Videos/";
		new File(path).mkdirs();
		long modified = new SimpleDateFormat("dd-MM-yyyy HH").parse("05-03-2024 12").getTime();
		for (String name : new String[] {"one.mp4", "notes.txt", "two.mp4", "three.mp4"}) {
			File file = new File(path + name);
			file.createNewFile();
			file.setLastModified(modified);
		}
		// The test takes the order from the listing the activity will see, rather than assuming
		// name order, which the file system need not keep.
		File[] listed = new File(path).listFiles();

		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		MyVideosGridActivity activity = Robolectric.setupActivity(MyVideosGridActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);

		assertEquals(3, grid.getAdapter().getCount());
		int cell = 0;
		// Walks the listing from its end, as the activity does. If the order is one, notes, two,
		// three at indexes 0 to 3, then cell 0 holds index 3, cell 1 index 2 and cell 2 index 0.
		// The .txt file is skipped but keeps its index.
		for (int i = listed.length - 1; i >= 0; i--) {
			String name = listed[i].getName();
			if (!name.endsWith(".mp4")) {
				continue;
			}
			InstaFeed item = (InstaFeed) grid.getAdapter().getItem(cell++);
			// The id is the index in the whole listing, not the cell number.
			assertEquals(String.valueOf(i), item.getId());
			assertEquals(path + name, item.getVideolink());
			assertEquals(path + name.replace(".mp4", ".png"), item.getVideoimage());
			assertEquals("05-03-2024", item.getCreated());
		}

		// The second laid-out cell must open adapter item 1, and the two are compared by link.
		grid.getChildAt(1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
		InstaFeed opened = (InstaFeed) next.getSerializableExtra("instaObject");
		assertEquals(((InstaFeed) grid.getAdapter().getItem(1)).getVideolink(), opened.getVideolink());
	}
}
