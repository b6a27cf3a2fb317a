/*
 * ListView adapter for invited users that shows each user's nickname and avatar. It keeps the
 * ImageLoader singleton for loading avatars into rows. getView reuses row views through a holder
 * stored in the view tag.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.AppShareBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

/**
 * 已邀请用户适配器
 */

public class InviteUserAdapter extends BaseAdapter{
    private Context context;
    private List<AppShareBean.UserInfoBean> users;
    private ImageLoader imageLoader;
    public InviteUserAdapter(Context context, List<AppShareBean.UserInfoBean> users){
        this.context=context;
        this.users=users;
        // Taken once in the constructor and used for every row's avatar.
        imageLoader=ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        // users must not be null, since its size is read directly.
        return users.size();
    }
    @Override
    public Object getItem(int i) {
        return users.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InviteViewHolder holder;
        if(view==null){
            holder=new InviteViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.item_list_inviteuser,null);
            holder.nickView= (TextView) view.findViewById(R.id.tv_nick);
            holder.avatarView= (ImageView) view.findViewById(R.id.img_avatar);
            view.setTag(holder);
        }else{
            holder= (InviteViewHolder) view.getTag();
        }
        // Both fields are set on every bind, so a reused row is refilled with the current user's
        // data.
        AppShareBean.UserInfoBean user=users.get(i);
        holder.nickView.setText(user.nick);
        imageLoader.loadAvatar(user.avatar,holder.avatarView);
        return view;
    }
    private class InviteViewHolder{
        TextView nickView;
        ImageView avatarView;
    }
}
