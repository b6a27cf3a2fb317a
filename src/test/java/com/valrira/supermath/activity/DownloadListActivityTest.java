/*
 * Tests the download list screen, which reads rows from VideoDownloadDao and shows a downloading
 * section and a finished section, each under a header row. setUp clears the database and points
 * the Polyv SDK's download directory at a temporary folder through a system property. tearDown
 * clears that property and empties the SDK's static downloader map, so a downloader made in one
 * test is not picked up by the next.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.valrira.supermath.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.database.VideoDownloadDao;

import static android.os.Looper.getMainLooper;
import static app.database.VideoDownloadDaoTest.info;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private VideoDownloadDao dao;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        app.database.VideoDownloadDaoTest.resetDatabase();
        dao = new VideoDownloadDao(RuntimeEnvironment.getApplication());
        System.setProperty("polyvsdk.downloadDir", folder.getRoot().getPath());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("polyvsdk.downloadDir");
        // The map is static and therefore read with a null receiver; setAccessible lets reflection
        // read it whatever its access modifier.
        Field f = PolyvDownloaderManager.class.getDeclaredField("downloaders");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private DownloadListActivity open() {
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        rv = (RecyclerView) activity.findViewById(R.id.rv_download);
        return activity;
    }

    private View row(int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        // findViewHolderForAdapterPosition only finds holders that have been laid out, so each
        // lookup first measures and lays out the list to get rows that reflect current data.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsDownloadingThenFinished() {
        dao.insertDownloading(info("pl_a", 1, "第一节"));
        dao.updatePercent("pl_a", 1, 40);
        dao.insertFinished(info("pl_b", 1, "第二节"));
        DownloadListActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.fl_blank).getVisibility());
        // Four items: the downloading header, the 40% row, the finished header and the finished
        // row.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("正在下载", text(0, R.id.tv_title));
        assertEquals("第一节", text(1, R.id.tv_title));
        // The info line shows the percent stored by updatePercent, and a row that is not running
        // offers the resume label.
        assertEquals("已下载40%", text(1, R.id.tv_info));
        assertEquals("继续", text(1, R.id.btn_state));
        assertEquals("已下载", text(2, R.id.tv_title));
        assertEquals("第二节", text(3, R.id.tv_title));
        // Finished rows show a duration instead of a percent and hide the state button.
        assertTrue(text(3, R.id.tv_info).startsWith("时长 00:05:00"));
        assertFalse(text(3, R.id.tv_info).contains("%"));
        assertEquals(View.GONE, row(3).findViewById(R.id.btn_state).getVisibility());
    }

    @Test
    public void emptyShowsBlank() {
        DownloadListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_blank).getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void pauseResumeFinishesAndDeleteRemoves() throws Exception {
        dao.insertDownloading(info("pl_c", 1, "第三节"));
        open();
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("pl_c", 1);

        // The row starts paused, so the first tap starts the downloader and the label turns to
        // pause; the second tap pauses it again.
        row(1).findViewById(R.id.btn_state).performClick();
        assertTrue(downloader.isDownloading());
        assertEquals("暂停", text(1, R.id.btn_state));
        row(1).findViewById(R.id.btn_state).performClick();
        // Runs the tasks queued on the main looper before the pause is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(downloader.isDownloading());
        assertEquals("继续", text(1, R.id.btn_state));

        row(1).findViewById(R.id.btn_state).performClick();
        // The loop polls at most 250 times, 20 ms apart, which is about five seconds in all, and
        // idles the main looper each round so work posted there runs while the download completes.
        for (int i = 0; i < 250 && !dao.isFinished("pl_c"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(dao.isDownloading("pl_c"));
        assertTrue(dao.isFinished("pl_c"));
        // Once finished, the row moves into the finished section at position 2 and the count is 3.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("第三节", text(2, R.id.tv_title));
        assertEquals(View.GONE, row(2).findViewById(R.id.btn_state).getVisibility());

        View delete = row(2).findViewById(R.id.btn_delete);
        delete.performClick();
        delete.performClick();   //第二下落在移除中的条目上
        assertFalse(dao.isFinished("pl_c"));
        // Only one row is removed although delete was tapped twice, leaving the count at 2.
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
