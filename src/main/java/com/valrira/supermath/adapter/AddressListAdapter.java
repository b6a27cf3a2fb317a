/*
 * Shows gift-delivery addresses in a RecyclerView, one row per bean, with the name, the phone
 * number and an address line joined from province, city, area and street. onCreateViewHolder and
 * onBindViewHolder just hand off to inflateViewHolder and bindAddress. A tap on a row goes to the
 * listener given to setListener, along with the row's adapter position. A tap on the edit icon
 * opens AddressEditorActivity in edit mode for that address id. The icon font is loaded once in
 * the constructor and used by every holder.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.AddressEditorActivity;
import com.valrira.supermath.bean.AddressForGiftBean;

import java.util.List;

public class AddressListAdapter  extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>{
    private Context context;
    private List<AddressForGiftBean> addresses;
    private Typeface iconTypeface;
    private OnItemClickListener listener;

    public AddressListAdapter(Context context, List<AddressForGiftBean> addresses) {
        this.context = context;
        this.addresses = addresses;
        //图标字体
        iconTypeface=Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
    }
    public void setListener(OnItemClickListener listener) {
        this.listener=listener;
    }
    /**
     * This is a non-static inner class, so each holder can read the adapter's iconTypeface and
     * listener directly.
     */
    class AddressViewHolder extends  RecyclerView.ViewHolder {
        TextView nameView, phoneView, addressView,editView;
        public AddressViewHolder(View v){
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            phoneView = (TextView) v.findViewById(R.id.tv_phonenum);
            addressView=(TextView) v.findViewById(R.id.tv_address);
            editView= (TextView) v.findViewById(R.id.icon_edit);
            // The edit view's text shows as a glyph from the icon font, not as ordinary letters.
            editView.setTypeface(iconTypeface);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click calls listener without a null check, so setListener must be
                    // called before rows can be tapped; the position is read at tap time through
                    // getAdapterPosition.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
    /**
     * The parent is passed with attachToRoot false so the item root gets proper layout params
     * while RecyclerView attaches the view itself.
     */
    public AddressViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AddressViewHolder(inflater.inflate(R.layout.item_recycler_address, parent, false));
    }
    public void bindAddress(AddressViewHolder holder, int position) {
        //赋值
        AddressForGiftBean address = addresses.get(position);
        holder.nameView.setText(address.getRealname());
        holder.phoneView.setText(address.getMobile());
        // When the default flag is 1, a [默认] tag inside a font tag is put in front of the address;
        // Html.fromHtml turns that tag into a colored span. For example, parts A, B, C and D give
        // "[默认]A B C D".
        if (address.getDefaultX()==1){
            String text="<font color=\"#ff1717\">[默认]</font>"+address.getProvince().getName()+" "+address.getCity().getName()+" "+address.getArea().getName()+" "+address.getAddress();
            holder.addressView.setText(Html.fromHtml(text));
        }else {
            // A non-default address uses the same space-joined layout without the tag and also
            // goes through Html.fromHtml.
            String text=address.getProvince().getName()+" "+address.getCity().getName()+" "+address.getArea().getName()+" "+address.getAddress();
            holder.addressView.setText(Html.fromHtml(text));
        }
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up from the position given to this bind call and sent as a
                // "type"="edit" and "id" bundle.
                String id=addresses.get(position).getId();
                Intent intent=new Intent(context, AddressEditorActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","edit");
                bundle.putString("id",id);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        // The address list must be non-null here, because its size is read without a check.
        return addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindAddress(holder, position);
    }
    /**
     * This is the callback used by row clicks; pos is the holder's adapter position at the moment
     * of the tap.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int pos);
    }
}
