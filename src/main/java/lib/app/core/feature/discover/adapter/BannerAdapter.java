/*
 * Banner pages that each load the banner's cover image into a single image view.
 */
package lib.app.core.feature.discover.adapter;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.zalratec.app.base.util.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Banner pages of the "me" page: each is the banner's picture.
 */
public class BannerAdapter extends BaseBannerAdapter<DiscoverBannerBean> {

    @Override
    protected void bindData(BaseViewHolder<DiscoverBannerBean> holder, DiscoverBannerBean data, int position, int pageSize) {
        // Loads through ImageLoader's plain image call rather than the cover call used for book
        // lists.
        ImageLoader.loadPlainImage(holder.itemView.getContext(), holder.findViewById(R.id.iv_banner), data.getCover());
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses the same layout, whatever viewType is.
        return R.layout.dranonex_item_banner_image;
    }
}
