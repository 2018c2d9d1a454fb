/*
 * Robolectric tests of ListVideoAdapter and GridVideoAdapter over one video item and one
 * "native_ad" item. Rows are laid out in a real list inside MainActivity, and NativeAd.serve
 * decides whether an ad arrives. The main looper is drained so that NativeAd's posted answers
 * reach the adapters. Cells are also reused by hand, to check that a recycled cell shows and opens
 * only the item it now holds.
 */
package com.zalvovel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.heyzap.sdk.ads.NativeAd;
import com.lorderel.acapella.MainActivity;
import com.lorderel.acapella.PlayVideoActivity;
import com.lorderel.acapella.R;
import com.zalvovel.model.InstaFeed;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdaptersTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh activity and a
     * fresh item list.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final InstaFeed video = new InstaFeed("0", "user1", "A day out", "", "",
            "/videos/clip.mp4", "/videos/clip.png", "05-03-2024", false);
    /**
     * Only the id marks this item as an ad slot. The empty strings fill the other fields.
     */
    private final InstaFeed ad = new InstaFeed("native_ad", "", "", "", "", "", "", "", false);
    private final ArrayList<InstaFeed> items = new ArrayList<InstaFeed>(Arrays.asList(video, ad));

    @After
    public void tearDown() {
        // The served ad is held in a static field, so it is cleared after each test to keep it
        // from reaching the next one.
        NativeAd.serve(null, null, null);
    }

    /** Shows the list in the activity and returns the row at position, as the list laid it out. */
    private View row(AbsListView list, int position) {
        // Attaching the list lets it be measured and laid out when the looper idles. Without that,
        // getChildAt returns null.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts laid-out children, which match positions here because both rows sit at
        // the top.
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoRowShowsTheItemAndItsPlayButtonOpensThePlayer() {
        ListView list = new ListView(activity);
        list.setAdapter(new ListVideoAdapter(activity, items));
        View row = row(list, 0);

        // The list row puts "@" in front of the username, while the date and description are shown
        // as-is.
        assertEquals("@user1", text(row, R.id.txtUsername));
        assertEquals("05-03-2024", text(row, R.id.txtDate));
        assertEquals("A day out", text(row, R.id.txtDescription));

        // The play button in the row starts PlayVideoActivity and passes the row's item whole.
        row.findViewById(R.id.videoBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user1", ((InstaFeed) next.getSerializableExtra("instaObject")).getUsername());
    }

    @Test
    public void adRowStaysHiddenWithoutAnAdAndShowsTheServedOne() {
        ListView list = new ListView(activity);
        list.setAdapter(new ListVideoAdapter(activity, items));
        // No ad was served, so load() reports an error on the next idle, and the row keeps its ad
        // area hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rootNativeAd).getVisibility());

        // A new list is built because the old rows already got their error. The ad title row joins
        // the title and the call to action with a space.
        NativeAd.serve("Puzzle", "Install", "file:///android_asset/collages/format1.png");
        list = new ListView(activity);
        list.setAdapter(new ListVideoAdapter(activity, items));
        View row = row(list, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rootNativeAd).getVisibility());
        assertEquals("Puzzle Install", text(row, R.id.nativeTxtViewTitle));

        GridView grid = new GridView(activity);
        grid.setAdapter(new GridVideoAdapter(activity, items));
        // In the grid, the ad's title fills the place where a video shows its username.
        assertEquals("Puzzle", text(row(grid, 1), R.id.txtUsername));
    }

    /** Taps the middle of target, a child of the shown cell, as a finger would. */
    private void tap(View cell, View target) {
        // target's left and top are measured from its parent, so this hits its middle only when
        // that parent is cell.
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same time and place makes a tap. Sending it through the
        // cell lets the cell's own touch handling pick the child.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recycledGridCellShowsAndOpensOnlyItsCurrentItem() {
        NativeAd.serve("Puzzle", "Install", "file:///android_asset/collages/format1.png");
        GridView grid = new GridView(activity);
        GridVideoAdapter adapter = new GridVideoAdapter(activity, items);

        // The ad cell is reused for the video before its ad arrives.
        View cell = adapter.getView(1, null, grid);
        adapter.getView(0, cell, grid);
        activity.setContentView(cell);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user1", text(cell, R.id.txtUsername));

        // After the ad has shown, the reused cell's thumbnail opens the video.
        adapter.getView(1, cell, grid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Puzzle", text(cell, R.id.txtUsername));
        adapter.getView(0, cell, grid);
        // A real touch is used here, not performClick, so the cell's touch handling decides which
        // item opens.
        tap(cell, cell.findViewById(R.id.imgThumbnail));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("user1", ((InstaFeed) next.getSerializableExtra("instaObject")).getUsername());

        // The video's cell reused for an ad opens no player.
        adapter.getView(1, cell, grid);
        // The cell now holds the ad, so a click on it must start no activity.
        cell.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
