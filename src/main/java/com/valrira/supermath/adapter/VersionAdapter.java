/*
 * Feeds a ListView with one text row per entry, where each entry is a list of strings and only its
 * first string is displayed. Row views are recycled, and their text view is cached in a holder
 * kept in the view's tag.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;

import java.util.List;

public class VersionAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<List<String>> items = null;

    public VersionAdapter (Context context, List<List<String>> items) {
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // items must be non-null, since the count, the item lookup and the row binding all read it
        // directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VersionHolder holder = null;
        if (convertView == null) {
            holder = new VersionHolder();
            // Unlike a parentless inflate, passing parent with attachToRoot false keeps the
            // layout's own size attributes.
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
            holder.versionView = (TextView) convertView.findViewById(R.id.textView_myCourse_version);
            convertView.setTag(holder);
        } else {
            holder = (VersionHolder) convertView.getTag();
        }

        // Each entry must hold at least one string, since index 0 is read.
        holder.versionView.setText((items.get(position)).get(0));

        return convertView;
    }


    class VersionHolder {
        private TextView versionView;
    }

}
