/*
 * Binds each similar-book row to its cover, loaded through ImageLoader.loadCoverRounded with a
 * radius argument of 16, and to the book name.
 */
package f.h.a.e.b.z0.adapters;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalratec.app.base.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SimilarBooksAdapter
        extends BaseQuickAdapter<BookDetailsBean, BaseViewHolder> {

    public SimilarBooksAdapter(List<BookDetailsBean> data) {
        super(R.layout.dranonex_item_similar_books, data);
    }


    @Override
    public void convert(BaseViewHolder helper,
                     BookDetailsBean item) {
        RoundedImageView imageView = helper.getView(R.id.ivImage);
        AppCompatTextView tv = helper.getView(R.id.ivText);
        // The adapter's own context is used for loading, not one stored on the class.
        ImageLoader.loadCoverRounded(getContext(), imageView,
                item.getCover(), 16);

        tv.setText(item.getBookName());
    }

}
