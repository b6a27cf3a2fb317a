/*
 * Reuses VideoDetailHotDiscussAdapter unchanged by passing the context and comment list to it, so
 * normal comments use the hot-comment display.
 */
package com.valrira.supermath.adapter;

import android.content.Context;

import com.valrira.supermath.bean.VideoCommentBeanNew;

import java.util.List;

/**
 * 视频详情页普通评论适配器，与热门评论显示相同
 */
public class VideoDetailNormalDiscussAdapter extends VideoDetailHotDiscussAdapter {

    public VideoDetailNormalDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        super(context, comments);
    }
}
