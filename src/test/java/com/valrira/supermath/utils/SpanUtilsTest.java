/*
 * Tests SpanUtils' text helpers: stripping links to a hint, looking for a video id, turning emoji
 * tags into image tags, making random strings and colouring a matched substring.
 */
package com.valrira.supermath.utils;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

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
        // Tag 5 becomes f005.gif and tag 107 becomes f107.png, so numbers are padded to three
        // digits.
        String img = SpanUtils.replaceEmojiTags("好[cjkt-5-cjkt][cjkt-107-cjkt]");
        assertTrue(img.startsWith("好<img src=\"http://static.mathapp.example/images/qqface/f005.gif\""));
        assertTrue(img.contains("/qqface/f107.png\""));
        assertTrue(SpanUtils.randomString(500).matches("[a-z0-9]{500}"));
    }

    @Test
    public void everyLinkGoesAndMatchesAreTakenLiterally() {
        // Both anchors go, with their text, and a single hint is appended at the end.
        assertEquals("甲乙点击查看", SpanUtils.replaceLinkWithHint("甲<a href=\"x\">一</a>乙<a href=\"y\">二</a>"));
        // a+b is matched as plain text, not as a regex, so the span covers 1 to 4.
        SpannableStringBuilder sb = SpanUtils.colorizeMatches("共a+b题", "a+b", 0xffff0000, 1.5f);
        ForegroundColorSpan[] spans = sb.getSpans(0, sb.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, sb.getSpanStart(spans[0]));
        assertEquals(4, sb.getSpanEnd(spans[0]));
    }
}
