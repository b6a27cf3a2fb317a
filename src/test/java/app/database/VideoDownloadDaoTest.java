/*
 * Robolectric test of the video download DAO's lifecycle. A row is inserted as downloading, its
 * percent is updated, it is moved to the finished table, and then rows are deleted from both
 * tables. Before each test the static singletons of both database helpers and the DAO are closed
 * and cleared by reflection, so every test opens fresh databases. The info helper builds entries
 * that differ only in id, bitrate and title.
 */
package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.valrira.supermath.bean.VideoDownloadInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadDaoTest {

    /** The DB helpers and the DAO are singletons holding a context: each test starts with new ones. */
    public static void resetDatabase() throws Exception {
        // Each class must declare a static field named instance; getDeclaredField throws if it
        // doesn't.
        for (Class<?> c : new Class<?>[]{DownloadingVideoDbHelper.class, FinishedVideoDbHelper.class, VideoDownloadDao.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            // Only a value that is an SQLiteOpenHelper is closed; any other value is just cleared.
            if (instance.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }

    public static VideoDownloadInfo info(String plId, int bitrate, String title) {
        // The fixed file size 1048576, the count 3 and the deadline string are checked against the
        // stored row below.
        VideoDownloadInfo info = new VideoDownloadInfo(plId, "00:05:00", 1048576, 3, bitrate, "/dl", "", "2018-09-01");
        info.setTitle(title);
        return info;
    }

    @Before
    public void setUp() throws Exception {
        resetDatabase();
    }

    @Test
    public void downloadingThenFinishedThenDeleted() {
        VideoDownloadDao dao = new VideoDownloadDao(RuntimeEnvironment.getApplication());
        VideoDownloadInfo a = info("pl_a", 1, "第一节");
        //开始下载、更新进度（视频详情页）
        dao.insertDownloading(a);
        dao.updatePercent("pl_a", 1, 40);
        assertTrue(dao.isDownloading("pl_a"));
        assertFalse(dao.isFinished("pl_a"));
        VideoDownloadInfo row = dao.queryDownloadingByVid("pl_a");
        assertEquals("第一节", row.getTitle());
        assertEquals(40, row.getPercent());
        // Flag 1 marks a downloading row here, and flag 3 marks a finished row below.
        assertEquals(1, row.getFlag());
        assertEquals(1, row.getBitrate());
        assertEquals(1048576, row.getFilesize());
        assertEquals(3, row.getQ_num());
        assertEquals("2018-09-01", row.getDeadline());
        assertEquals(1, dao.queryDownloading().size());

        //下载成功
        dao.deleteDownloadingByVid("pl_a");
        dao.insertFinished(a);
        assertFalse(dao.isDownloading("pl_a"));
        assertTrue(dao.isFinished("pl_a"));
        LinkedList<VideoDownloadInfo> finished = dao.queryFinished();
        assertEquals(1, finished.size());
        assertEquals("第一节", finished.get(0).getTitle());
        assertEquals(3, finished.get(0).getFlag());

        //下载列表中删除：按vid和清晰度
        dao.deleteFinished(info("pl_a", 2, "第一节"));
        assertTrue(dao.isFinished("pl_a"));
        dao.deleteFinished(a);
        assertFalse(dao.isFinished("pl_a"));
        dao.insertDownloading(info("pl_b", 2, "第二节"));
        // Passing a null title still deletes the row, so the title isn't needed for the match.
        dao.deleteDownloading(info("pl_b", 2, null));
        assertEquals(0, dao.queryDownloading().size());
    }
}
