/*
 * Adapts a list of dictionary entries for a list view by inflating one row layout per entry and
 * putting the entry's word into it. Its filter searches a snapshot of the full list by substring
 * and writes the matches back into the same list object it was given. The caller's list, getCount
 * and every position therefore describe what is on screen.
 */
package com.miterix.pouranikovidhan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter over DictionaryEntry items; each row shows the entry's word. Filtering replaces the
 * contents of the given list in place, so a position is always an index into that list.
 */
public class WordListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private int layoutResId;
    /**
     * This is the list the caller passed in, not a copy. Filtering clears and refills it, so the
     * caller sees the filtered entries through its own reference.
     */
    private ArrayList<DictionaryEntry> items;
    /**
     * Null until the first search. After that it holds every entry, and all later searches filter
     * from it, because items itself shrinks to the matches.
     */
    private ArrayList<DictionaryEntry> allItems;
    private ViewHolder holder;

    private static class ViewHolder {
        TextView wordView;
    }

    public WordListAdapter(Context context, int layoutResId, ArrayList<DictionaryEntry> items){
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
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so after a search the same id can belong to a different
        // entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = new ViewHolder();

        // A recycled row already carries its holder as a tag. Only a new row needs inflating and
        // its text view looked up.
        if(view == null){
            LayoutInflater layoutInflater =
                    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(layoutInflater != null) {
                view = layoutInflater.inflate(layoutResId, null);

                holder.wordView = view.findViewById(R.id.tv_list_item_word);

                view.setTag(holder);

            }
        } else {
            holder = (ViewHolder)view.getTag();
        }

        DictionaryEntry entry = items.get(i);
        holder.wordView.setText(entry.word);

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The full list is kept from the first search on, since the caller fills the
                // list only after creating this adapter.
                if (allItems == null) {
                    allItems = new ArrayList<>(items);
                }
                ArrayList<DictionaryEntry> matches = new ArrayList<>();
                for (DictionaryEntry entry : allItems) {
                    // String.contains matches anywhere in the word. An empty constraint matches
                    // every entry, which is how clearing the search restores the full list. For
                    // example, with the words কর্ণ, কুন্তী and কৃষ্ণ, the query কু keeps only
                    // কুন্তী.
                    if (entry.word.contains(constraint)) {
                        matches.add(entry);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the contents rather than the reference keeps the list shared with the
                // caller.
                items.clear();
                items.addAll((ArrayList<DictionaryEntry>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
