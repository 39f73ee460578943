/*
 * A recycler item that shows the library banner. bind decides visibility from the banner's id, its
 * command string and a persisted closed flag, loads the cover image, and keeps the command for the
 * click handler. Tapping the image first runs a forced-login check and stops if that check returns
 * true; otherwise it logs a click event and routes the command as a deep link from the top
 * activity. Tapping close writes the closed flag, hides the layout and notifies the optional
 * listener, so later binds keep the banner hidden.
 */
package app.library.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.analytics.EventTracker;
import com.blankj.utilcode.util.ActivityUtils;
import com.zalratec.app.base.util.BannerPrefs;
import com.zalratec.app.base.util.NavigationUtils;
import app.web.bridge.DeepLinkRouter;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout bannerLayout;
    public RoundedImageView bannerImage;
    public ImageView closeButton;
    public String bannerCmd;
    /**
     * Starts false but the constructor sets it to true, so bind only returns early if a caller
     * clears it afterwards.
     */
    public boolean enabled = false;
    public OnCloseListener listener;

    public BannerViewHolder(View convertView) {
        super(convertView);
        enabled = true;

        bannerLayout = convertView.findViewById(R.id.rl_banner);
        bannerImage = convertView.findViewById(R.id.iv_banner);
        closeButton = convertView.findViewById(R.id.iv_banner_close);
        // Both handlers are attached once per holder, and each reads the fields at click time, so
        // a rebind changes what a later click does.
        closeButton.setOnClickListener(v -> onCloseClick(v));
        bannerImage.setOnClickListener(v -> onBannerClick(v));
    }

    private void onCloseClick(View v) {
        // The flag is persisted before hiding, so any holder bound later still sees the banner as
        // closed.
        BannerPrefs.setBannerClosed(true);
        bannerLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onBannerClick(View v) {
        // When the helper returns true, it has taken over for the current activity, and neither
        // the event nor the route runs.
        if (NavigationUtils.showForceLoginForUrl(ActivityUtils.getTopActivity(), bannerCmd)) {
            return;
        }
        EventTracker.trackAllEvents("library_click", "banner");
        DeepLinkRouter.handleUrl(ActivityUtils.getTopActivity(), bannerCmd);
    }

    public void bind(LibraryData.BannerBean banner) {
        if (!enabled) {
            return;
        }
        // An id of -1 hides the banner outright, whatever its command or closed state.
        if (banner.getId() == -1) {
            bannerLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(banner.getCmd())) {
            // A banner with a command stays hidden once the user has closed it, but its command
            // and image are still loaded below.
            if (BannerPrefs.isBannerClosed()) {
                bannerLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
            // The command is stored even when the banner is hidden, so it stays current if the
            // view is shown again.
            bannerCmd = banner.getCmd();
            ((RequestBuilder) Glide.with(bannerImage)
                    .load(banner.getCover())
                    .placeholder(R.drawable.dranonex_ic_library_banner_default))
                    .into(bannerImage);
        } else {
            // A banner with a null or empty command is hidden, so onBannerClick is only reachable
            // after a command was stored.
            bannerLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {

        void onClose();
    }
}
