/*
 * Shows the pass-card history tabs. Each string-resource id is turned into text once, when the
 * adapter is built. Taps on a title go to the given callback.
 */
package app.main.core.ui.me.list.passcard;

import android.view.View;

import com.blankj.utilcode.util.Utils;

import app.main.core.feature.discover.adapter.TitleNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Tab strip of the pass-card history page; titles are string resources.
 */
public class PassCardTitleAdapter extends TitleNavigatorAdapter {

    /**
     * Receives the tapped view and its tab index.
     */
    public final Function2<View, Integer, Unit> onTitleClick;

    public PassCardTitleAdapter(List<Integer> titleRes, Function2<View, Integer, Unit> onTitleClick) {
        super(texts(titleRes));
        this.onTitleClick = onTitleClick;
    }

    /**
     * Uses the application context, so each title is read in the language in effect at
     * construction. titleRes must not be null.
     */
    private static List<String> texts(List<Integer> titleRes) {
        List<String> texts = new ArrayList<>();
        for (Integer res : titleRes) texts.add(Utils.getApp().getString(res));
        return texts;
    }

    @Override
    public void onTitleClick(View view, int index) {
        onTitleClick.invoke(view, index);
    }
}
