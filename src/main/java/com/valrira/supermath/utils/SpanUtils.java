/*
 * Prepares text for display. One group of methods works on anchor links: it strips them, appends a
 * tap hint, pulls chapter and video ids out of the link text, and turns each hint into a clickable
 * span that opens SuperChineseVideoDetailActivity. The others color and scale digits or a given
 * substring, measure a view's natural width, and rewrite emoji tags as HTML img tags.
 * replaceLinkWithHint and linkifyHint use the same hint literal, so the output of the first is
 * what the second marks up. No method keeps state between calls.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;

import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    /**
     * True for null or zero length. Whitespace-only text counts as non-empty.
     */
    static public boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public static String replaceLinkWithHint(String str) {
        String dstStr = null;
        // The lazy .*? stops at the first closing tag, and . does not cross line breaks, so a link
        // split over several lines is not matched.
        Pattern pattern = Pattern.compile("\\<a.*?\\</a>");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            // Each matched link is removed from the working copy, and the hint is appended to that
            // copy again, so "See <a href=x>here</a>" becomes "See 点击查看". With no link the result
            // is null.
            str = str.replace(matcher.group(), "");
            dstStr = str + "点击查看";
        }
        return dstStr;
    }

    public static String findChapterId(String str) {
        String dstStr = null;
        // Keeps the digits of the last chapter_id= occurrence, or returns null if there is none.
        // "chapter_id=" is 11 characters, so "chapter_id=42&chapter_id=7" yields "7".
        Pattern pattern = Pattern.compile("chapter_id=(\\d+)");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            dstStr = matcher.group();
            Log.e("TAG", "findChapterID" + dstStr);
            dstStr = dstStr.substring(11, dstStr.length());
        }
        return dstStr;
    }

    public static String findVideoId(String str) {
        String dstStr = null;
        // Same approach with the 9-character "video_id=" prefix: "video_id=305" yields "305".
        Pattern pattern = Pattern.compile("video_id=(\\d+)");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            dstStr = matcher.group();
            Log.e("TAG", "findVideoID" + dstStr);
            dstStr = dstStr.substring(9, dstStr.length());
        }
        return dstStr;
    }

    /**
     * Every occurrence of the hint literal gets a fixed color and a click handler. Each of them
     * opens the same activity, passing chapterId and videoId as the "cid" and "vid" extras.
     */
    public static SpannableStringBuilder linkifyHint(final Context context, String str, final String chapterId, final String videoId) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        Pattern pattern = Pattern.compile("点击查看");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            Log.i("m2", matcher.group());
            matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            Log.i("start", start + "");
            Log.i("end", end + "");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff1997eb);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, SuperChineseVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", chapterId);
                    bundle.putString("vid", videoId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            };
            sb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public static SpannableStringBuilder colorizeDigits(String str, int color, float multiple) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        // The starred group matches each maximal run of digits, so in "a12b" the spans cover "12"
        // at indices 1 to 3. The star also yields zero-length matches, whose spans cover no
        // characters.
        Pattern pattern = Pattern.compile("(\\d)*");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Log.e("TAG", "start" + start + "end" + end);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(multiple);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside that span.
            sb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 匹配str1中，str2的出现位置并将str2染成color颜色和缩放成multiple倍
     */
    public static SpannableStringBuilder colorizeMatches(String str1, String str2, int color, float multiple) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str1);
        // Pattern.quote makes str2 literal, and the star joins back-to-back repeats into one span:
        // "abab" searched for "ab" gives a single span from 0 to 4.
        Pattern pattern = Pattern.compile("("+Pattern.quote(str2)+")*");
        Matcher matcher = pattern.matcher(str1);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Log.e("TAG", "start" + start + "end" + end);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(multiple);
            sb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }


    public static int measureWidth(View view) {
        // A size of 0 with UNSPECIFIED lets the view take its own preferred width. The call
        // replaces the view's previous measured size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, w);
        return view.getMeasuredWidth();
    }

    /**
     * 将文本中的表情标签转换成Html的img标签
     */
    public static String replaceEmojiTags(String str){
        // Tags look like [cjkt-N-cjkt]. The 6-character prefix and the 6-character suffix are cut
        // away to leave N.
        Pattern pattern = Pattern.compile("\\[cjkt-([0-9]+)-cjkt\\]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String oldStr=matcher.group();//旧的标签
            String id = oldStr.substring(6,oldStr.length()-6);
            // Ids below 107 are zero-padded to three digits and point to a .gif image, while
            // larger ids stay as written and point to a .png. So "[cjkt-5-cjkt]" becomes f005.gif
            // and "[cjkt-120-cjkt]" becomes f120.png. An id too large for int makes parseInt throw
            // NumberFormatException.
            if(Integer.parseInt(id)<107){
                if(id.length()==1){
                    id="00"+id;
                }else if(id.length()==2){
                    id="0"+id;
                }
                String htmlTag = "<img src=\"http://static.mathapp.example/images/qqface/f" +id +".gif\" style=\"width:24px;height:24px;\">";
                // replace swaps every copy of the tag at once. The matcher keeps scanning the
                // unmodified input, so later copies of the same tag find nothing left to replace.
                str=str.replace(oldStr,htmlTag);
            }else{
                String htmlTag = "<img src=\"http://static.mathapp.example/images/qqface/f" +id +".png\" style=\"width:24px;height:24px;\">";
                str=str.replace(oldStr,htmlTag);
            }

        }
        return  str;
    }

    /**
     * Same generator as AdBlockUtils.randomString.
     */
    public static String randomString(int length) {
        Random random = new Random();
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
