/*
 * Feeds book items into a banner. Each page is a rounded, center-cropped image view built in code,
 * and its cover is loaded through ImageLoader using the context passed in at construction.
 */
package f.h.a.e.b.z0.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalratec.app.base.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class BookBannerAdapter extends BannerAdapter<BookDetailsBean, BannerImageHolder> {

  /**
   * Used only for cover loading in onBindView.
   */
  public Context context;

  public BookBannerAdapter(Context context, List<BookDetailsBean> dataList) {
    super(dataList);
    this.context = context;
  }

  @Override
  public void onBindView(BannerImageHolder holder, BookDetailsBean data, int position,
      int size) {
    // Only the item's cover is read. position and size do not affect what is shown.
    ImageLoader.loadCover(context, holder.imageView,
        data.getCover());
  }

  @Override
  public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {

    // The view is built in code rather than inflated: full size, cropped to fill, corner radius
    // from SizeUtils.dp2px(16.0F).
    RoundedImageView imageView = new RoundedImageView(parent.getContext());
    imageView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setCornerRadius(SizeUtils.dp2px(16.0F));
    return new BannerImageHolder(imageView);
  }
}
