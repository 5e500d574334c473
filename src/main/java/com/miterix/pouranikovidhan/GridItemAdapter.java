/*
 * Binds a list of WordEntry objects to grid cells, each showing one entry's definition text. A
 * ViewHolder kept in each inflated view's tag spares repeated findViewById calls when a view is
 * recycled.
 */
package com.miterix.pouranikovidhan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GridItemAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private ArrayList<WordEntry> items;
    private ViewHolder holder;

    private static class ViewHolder {
        TextView nameView;
    }

    public GridItemAdapter(Context context, int layoutResId, ArrayList<WordEntry> items){
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the WordEntry at position i; an index out of range throws from ArrayList.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call, but it is replaced by the stored one when a
        // recycled view is passed in.
        holder = new ViewHolder();

        if(view == null){
            LayoutInflater layoutInflater =
                    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(layoutInflater != null) {
                view = layoutInflater.inflate(layoutResId, null);

                holder.nameView = view.findViewById(R.id.tv_grid_item_name);

                view.setTag(holder);

            }
        } else {
            holder = (ViewHolder)view.getTag();
        }

        WordEntry word = items.get(i);
        holder.nameView.setText(word.getDefinition());

        return view;
    }
}
