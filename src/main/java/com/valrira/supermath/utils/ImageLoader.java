/*
 * Lazily created singleton whose methods build Picasso requests and load them into an ImageView,
 * using that view's context. The shared request helper turns a null or empty address into a null
 * path, so Picasso shows only the placeholder, if one is set. The variants add a placeholder, a
 * centre-cropped resize, or a circular crop through CircleTransform.
 */
package com.valrira.supermath.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * 图片加载（Picasso）
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private RequestCreator request(String url, ImageView iv) {
        //空地址当作没有图片
        return Picasso.with(iv.getContext()).load(TextUtils.isEmpty(url) ? null : url);
    }

    /**
     * 加载网络图片
     */
    public void loadImage(String url, ImageView iv) {
        request(url, iv).into(iv);
    }

    /**
     * 加载本地资源图片
     */
    public void loadImage(int resId, ImageView iv) {
        Picasso.with(iv.getContext()).load(resId).into(iv);
    }

    /**
     * 加载网络图片，placeholder为-1时不设占位图
     */
    public void loadImage(String url, ImageView iv, int placeholder) {
        RequestCreator creator = request(url, iv);
        // -1 is the value that means no placeholder.
        if (placeholder != -1) {
            creator.placeholder(placeholder);
        }
        creator.into(iv);
    }

    /**
     * 按宽高裁剪加载网络图片
     */
    public void loadUrlImage(String url, ImageView iv, int width, int height) {
        RequestCreator creator = request(url, iv);
        // The resize applies only when both sides are positive; otherwise the image loads at its
        // own size.
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        creator.into(iv);
    }

    /**
     * 加载圆形头像
     */
    public void loadAvatar(String url, ImageView iv) {
        request(url, iv).transform(new CircleTransform()).into(iv);
    }

    private static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Cuts the largest centred square: a 200x100 bitmap gives size 100 and offset (50, 0).
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // createBitmap may return the source itself when nothing is cut, so the source is
            // recycled only when a new copy was made, as Picasso expects when a transformation
            // returns a different bitmap.
            if (squared != source) {
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Drawing a circle with the clamped bitmap shader paints the square's pixels inside
            // the circle and leaves the corners transparent.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            squared.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso puts this key into its cache key, so circular results are cached apart from
            // plain ones.
            return "circle";
        }
    }
}
