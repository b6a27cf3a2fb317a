package com.valrira.supermath.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void messageLinksEmojiAndRandomText() {
        String message = "新课<a href=\"/v?chapter_id=12&video_id=34\">看</a>上线";
        assertEquals("新课上线点击查看", SpanUtils.replaceLinkWithHint(message));
        assertEquals("12", SpanUtils.findChapterId(message));
        assertEquals("34", SpanUtils.findVideoId(message));
        assertNull(SpanUtils.replaceLinkWithHint("没有链接"));
        assertNull(SpanUtils.findVideoId("chapter_id=12"));

        assertEquals("好<img src=\"http://static.mathapp.example/images/qqface/f005.gif\" style=\"width:24px;height:24px;\">"
                        + "<img src=\"http://static.mathapp.example/images/qqface/f107.png\" style=\"width:24px;height:24px;\">",
                SpanUtils.replaceEmojiTags("好[cjkt-5-cjkt][cjkt-107-cjkt]"));

        String random = SpanUtils.randomString(500);
        assertEquals(500, random.length());
        assertTrue(random.matches("[a-z0-9]+"));
    }
}
