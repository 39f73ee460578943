/*
 * Draws each coin product from its own item and the adapter's two pieces of state:
 * selectedPosition, which picks the highlighted row, and firstBuy, which shows the tag on row 0.
 * The position comes from getItemPosition(item), not from the binding call. setSelectedPosition
 * redraws only the old row and the new row; setFirstBuy redraws every row.
 */
package app.reader.core.module.mine.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

/**
 * Coin products of the top-up page: coins, bonus, price, and a "first top-up" tag on the first
 * product while the user has never bought. The selected product is highlighted.
 */
public class ProductAdapter extends BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first product is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;
    public boolean firstBuy;

    public ProductAdapter() {
        super(R.layout.dranonex_item_top_up_product);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductData.ItemsBean item) {
        int position = getItemPosition(item);
        holder.setText(R.id.tv_name, String.valueOf(item.getBaseCoins()));
        holder.setText(R.id.tv_info, getContext().getString(R.string.dranonex_plus_n_bonus, item.getBonusValue()));
        // The bonus line is hidden when the bonus is null or "0"; any other string, such as "50",
        // shows as the bonus text.
        holder.setGone(R.id.tv_info, item.getBonusValue() == null || "0".equals(item.getBonusValue()));
        holder.setText(R.id.tv_price, "US$" + item.getPrice());
        holder.setGone(R.id.tv_tag, !(firstBuy && position == 0));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(),
                position == selectedPosition ? R.color.dranonex_theme_color_1a : R.color.dranonex_black_05));
    }

    /**
     * Selecting the row that is already selected just notifies that one row twice.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void setFirstBuy(boolean firstBuy) {
        this.firstBuy = firstBuy;
        notifyDataSetChanged();
    }
}
