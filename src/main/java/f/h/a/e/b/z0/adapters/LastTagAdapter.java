/*
 * Lays out a row of tag labels. The first tag gets a wide start margin and the last a wide end
 * margin, and all other sides get a small gap, so the strip is inset at both ends. The margins are
 * recomputed on every bind from the item's position.
 */
package f.h.a.e.b.z0.adapters;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LastTagAdapter extends BaseQuickAdapter<BookDetailsBean.TagsBean, BaseViewHolder> {
    /**
     * Outer inset applied before the first tag and after the last.
     */
    public final int edgeMargin = ConvertUtils.dp2px(20.0F);
    /**
     * Each side of a gap gets innerMargin, so neighbouring tags sit two innerMargins apart, e.g.
     * 2.5 + 2.5 = 5 before ConvertUtils.dp2px converts it.
     */
    public final int innerMargin = ConvertUtils.dp2px(2.5f);

    public LastTagAdapter(List<BookDetailsBean.TagsBean> data) {
        super(R.layout.dranonex_item_book_last_tags, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BookDetailsBean.TagsBean item) {
        AppCompatTextView textView = helper.getView(R.id.tvTag);
        textView.setText(item.getTagName());

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();

        // With three tags, position 0 gets 20dp start and 2.5dp end, position 1 gets 2.5dp on both
        // sides, and position 2 gets 2.5dp start and 20dp end. A single tag takes only the first
        // branch, so its end margin is the inner one.
        if (getItemPosition(item) == 0) {
            params.setMarginStart(edgeMargin);
            params.setMarginEnd(innerMargin);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(edgeMargin);
        } else {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(innerMargin);
        }
    }

}
