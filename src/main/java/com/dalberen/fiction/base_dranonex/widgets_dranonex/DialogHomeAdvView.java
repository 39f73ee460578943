package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;

import app.web.bridge.DeepLinkRouter;

/**
 * The home page's big promotion: its cover image with a close button. Tapping the cover opens the
 * promotion's link (asking to log in first where the link needs it). Whenever the dialog closes,
 * the listener runs.
 */
public class DialogHomeAdvView extends Dialog {

    public interface OnViewListener {
        void onViewClosed();
    }

    private final Context host;
    private PopBean.ItemsBean data;
    private OnViewListener listener;

    public DialogHomeAdvView(Context context) {
        super(context, R.style.translate_no_tittle_dialog);
        host = context;
        setContentView(R.layout.dranonex_dialog_home_adv);
        findViewById(R.id.iv_adv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_adv_cover).setOnClickListener(v -> {
            if (data == null || NavigationUtils.showForceLoginForUrl(host, data.getCmd())) {
                return;
            }
            dismiss();
            DeepLinkRouter.handleUrl(host, data.getCmd());
        });
        setOnDismissListener(d -> {
            if (listener != null) listener.onViewClosed();
        });
    }

    public void setData(PopBean.ItemsBean data) {
        this.data = data;
        ImageLoader.loadHomeAd(getContext(), (ImageView) findViewById(R.id.iv_adv_cover), data.getCover());
    }

    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }
}
