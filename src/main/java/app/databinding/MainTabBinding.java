/*
 * Declares typed fields for the views of the main bottom tab bar, plus a static inflate helper for
 * layout dranonex_view_main_tab. After data binding maps the inflated tree, the subclass hands
 * each view to the constructor, which stores it in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the main bottom tab bar (layout dranonex_view_main_tab).
 */
public abstract class MainTabBinding extends ViewDataBinding {
    /**
     * Discover, genres, library and me each have an icon, a tab container and a text. Rewards has
     * only a container and a text. The welfare entries are an ImageView and a URLSVGAImageView,
     * and signedInRedDot is a plain View.
     */
    public final android.widget.ImageView discoverIcon;
    public final android.widget.LinearLayout discoverTab;
    public final android.widget.TextView discoverText;
    public final android.widget.ImageView genresIcon;
    public final android.widget.LinearLayout genresTab;
    public final android.widget.TextView genresText;
    public final android.widget.ImageView libraryIcon;
    public final android.widget.LinearLayout libraryTab;
    public final android.widget.TextView libraryText;
    public final android.widget.ImageView meIcon;
    public final android.widget.LinearLayout meTab;
    public final android.widget.TextView meText;
    public final android.widget.LinearLayout rewardsTab;
    public final android.widget.TextView rewardsText;
    public final android.view.View signedInRedDot;
    public final android.widget.ImageView welfareIcon;
    public final com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView welfareSvg;

    /**
     * Parameters come in the alphabetical order of the field names, the same order in which
     * MainTabBindingImpl casts slots 1 to 17. Swapping two views of the same type would still
     * compile but would put each view in the other's field.
     */
    public MainTabBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView discoverIcon
        , android.widget.LinearLayout discoverTab
        , android.widget.TextView discoverText
        , android.widget.ImageView genresIcon
        , android.widget.LinearLayout genresTab
        , android.widget.TextView genresText
        , android.widget.ImageView libraryIcon
        , android.widget.LinearLayout libraryTab
        , android.widget.TextView libraryText
        , android.widget.ImageView meIcon
        , android.widget.LinearLayout meTab
        , android.widget.TextView meText
        , android.widget.LinearLayout rewardsTab
        , android.widget.TextView rewardsText
        , android.view.View signedInRedDot
        , android.widget.ImageView welfareIcon
        , com.dalberen.fiction.kotlin_dranonex.widget_dranonex.URLSVGAImageView welfareSvg
        ) {
        super(boundComponent, root, localFieldCount);
        this.discoverIcon = discoverIcon;
        this.discoverTab = discoverTab;
        this.discoverText = discoverText;
        this.genresIcon = genresIcon;
        this.genresTab = genresTab;
        this.genresText = genresText;
        this.libraryIcon = libraryIcon;
        this.libraryTab = libraryTab;
        this.libraryText = libraryText;
        this.meIcon = meIcon;
        this.meTab = meTab;
        this.meText = meText;
        this.rewardsTab = rewardsTab;
        this.rewardsText = rewardsText;
        this.signedInRedDot = signedInRedDot;
        this.welfareIcon = welfareIcon;
        this.welfareSvg = welfareSvg;
    }

    /**
     * Inflates dranonex_view_main_tab with the default binding component. root and attachToRoot
     * carry LayoutInflater's usual meaning, so root may be null when attachToRoot is false.
     */
    public static MainTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_view_main_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
