/*
 * Binds book detail tags, showing each tag name and, in night mode, fire icons on the first two
 * positions. nightMode is stored by setNightMode and read during binding, with no rebind triggered
 * when it changes.
 */
package f.h.a.e.b.z0.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<BookDetailsBean.TagsBean, BaseViewHolder> {

  public boolean nightMode;

  public TagAdapter(List<BookDetailsBean.TagsBean> data) {
    super(R.layout.dranonex_item_book_detail_tags, data);
  }

  @Override
  public void convert(BaseViewHolder viewHolder,
      final BookDetailsBean.TagsBean item) {
    AppCompatTextView textView = viewHolder.getView(R.id.tvTag);
    AppCompatImageView ivFire = viewHolder.getView(R.id.ivFirstFire);
    AppCompatImageView ivFire2 = viewHolder.getView(R.id.ivSecondFire);
    textView.setText(item.getTagName());

    // the first two tags get fire icons
    if (nightMode) {
      // Position comes from getLayoutPosition. Position 0 shows both icons, position 1 only the
      // first, and later positions neither.
      if (viewHolder.getLayoutPosition() == 0) {
        ivFire.setVisibility(View.VISIBLE);
        ivFire2.setVisibility(View.VISIBLE);
      } else if (viewHolder.getLayoutPosition() == 1) {
        ivFire.setVisibility(View.VISIBLE);
        ivFire2.setVisibility(View.GONE);
      } else {
        ivFire.setVisibility(View.GONE);
        ivFire2.setVisibility(View.GONE);
      }
    }
  }

  public void setNightMode(boolean nightMode) {
    this.nightMode = nightMode;
  }
}
