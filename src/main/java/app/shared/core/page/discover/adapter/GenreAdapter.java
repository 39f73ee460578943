package app.shared.core.page.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;
import com.zalratec.app.base.util.ImageLoader;

import common.client.app.base.adapter.ListAdapter;

import java.util.List;

/**
 * Genres drawn with the layout the page chooses: the name goes into its tv_tag, and with
 * showCover the genre's cover into its iv_cover when the layout has one.
 */
public class GenreAdapter extends ListAdapter<CategoryTagBean> {

    public final boolean showCover;

    public GenreAdapter(boolean showCover, int layoutRes) {
        super(layoutRes);
        this.showCover = showCover;
    }

    public void setItems(List<CategoryTagBean> items) {
        replace(items);
    }

    @Override
    public void bind(View itemView, CategoryTagBean item) {
        ((TextView) itemView.findViewById(R.id.tv_tag)).setText(item.getName());
        ImageView cover = itemView.findViewById(R.id.iv_cover);
        if (showCover && cover != null) {
            ImageLoader.loadCover(itemView.getContext(), cover, item.getCover());
        }
    }

    public interface OnItemClickListener extends ListAdapter.OnItemClickListener<CategoryTagBean> {
    }
}
