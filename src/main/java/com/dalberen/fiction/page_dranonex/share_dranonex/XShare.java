/*
 * Shows a bottom-sheet dialog for sharing a book. A Builder is configured with the host Activity,
 * an optional dark-theme flag and the book's details. createDialog inflates the layout, binds its
 * views onto the Builder, applies theme colours and icons, and fills in the cover, name, state and
 * types. It then hands the view to a new XShare, whose configureWindow pins it to the bottom at
 * full width. Each share button builds a link with the book's fields Base64-encoded and opens
 * Facebook's dialog or sends that link as text to Instagram or WhatsApp; the copy button puts a
 * separate link on the clipboard, and each of these dismisses the dialog. The Builder also serves
 * account calls by passing itself to AccountManager.
 */
package com.dalberen.fiction.page_dranonex.share_dranonex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zalratec.app.base.util.ToastUtils;
import com.zalratec.app.base.util.ImageLoader;
import app.client.core.ui.base.dialog.BaseDialog;

import java.util.Objects;

public class XShare extends BaseDialog {
    /**
     * Content view supplied by the Builder. configureWindow reads it, so setShareView must run
     * before the dialog's window is configured.
     */
    public View mShareView;

    public XShare(Context context) {
        super(context);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mShareView);
    }

    public final void setShareView(View shareView) {
        mShareView = shareView;
    }


    @SuppressLint("NonConstantResourceId")
    public static class Builder implements AccountSession {

        public boolean darkTheme;
        public final Activity activity;
        public BookDetailsBean bookDetails;
        /**
         * Set by createDialog. The click handlers dismiss it, so they depend on createDialog
         * having run first.
         */
        public XShare dialog;

        @BindView(R.id.tv_name)
        public TextView mBookName;
        @BindView(R.id.tv_type)
        public TextView mBookType;
        @BindView(R.id.tv_status)
        public TextView mBookStatus;
        @BindView(R.id.iv_image)
        public ImageView mBookImage;
        @BindView(R.id.tv_facebook)
        public TextView mFacebook;
        @BindView(R.id.tv_instagram)
        public TextView mInstagram;
        @BindView(R.id.tv_whatsapp)
        public TextView mWhatsApp;
        @BindView(R.id.tv_copy_link)
        public TextView mCopyLink;
        @BindView(R.id.iv_close)
        public ImageView mClose;
        @BindView(R.id.v_content_background)
        public View mContentBackground;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDarkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;
            return this;
        }

        public Builder setBookDetails(BookDetailsBean bookDetails) {
            this.bookDetails = bookDetails;
            return this;
        }

        /**
         * Binding must come before applyTheme and bindBook because both write to the bound views.
         * Each call inflates a fresh view and replaces the previous dialog reference.
         */
        public XShare createDialog() {
            View shareView = View.inflate(activity, R.layout.dranonex_dialog_share, null);
            ButterKnife.bind(this, shareView);
            applyTheme(darkTheme);
            bindBook(bookDetails);
            dialog = new XShare(activity);
            dialog.setShareView(shareView);
            return dialog;
        }

        public final void applyTheme(boolean darkTheme) {
            // Only the title colour switches with the theme; the type and status texts keep the
            // colours from the layout.
            mBookName.setTextColor(Color.parseColor(darkTheme ? "#ffffff" : "#000000"));
            mClose.setImageResource(darkTheme ? R.drawable.dranonex_icon_share_close_dark :
                    R.drawable.dranonex_icon_share_close);
            mFacebook.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.dranonex_icon_facebook_dark :
                    R.drawable.dranonex_icon_facebook, 0, 0);
            mInstagram.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.dranonex_icon_instagram_dark :
                    R.drawable.dranonex_icon_instagram, 0, 0);
            mWhatsApp.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.dranonex_icon_whatsapp_dark :
                    R.drawable.dranonex_icon_whatsapp, 0, 0);
            mCopyLink.setCompoundDrawablesWithIntrinsicBounds(0, darkTheme ? R.drawable.dranonex_icon_copy_link_dark :
                    R.drawable.dranonex_icon_copy_link, 0, 0);
            mContentBackground.setBackgroundResource(darkTheme ? R.drawable.dranonex_bg_share_dialog_dark :
                    R.drawable.dranonex_bg_share_dialog);
        }

        public final void bindBook(BookDetailsBean bookDetails) {
            // When the builder holds no book details, the views keep the layout's defaults.
            if (this.bookDetails != null) {
                ImageLoader.loadCoverRounded(activity, mBookImage, bookDetails.getCover(), 7);
                mBookName.setText(bookDetails.getBookName());
                mBookStatus.setText(bookDetails.getStateName());
                // Types are joined with single spaces, so a list of Fantasy and Romance shows as
                // "Fantasy Romance".
                mBookType.setText(TextUtils.join(" ", bookDetails.getTypes()));
            }
        }

        @OnClick(R.id.iv_close)
        public void close() {
            dialog.dismiss();
        }

        /**
         * Sends the share report to the server; the channel is not passed on.
         */
        public final void reportShare(int channel) {
            // The request is subscribed on the io scheduler and observed on the main one. The
            // result is ignored and errors are only printed, so a failed report never interrupts
            // the share.
            ApiManager.getInstance().getApiService().createBookshelf()
                    .compose(SchedulerProvider.getInstance().io())
                    .compose(MainScheduler.get())
                    .subscribe(bookshelf -> {
                    }, Throwable::printStackTrace);
        }

        public final Uri buildShareUri() {
            Objects.requireNonNull(ApiManager.getInstance());
            // Joins version, app name and platform with slashes, giving "2.5.2/DranoNex/android"
            // for the xAppInfo field.
            String shareUrl = String.format("%s/%s/%s", "2.5.2",
                    "DranoNex", "android");
            // Without book details, id, cover and name become empty strings, so the query still
            // carries every key.
            String bookId = bookDetails == null ? "" : bookDetails.getBookId() + "";
            String cover = bookDetails == null ? "" : bookDetails.getCover();
            String bookName = bookDetails == null ? "" : bookDetails.getBookName();
            // The pairs are joined as plain text, then Base64-encoded with NO_WRAP so no line
            // breaks appear. The result is URI-encoded because Base64 output can contain +, / and
            // =.
            String parm = "bookId=" + bookId + "&bookName=" + bookName + "&cover=" + cover + "&decs=" +
                    getShareDescription() + "&xAppInfo=" + shareUrl;
            String bookInfo = Uri.encode(Base64.encodeToString(parm.getBytes(), Base64.NO_WRAP));
            String path = "path ::" + ApiConfig.baseUrl + "admin/fbshare?bookInfo=" + bookInfo;
            // The link is the configured base URL plus the fbshare path, with the encoded book
            // info as its only query parameter.
            return Uri.parse(ApiConfig.baseUrl + "admin/fbshare?bookInfo=" + bookInfo);
        }

        public final String getShareDescription() {
            // Without details, the app name alone is the description. With an empty intro, the
            // book name followed by the app name is used.
            if (bookDetails == null) return "DranoNex";
            if (TextUtils.isEmpty(bookDetails.getIntro())) return bookDetails.getBookName() + " DranoNex";
            // Intros of up to 100 characters are returned whole. For a 150-character intro, the
            // first 99 characters are kept; if the last space is at index 80, the first 80
            // characters plus "..." are returned.
            if (bookDetails.getIntro().length() <= 100) return bookDetails.getIntro();
            String intro = bookDetails.getIntro().substring(0, 99);
            int lastSpace = intro.lastIndexOf(" ");
            // Cut at the last word boundary; keep the whole prefix when there is none
            return (lastSpace < 0 ? intro : intro.substring(0, lastSpace)) + "...";
        }

        @OnClick(R.id.tv_facebook)
        public void shareFacebook() {

            // The quote carries the book name, or null when no details are set.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(buildShareUri())
                    .setQuote(bookDetails == null ? null : bookDetails.getBookName())
                    .build();

            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(content);
            // The share sheet closes as soon as Facebook's dialog is shown, and the report is sent
            // without waiting for the share result.
            dialog.dismiss();
            reportShare(1);
        }

        @OnClick(R.id.tv_instagram)
        public void shareInstagram() {
            Intent instagIntent = new Intent();
            instagIntent.setAction(Intent.ACTION_SEND);
            instagIntent.setPackage("com.instagram.android");
            instagIntent.setType("text/plain");
            instagIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());

            // resolveActivity returns null when nothing in that package handles ACTION_SEND for
            // plain text. In that case the user gets a toast, and the sheet stays open with no
            // report sent.
            if ((instagIntent.resolveActivity(activity.getPackageManager())) == null) {
                ToastUtils.show("Instagram is not installed");
                return;
            }
            // Each target passes its own channel number to reportShare. Here the report goes out
            // before Instagram is started.
            reportShare(3);
            activity.startActivity(instagIntent);
            dialog.dismiss();
        }

        @OnClick(R.id.tv_whatsapp)
        public void shareWhatsApp() {
            Intent whatsApp = new Intent();
            whatsApp.setAction(Intent.ACTION_SEND);
            whatsApp.setPackage("com.whatsapp");
            whatsApp.setType("text/plain");
            whatsApp.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            if ((whatsApp.resolveActivity(activity.getPackageManager())) == null) {
                ToastUtils.show("WhatsApp is not installed");
                return;
            }
            reportShare(2);
            activity.startActivity(whatsApp);
            dialog.dismiss();
        }

        @OnClick(R.id.tv_copy_link)
        public void copyLink() {
            // Unlike the other targets, the copied link carries only the book id and app info as
            // plain query text, without the Base64 book info, and no report is sent.
            String bookId = bookDetails == null ? "" : bookDetails.getBookId() + "";
            Objects.requireNonNull(ApiManager.getInstance());
            String shareUrl = String.format("%s/%s/%s", "2.5.2",
                    "DranoNex", "android");
            String path = "https://h5.novelshare.example/#/bookShare?" + "bookId=" + bookId +
                    "&xAppInfo=" + shareUrl;
            ClipboardUtils.copyText(Uri.parse(path).toString());
            ToastUtils.show(R.string.dranonex_copy_success);
            dialog.dismiss();
        }

        @Override
        public String getUserToken() {
            // The Builder passes itself as the AccountSession, so AccountManager handles the token
            // lookup. saveAccountInfo below delegates the same way.
            return AccountManager.getUserToken(this);
        }

        @Override
        public void saveAccountInfo(LoginResultBean result, boolean replace) {
            AccountManager.saveAccountInfo(this, result, replace);
        }
    }
}
