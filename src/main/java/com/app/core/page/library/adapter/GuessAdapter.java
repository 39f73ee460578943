/*
 * Binds guessed books to the cover layout, loading each cover through ImageLoader and setting its
 * name; BaseQuickAdapter calls convert for each bound row.
 */
package com.app.core.page.library.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.GuessData;
import com.zalratec.app.base.util.ImageLoader;

import java.util.List;

/**
 * Books guessed from the reading preferences: cover and name.
 */
public class GuessAdapter extends BaseQuickAdapter<GuessData.ItemsBean, BaseViewHolder> {

    /**
     * The list passed here becomes the adapter's initial data.
     */
    public GuessAdapter(List<GuessData.ItemsBean> data) {
        super(R.layout.dranonex_item_book_cover, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GuessData.ItemsBean item) {
        ImageLoader.loadCover(getContext(), holder.getView(R.id.iv_cover), item.getCover());
        holder.setText(R.id.tv_name, item.getBookName());
    }
}
