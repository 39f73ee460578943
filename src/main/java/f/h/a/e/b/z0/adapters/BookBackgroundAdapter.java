/*
 * Shows reader background choices, each either an image or a solid color, and marks the one equal
 * to the current page style with a check icon. selectedIndex is the shared state between the
 * methods. refreshSelection derives it from ReaderSettings, setSelectedPosition sets it directly,
 * and convert reads it on every bind to show or hide the check. setNewInstance recomputes the
 * index before handing the list to the base adapter, so the first binding of a new list already
 * shows the right row.
 */
package f.h.a.e.b.z0.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;
import com.makeramen.roundedimageview.RoundedImageView;
import f.h.a.e.reader.settings.ReaderSettings;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BookBackgroundAdapter extends BaseQuickAdapter<BookBackgroundBean, BaseViewHolder> {
  /**
   * -1 means no row is checked, because no item position equals it.
   */
  public int selectedIndex = -1;

  public BookBackgroundAdapter() {
    super(R.layout.dranonex_item_book_background);
  }

  @Override
  public void setNewInstance(List<BookBackgroundBean> data) {
    // The selection is recomputed before the list reaches super.setNewInstance, so the binding that follows
    // sees the new index. No per-item notify is sent here.
    refreshSelection(data, false);
    super.setNewInstance(data);
  }

  @Override
  public void convert(BaseViewHolder helper, BookBackgroundBean item) {
    FrameLayout root = helper.getView(R.id.frame_root);
    ImageView bg = helper.getView(R.id.iv_img);
    RoundedImageView check = helper.getView(R.id.iv_select);
    // Image rows load the small image. Color rows use the drawable cover when getColorCover is
    // null or empty, and otherwise parse the color string into a ColorDrawable.
    if (item.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
      BookBackgroundBean.BackgroundImage bgImg = item.getBackgroundImage();
      Glide.with(bg).load(bgImg.getBgSmImg()).into(bg);
    } else {
      BookBackgroundBean.BackgroundColor bgColor = item.getBackgroundColor();
      if (TextUtils.isEmpty(bgColor.getColorCover())) {
        Glide.with(bg).load(bgColor.getDrawableCover()).into(bg);
      } else {
        Glide.with(bg).load(new ColorDrawable(Color.parseColor(bgColor.getColorCover())))
            .into(bg);
      }
    }
    // Visibility is set on both branches, so a reused row never keeps a stale check.
    check.setVisibility(selectedIndex == getItemPosition(item) ? View.VISIBLE : View.GONE);
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
    // Only the first row gets a 20dp leading margin. Every other row is reset to 0 so recycled
    // views do not carry it over.
    if (getItemPosition(item) == 0) {
      params.leftMargin = SizeUtils.dp2px(20.0F);
    } else {
      params.leftMargin = 0;
    }
  }

  public void setSelectedPosition(int position) {
    // The old index is read before it is overwritten so that row can also be redrawn.
    int lastSelectedIndex = this.selectedIndex;
    this.selectedIndex = position;
    //刷新上次选中
    notifyItemChanged(lastSelectedIndex);
    //刷新最新选中
    notifyItemChanged(selectedIndex);
  }

  public void refreshSelection(List<BookBackgroundBean> data, boolean isNotify) {
    int lastSelectedIndex = selectedIndex;

    // A null or empty list skips the scan, and a list with no match also leaves selectedIndex at
    // its previous value.
    if (CollectionUtils.isNotEmpty(data)) {
      BookBackgroundBean currentBg = ReaderSettings.getInstance()
          .getPageStyle();
      for (int i = 0; i < data.size(); i++) {

        BookBackgroundBean.BookBackgroundType type = data.get(i)
            .getBackgroundType();
        // A row is compared only when its type equals the page style's type, and then only by the
        // id of the matching color or image. For example, with a color page style of id 3 and rows
        // [image, color 3], the loop ends with selectedIndex 1. If several rows match, the last
        // one wins.
        if (type == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR && currentBg.getBackgroundType()
            == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
          //背景色
          if (data.get(i)
              .getBackgroundColor()
              .getId() == currentBg.getBackgroundColor()
              .getId()) {
            selectedIndex = i;
            String message = "setNewInstance: " + selectedIndex;
          }
        } else if (type == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE && currentBg.getBackgroundType()
            == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
          //背景图片
          if (data.get(i)
              .getBackgroundImage()
              .getId() == currentBg.getBackgroundImage()
              .getId()) {
            selectedIndex = i;
            String message = "setNewInstance: " + selectedIndex;
          }
        }
      }
    }
    String message = "setNewInstance: " + selectedIndex;
    if (isNotify) {
      // Both the previously selected row and the newly selected row are redrawn.
      notifyItemChanged(lastSelectedIndex);
      notifyItemChanged(selectedIndex);
    }
  }
}
