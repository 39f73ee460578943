package app.main.core.base.adapter;

import android.view.View;

/** A tab of a navigator adapter was tapped. */
public interface TabClickListener {
    void onTabClick(View view, int index);
}
