package app.main.core.ui.me.list.passcard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex.PassCardHistoryModel;
import com.zalratec.app.base.util.TimeDiffUtils;

/**
 * Rows of a pass-card history tab: the book's title, the date, and the card count written with
 * the tab's sign ("+2" received, "-1" used, …).
 */
public abstract class PassCardHistoryAdapter extends BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder> {

    public final String countPrefix;

    public PassCardHistoryAdapter(String countPrefix) {
        super(R.layout.dranonex_item_pass_card_history);
        this.countPrefix = countPrefix;
    }

    @Override
    public void convert(BaseViewHolder holder, PassCardHistoryModel item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_info, TimeDiffUtils.formatDate(item.getTime()));
        holder.setText(R.id.tv_tag, countPrefix + item.getCount());
    }
}
