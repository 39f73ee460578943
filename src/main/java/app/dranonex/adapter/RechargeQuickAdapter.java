/*
 * Shows recharge products as selectable cards. convert fills the price, coin, bonus and percent
 * texts and marks the card at selectedIndex. It also sets a debounced click that moves the
 * selection to the tapped position, then passes the item to onItemSelected.
 */
package app.dranonex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;
import com.makeramen.roundedimageview.RoundedImageView;

import com.blankj.utilcode.util.ClickUtils;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RechargeQuickAdapter extends BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder> {
    /**
     * Position of the marked card; as an int field it starts at 0, so the first card is marked
     * first.
     */
    public int selectedIndex;
    /**
     * Kotlin function type; its String result is not used by this adapter.
     */
    public Function1<? super ProductData.ItemsBean, String> onItemSelected;

    public RechargeQuickAdapter() {
        super(R.layout.dranonex_item_recharge_pro_quick);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull ProductData.ItemsBean item) {
        // A price of "4.99" shows as "US$4.99", and a bonus value of "50" shows as "+ 50 Bonus".
        holder.setText(R.id.tvPrice, "US$" + item.getPrice());
        holder.setText(R.id.tvCoinValue, String.valueOf(item.getBaseCoins()));
        holder.setText(R.id.tvGivingBonus, "+ " + item.getBonusValue() + " Bonus");

        holder.setText(R.id.tvPercent, String.format(Locale.getDefault(), "+%d%%", item.getHandselRatio()));

        // Only a ratio of exactly 0 hides the percent label.
        if (item.getHandselRatio() == 0){
            holder.getView(R.id.tvPercent).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tvPercent).setVisibility(View.VISIBLE);
        }

        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_select);
        // INVISIBLE rather than GONE keeps the mark's space, so card layout does not shift when
        // the selection moves.
        if (selectedIndex == getItemPosition(item)) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }

        TextView givingBonus = (TextView) holder.getView(R.id.tvGivingBonus);
        // The bonus text shows only when the string parses as an integer above 0; null, "0" or
        // "abc" all hide it but keep its space.
        String s = item.getBonusValue();
        if (s != null){
            Integer ss = StringsKt.toIntOrNull(s);
            if (ss != null){
                int gg = ss;
                if (gg > 0 ){
                    givingBonus.setVisibility(View.VISIBLE);
                }else {
                    givingBonus.setVisibility(View.INVISIBLE);
                }
            }else {
                givingBonus.setVisibility(View.INVISIBLE);
            }

        }else {
            givingBonus.setVisibility(View.INVISIBLE);
        }

        // Debounced click: select this item, then notify the listener
        ClickUtils.applySingleDebouncing(holder.itemView, 500L, view -> {
            // The position is read at click time through getAbsoluteAdapterPosition, so it stays
            // correct if rows shift after binding.
            RechargeQuickAdapter.this.setSelectedPosition(holder.getAbsoluteAdapterPosition());
            Function1<? super ProductData.ItemsBean, String> listener = onItemSelected;
            if (listener != null){
                listener.invoke(item);
            }
        });
    }

    /**
     * Notifies the old and new positions so only those two cards rebind; the same position is
     * notified twice if reselected.
     */
    public final void setSelectedPosition(int position) {
        int previousIndex = selectedIndex;
        selectedIndex = position;
        notifyItemChanged(previousIndex);
        notifyItemChanged(selectedIndex);
    }

    public final void setOnItemSelectedListener(Function1<? super ProductData.ItemsBean, String> listener) {
        onItemSelected = listener;
    }
}
