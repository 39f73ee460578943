/*
 * Binds chapter catalog rows: the chapter name, a lock indicator driven by VIP and free flags, and
 * text and divider colors. The current chapter is drawn bold in a highlight color, and the other
 * rows and the divider follow nightMode. setNightMode only stores the flag and triggers no rebind,
 * so rows already on screen keep their colors until they are bound again.
 */
package f.h.a.e.b.z0.adapters;

import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.zalratec.app.base.util.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CatalogAdapter extends BaseQuickAdapter<CataloguesBean, BaseViewHolder> {

  public boolean nightMode;

  public CatalogAdapter(List<CataloguesBean> data) {
    super(R.layout.dranonex_item_view_catalog, data);
  }

  @Override
  public void convert(BaseViewHolder viewHolder, CataloguesBean bean) {

    final AppCompatTextView mTvCategory = viewHolder.getView(R.id.tv_category);
    final AppCompatImageView mTvLock = viewHolder.getView(R.id.iv_is_free);
    final View lineColor = viewHolder.getView(R.id.v_line);

    // Marks the holder as not recyclable, so RecyclerView does not return it to its shared pool
    // for reuse.
    viewHolder.setIsRecyclable(false);

    if (nightMode) {
      lineColor.setBackgroundResource(R.color.dranonex_book_catalog_line_night);
    } else {
      lineColor.setBackgroundResource(R.color.dranonex_book_catalog_line_white);
    }

    mTvCategory.setText(bean.getName());
    // Decision order: VIP users never see the icon. Otherwise free chapters hide it, and every
    // other chapter shows the unlock icon when isFree is true or the lock icon when it is false.
    if (SpUtils.isVip()) {
      mTvLock.setVisibility(View.GONE);
    } else {
      if (bean.isFreeChapter()) {
        mTvLock.setVisibility(View.GONE);
      } else {
        mTvLock.setVisibility(View.VISIBLE);

        if (bean.isFree()) {
          mTvLock.setBackgroundResource(R.drawable.dranonex_icon_unlock);
        } else {
          mTvLock.setBackgroundResource(R.drawable.dranonex_icon_lock);
        }
      }
    }

    // Bold and color are set on both branches, so a row's style always reflects the current
    // isChecked value.
    TextPaint tp = mTvCategory.getPaint();
    if (bean.isChecked()) {
      tp.setFakeBoldText(true);
      mTvCategory.setTextColor(getContext().getResources()
          .getColor(R.color.dranonex_tv_catalog_ck));
    } else {
      tp.setFakeBoldText(false);
      if (nightMode) {
        mTvCategory.setTextColor(getContext().getResources()
            .getColor(R.color.dranonex_white));
      } else {
        mTvCategory.setTextColor(getContext().getResources()
            .getColor(R.color.dranonex_tv_catalog_unck));
      }
    }
  }

  public void setNightMode(boolean nightMode) {
    this.nightMode = nightMode;
  }
}
