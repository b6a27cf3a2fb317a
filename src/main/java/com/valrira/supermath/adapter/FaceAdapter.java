/*
 * Adapter that lists emoji face images stored in the app assets. Each name in the faces list is a
 * file under face/static/. getView decodes that asset into a Bitmap on each bind and shows the
 * asset path beside it in a text view.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Emoji表情适配器
 */

public class FaceAdapter extends BaseAdapter {

    /**
     * File names relative to the face/static/ asset folder.
     */
    private List<String> faces;
    private Context context;

    public FaceAdapter(List<String> faces, Context context) {
        this.faces = faces;
        this.context = context;
    }
    @Override
    public int getCount() {
        return faces.size();
    }
    @Override
    public Object getItem(int i) {
        return faces.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FaceViewHolder holder;
        if(view==null){
            holder=new FaceViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.face_image,null);
            holder.imageView= (ImageView) view.findViewById(R.id.face_img);
            holder.textView= (TextView) view.findViewById(R.id.face_text);
            view.setTag(holder);
        }else{
            holder= (FaceViewHolder) view.getTag();
        }
        AssetManager am = context.getAssets();
        // try-with-resources closes the asset stream after decoding. A missing file is only
        // logged, and the image view is left unchanged.
        try (InputStream in = am.open("face/static/"+faces.get(i))) {
            Bitmap bm = BitmapFactory.decodeStream(in);
            holder.imageView.setImageBitmap(bm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The label is the full asset path, not just the file name.
        holder.textView.setText("face/static/"+faces.get(i));
        return view;
    }
    class FaceViewHolder{
        ImageView imageView;
        TextView textView;
    }
}
