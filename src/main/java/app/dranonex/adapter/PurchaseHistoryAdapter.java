/*
 * Lists purchase records in a RecyclerView, one fixed row layout per record. setItems replaces the
 * list and appendItems extends it; each records whether more pages remain and rebinds all rows.
 * PurchaseHistoryHolder.bind fills a row from its record and shows the end divider on the last row
 * only while more pages may follow.
 */
package app.dranonex.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.PurchaseHistoryBean;

import com.zalratec.app.base.util.TimeDiffUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryHolder> {

    public boolean hasNoMore;
    /**
     * Maps pay type codes to string resource ids; only codes 1 and 2 have entries.
     */
    public SparseIntArray payTypeNames = new SparseIntArray(2);
    public final List<PurchaseHistoryBean> items = new ArrayList<>();

    public PurchaseHistoryAdapter() {
        payTypeNames.put(1, R.string.dranonex_apple_pay);
        payTypeNames.put(2, R.string.dranonex_google_pay);
    }

    /**
     * A full rebind lets the previous last row hide its divider once new rows follow it.
     */
    public void appendItems(List<PurchaseHistoryBean> items, boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseHistoryHolder holder, int position) {
        PurchaseHistoryBean bean = items.get(position);

        holder.bind(bean, position);
    }

    @NonNull
    @Override
    public PurchaseHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.dranonex_item_purchase_history, parent, false);
        return new PurchaseHistoryHolder(root);
    }


    /**
     * Replaces all rows with a first page and resets the end-divider state.
     */
    public void setItems(List<PurchaseHistoryBean> data, boolean hasNoMore) {
        this.hasNoMore = hasNoMore;

        items.clear();
        items.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PurchaseHistoryHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView price;
        public TextView expireTimeKey;
        public TextView expireTime;
        public TextView payTime;
        public TextView payType;
        public TextView orderNo;
        public View endDivider;
        public TextView effectiveTime;

        public PurchaseHistoryHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tv_product_name);
            price = itemView.findViewById(R.id.tv_price);
            expireTimeKey = itemView.findViewById(R.id.tv_expire_time_key);
            expireTime = itemView.findViewById(R.id.tv_expire_time);
            effectiveTime = itemView.findViewById(R.id.tv_effective_time);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            payType = itemView.findViewById(R.id.tv_pay_type);
            orderNo = itemView.findViewById(R.id.tv_order_no);
            endDivider = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(PurchaseHistoryBean data, int position) {
            // A name of "Gold" gives "Gold Plan Membership Card"; the same text also labels the
            // expiry row.
            String productNameText = data.getName() + " Plan Membership Card";
            productName.setText(productNameText);
            price.setText(data.getPrice());
            expireTimeKey.setText(productNameText);
            // Expiry, effective and purchase times all go through the same formatDate helper.
            expireTime.setText(TimeDiffUtils.formatDate(data.getExpireTime()));
            effectiveTime.setText(TimeDiffUtils.formatDate(data.getEffectiveTime()));
            payTime.setText(TimeDiffUtils.formatDate(data.getBuyTime()));
            // The looked-up value is a string resource id, so this uses the resource overload of
            // setText.
            payType.setText(payTypeNames.get(data.getPayType()));
            orderNo.setText(data.getOrderNo());

            // Only the last row can show the divider, and only while hasNoMore is false.
            if (position == items.size() - 1) {
                endDivider.setVisibility(hasNoMore ? View.GONE : View.VISIBLE);
            } else {
                endDivider.setVisibility(View.GONE);
            }
        }
    }
}
