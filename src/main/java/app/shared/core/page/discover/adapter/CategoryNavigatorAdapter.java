/*
 * Turns category tags into tab titles for TitleNavigatorAdapter and forwards each title tap, with
 * the tapped index, to a TabClickListener.
 */
package app.shared.core.page.discover.adapter;

import android.view.View;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;

import app.main.core.feature.discover.adapter.TitleNavigatorAdapter;
import app.main.core.base.adapter.TabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip of the category page, one title per category name.
 */
public class CategoryNavigatorAdapter extends TitleNavigatorAdapter {

    public final TabClickListener listener;

    public CategoryNavigatorAdapter(List<CategoryTagBean> tags, TabClickListener listener) {
        super(names(tags));
        this.listener = listener;
    }

    /**
     * Static because it runs inside the super call, before any field is set. Titles keep the tags'
     * order, so tab i is tags.get(i), and a null list throws NullPointerException.
     */
    private static List<String> names(List<CategoryTagBean> tags) {
        List<String> names = new ArrayList<>();
        for (CategoryTagBean tag : tags) names.add(tag.getName());
        return names;
    }

    @Override
    public void onTitleClick(View view, int index) {
        listener.onTabClick(view, index);
    }
}
