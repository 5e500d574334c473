/*
 * Once a search filter pass ends, retitles the count menu item with the activity's topic count, so
 * it matches the filtered list.
 */
package com.miterix.pouranikovidhan;

import android.widget.Filter;

class FilterCompleteListener implements Filter.FilterListener {
    final SearchQueryListener queryListener;

    FilterCompleteListener(SearchQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void onFilterComplete(int i) {
        queryListener.item.setTitle(queryListener.activity.getTopicCountText());
    }
}
