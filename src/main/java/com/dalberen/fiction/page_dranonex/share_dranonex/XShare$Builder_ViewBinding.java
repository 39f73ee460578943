/*
 * Wires the share sheet's views into an XShare.Builder. The constructor looks up each required
 * view by id in the inflated layout, stores it in the builder's matching field, and attaches
 * debounced click listeners that call the builder's share, copy and close methods. It keeps its
 * own references to the five clickable views so that unbind can later detach their listeners.
 * unbind clears the builder's view fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.dalberen.fiction.page_dranonex.share_dranonex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;

public class XShare$Builder_ViewBinding implements Unbinder {
    /**
     * Builder whose fields receive the views. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    public XShare.Builder target;

    /**
     * Kept only so unbind can remove this view's click listener. The same holds for the other four
     * view fields below.
     */
    public View facebookView;

    public View instagramView;

    public View whatsAppView;

    public View copyLinkView;

    public View closeView;

    public XShare$Builder_ViewBinding(final XShare.Builder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type. The quoted text names the field in that error.
        target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mBookName'", TextView.class);
        target.mBookType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mBookType'", TextView.class);
        target.mBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mBookStatus'", TextView.class);
        target.mBookImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBookImage'", ImageView.class);
        // Each clickable view is found once, cast into the builder's typed field, and also kept
        // here untyped, so both references point at the same view.
        view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mFacebook' and method 'shareFacebook'");
        target.mFacebook = Utils.castView(view, R.id.tv_facebook, "field 'mFacebook'", TextView.class);
        facebookView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instagram, "field 'mInstagram' and method 'shareInstagram'");
        target.mInstagram = Utils.castView(view, R.id.tv_instagram, "field 'mInstagram'", TextView.class);
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareInstagram();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'mWhatsApp' and method 'shareWhatsApp'");
        target.mWhatsApp = Utils.castView(view, R.id.tv_whatsapp, "field 'mWhatsApp'", TextView.class);
        whatsAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWhatsApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'mCopyLink' and method 'copyLink'");
        target.mCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'mCopyLink'", TextView.class);
        copyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'close'");
        target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // This view has no click handler, so no reference is kept for unbind.
        target.mContentBackground = Utils.findRequiredView(source, R.id.v_content_background, "field 'mContentBackground'");
    }

    @Override
    public void unbind() {
        XShare.Builder target = this.target;
        // The first call nulls target, so any later call fails here instead of touching views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookName = null;
        target.mBookType = null;
        target.mBookStatus = null;
        target.mBookImage = null;
        target.mFacebook = null;
        target.mInstagram = null;
        target.mWhatsApp = null;
        target.mCopyLink = null;
        target.mClose = null;
        target.mContentBackground = null;

        // The listeners are detached so the views no longer hold the anonymous classes that
        // reference the builder.
        facebookView.setOnClickListener(null);
        facebookView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        whatsAppView.setOnClickListener(null);
        whatsAppView = null;
        copyLinkView.setOnClickListener(null);
        copyLinkView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
