/*
 * Refilters the word list adapter on every change of the search text and, via
 * FilterCompleteListener, updates the count menu item when filtering ends.
 */
package com.miterix.pouranikovidhan;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final WordListActivity activity;
    final MenuItem item;

    SearchQueryListener(WordListActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean onQueryTextChange(String s) {
         activity.adapter.getFilter().filter(s, new FilterCompleteListener(this));
         return true;
     }

    @Override
    public boolean onQueryTextSubmit(String s) {
         // Returning false leaves submit handling to the SearchView.
         return false;
     }
}
