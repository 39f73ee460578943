/*
 * Binds the book detail screen by looking up views by id in a source view and assigning them to
 * thirty-nine fields of BkDetailUIDeerActivity. It also wires eleven views to the activity's one
 * onViewClicked(View) handler, which must tell them apart by the clicked view. A view that is both
 * a field and clickable is found once, kept in a binding field, then cast into the target field.
 * Views that only take clicks exist only in this binding. unbind reverses all of it by nulling
 * every target field, then removing each listener and dropping the binding's reference.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DrawerLayoutCatalogView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.RatingBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can release all view references and click listeners with a
 * single unbind call.
 */
public class BkDetailUIDeerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public BkDetailUIDeerActivity target;
    /**
     * Binding-side references to the eleven clickable views, kept so unbind can still reach them
     * after the activity's fields are nulled. Four of them (close, catalog, share, banner close)
     * have no activity field at all.
     */
    public View viewStartRead;
    public View viewIntro;
    public View viewSvImage;
    public View viewLikeAdd;
    public View viewLikeDel;
    public View viewRefresh;
    public View viewDownloadContainer;
    public View viewClose;
    public View viewCatalog;
    public View viewShare;
    public View viewBannerClose;

    /**
     * Each lookup is required: if an id is missing or the view is not of the requested class,
     * IllegalStateException is thrown with the quoted description, e.g. field 'tvStartRead' and
     * method 'onViewClicked'. Because the exception ends the constructor, one bad id leaves every
     * later view unbound.
     */
    public BkDetailUIDeerActivity_ViewBinding(BkDetailUIDeerActivity target, View source) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // Found once as a plain View so the same instance holds the listener here and, after the
        // cast below, becomes the activity's TextView field.
        viewStartRead = Utils.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead' and method 'onViewClicked'");
        target.tvStartRead = Utils.castView(viewStartRead, R.id.tvStartRead, "field 'tvStartRead'", TextView.class);
        // Debounced so a rapid second tap is dropped before it reaches onViewClicked.
        viewStartRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
        target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        viewIntro = Utils.findRequiredView(source, R.id.tvIntro, "field 'tvIntro' and method 'onViewClicked'");
        // tvIntro is cast to the project's ExpandableTextView, so the layout must declare that
        // class or a subclass at this id for the cast check to pass.
        target.tvIntro = Utils.castView(viewIntro, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
        viewIntro.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", TextView.class);
        target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvChaptersTotal, "field 'tvChaptersTotal'", TextView.class);
        viewSvImage = Utils.findRequiredView(source, R.id.svImage, "field 'svImage' and method 'onViewClicked'");
        // The animated image is an SVGAImageView from the svgaplayer library and is clickable like
        // the text views above.
        target.svImage = Utils.castView(viewSvImage, R.id.svImage, "field 'svImage'", SVGAImageView.class);
        viewSvImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The add-like and remove-like icons are separate views, each with its own listener, and
        // both lead to the same handler.
        viewLikeAdd = Utils.findRequiredView(source, R.id.ivLikeAdd, "field 'ivLikeAdd' and method 'onViewClicked'");
        target.ivLikeAdd = Utils.castView(viewLikeAdd, R.id.ivLikeAdd, "field 'ivLikeAdd'", ImageView.class);
        viewLikeAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLikeDel = Utils.findRequiredView(source, R.id.ivLikeDel, "field 'ivLikeDel' and method 'onViewClicked'");
        target.ivLikeDel = Utils.castView(viewLikeDel, R.id.ivLikeDel, "field 'ivLikeDel'", ImageView.class);
        viewLikeDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is named mBanner but the layout id is mViewPage, so renaming either side means
        // updating this lookup.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mBanner'", Banner.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
        target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
        target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
        target.tvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.tvSimilarBooks, "field 'tvSimilarBooks'", TextView.class);
        target.dlDrawerLayoutCatalogView = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayoutCatalogView, "field 'dlDrawerLayoutCatalogView'", DrawerLayoutCatalogView.class);
        target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        // viewLine is bound as a plain View with no type check, so any view class in the layout is
        // accepted here.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
        target.tvAdventureNum = Utils.findRequiredViewAsType(source, R.id.tvAdventureNum, "field 'tvAdventureNum'", AppCompatTextView.class);
        target.rbStar = Utils.findRequiredViewAsType(source, R.id.rbStar, "field 'rbStar'", RatingBar.class);
        // llRefresh is a LinearLayoutCompat container used as a click target, not a text or image
        // view.
        viewRefresh = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
        target.llRefresh = Utils.castView(viewRefresh, R.id.llRefresh, "field 'llRefresh'", LinearLayoutCompat.class);
        viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", AppCompatImageView.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", FrameLayout.class);
        target.clChapterOneContent = Utils.findRequiredViewAsType(source, R.id.clChapterOneContent, "field 'clChapterOneContent'", ConstraintLayout.class);
        target.llTypes = Utils.findRequiredViewAsType(source, R.id.llTypes, "field 'llTypes'", LinearLayoutCompat.class);
        target.llPercent = Utils.findRequiredViewAsType(source, R.id.llPercent, "field 'llPercent'", LinearLayoutCompat.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
        target.tvScoreTextView = Utils.findRequiredViewAsType(source, R.id.tvScoreTextView, "field 'tvScoreTextView'", TextView.class);
        // The description names field 'downloadContainer' while the id is fl_download_container;
        // the message text is what identifies a failed lookup.
        viewDownloadContainer = Utils.findRequiredView(source, R.id.fl_download_container, "field 'downloadContainer' and method 'onViewClicked'");
        target.downloadContainer = Utils.castView(viewDownloadContainer, R.id.fl_download_container, "field 'downloadContainer'", FrameLayout.class);
        viewDownloadContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // From here on the views get no activity field: only the click is bound, and the
        // description names just the method.
        this.viewClose = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        this.viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.viewCatalog = Utils.findRequiredView(source, R.id.clCatalog, "method 'onViewClicked'");
        this.viewCatalog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.viewShare = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        this.viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.viewBannerClose = Utils.findRequiredView(source, R.id.ivBannerClose, "method 'onViewClicked'");
        this.viewBannerClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all thirty-nine activity fields, then removes the eleven listeners, so no view
     * reference or click path into the activity remains.
     */
    @Override
    public void unbind() {
        BkDetailUIDeerActivity target = this.target;
        // A second call throws because the first one nulled target, so the owner must call unbind
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the fields, so any later call sees null and
            // throws rather than running the teardown again.
            this.target = null;
            target.smartRefreshLayout = null;
            target.emptyErrorView = null;
            target.tvStartRead = null;
            target.tvTypes = null;
            target.tvSeeNum = null;
            target.tvScore = null;
            target.tvIntro = null;
            target.tvBookName = null;
            target.tvStateName = null;
            target.tvChaptersTotal = null;
            target.svImage = null;
            target.ivLikeAdd = null;
            target.ivLikeDel = null;
            target.mBanner = null;
            target.rvTags = null;
            target.clTags = null;
            target.clIntro = null;
            target.recommendRecyclerView = null;
            target.tvSimilarBooks = null;
            target.dlDrawerLayoutCatalogView = null;
            target.dlDrawerLayout = null;
            target.tvToolbar = null;
            target.tvTitle = null;
            target.clTitle = null;
            target.viewLine = null;
            target.nestedScrollView = null;
            target.tvContent = null;
            target.tvAdventureNum = null;
            target.rbStar = null;
            target.llRefresh = null;
            target.ivBanner = null;
            target.rlBanner = null;
            target.clChapterOneContent = null;
            target.llTypes = null;
            target.llPercent = null;
            target.tvPercent = null;
            target.tvScoreTextView = null;
            target.downloadContainer = null;
            target.tvDiscount = null;
            // Each listener is removed before its reference is dropped; for the four click-only
            // views this binding holds the only reference.
            this.viewStartRead.setOnClickListener(null);
            this.viewStartRead = null;
            this.viewIntro.setOnClickListener(null);
            this.viewIntro = null;
            this.viewSvImage.setOnClickListener(null);
            this.viewSvImage = null;
            this.viewLikeAdd.setOnClickListener(null);
            this.viewLikeAdd = null;
            this.viewLikeDel.setOnClickListener(null);
            this.viewLikeDel = null;
            this.viewRefresh.setOnClickListener(null);
            this.viewRefresh = null;
            this.viewDownloadContainer.setOnClickListener(null);
            this.viewDownloadContainer = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            this.viewCatalog.setOnClickListener(null);
            this.viewCatalog = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewBannerClose.setOnClickListener(null);
            this.viewBannerClose = null;
        }
    }
}
