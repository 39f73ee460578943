/*
 * View contract parameterised with BatchSelectionView that receives a list of banners to show and
 * a banner position to display.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface DiscoverBannerView extends ErrorLoadingView<BatchSelectionView> {

    void showBanners(List<DiscoverBannerBean> banners);

    void showBannerPosition(int position);
}
