package com.valrira.supermath.utils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void plainMessagesEmojiAndRandomText() {
        // the link of a message: MessageDetailActivityTest
        assertNull(SpanUtils.replaceLinkWithHint("没有链接"));
        assertNull(SpanUtils.findVideoId("chapter_id=12"));
        String img = SpanUtils.replaceEmojiTags("好[cjkt-5-cjkt][cjkt-107-cjkt]");
        assertTrue(img.startsWith("好<img src=\"http://static.mathapp.example/images/qqface/f005.gif\""));
        assertTrue(img.contains("/qqface/f107.png\""));
        assertTrue(SpanUtils.randomString(500).matches("[a-z0-9]{500}"));
    }
}
