/*
 * Builds the discover tab strip from TitleNavigatorAdapter's titles. It passes each tapped title's
 * view and index to a TabClickListener given at construction.
 */
package app.main.core.feature.discover.adapter;

import android.view.View;

import app.main.core.base.adapter.TabClickListener;

import java.util.List;

/**
 * Tab strip of the discover page, one title per homepage tab.
 */
public class DiscoverTabNavigatorAdapter extends TitleNavigatorAdapter {

    public final TabClickListener listener;

    public DiscoverTabNavigatorAdapter(List<String> titles, TabClickListener listener) {
        super(titles);
        this.listener = listener;
    }

    @Override
    public void onTitleClick(View view, int index) {
        // The listener must be non-null, or a tap throws NullPointerException.
        listener.onTabClick(view, index);
    }
}
