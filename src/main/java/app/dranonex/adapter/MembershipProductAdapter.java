/*
 * Shows membership products as selectable cards, one of which is marked selected at a time.
 * setProducts loads a list and marks its first entry; tapping a card calls selectPosition to move
 * the isSelected flag and then rebinds every row, so applyStyle redraws each card in its selected
 * or unselected look. The selection lives in each product's isSelected flag, which
 * findSelectedProduct scans, while the selectedProduct field is set only by setProducts.
 */
package app.dranonex.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MembershipProductAdapter extends RecyclerView.Adapter<MembershipProductAdapter.MembershipProductViewHolder>{

    /**
     * Final list owned by the adapter; setProducts copies entries into it.
     */
    public final List<VIPInfoListModel> products = new ArrayList<>();
    /**
     * Holds the first product of the last non-empty list passed to setProducts; card taps do not
     * change it.
     */
    public VIPInfoListModel selectedProduct;

    private void onProductClick(int position, View view) {
        // The flags must move before the full rebind, because bind reads isSelected to pick each
        // card's style.
        selectPosition(position);
        notifyDataSetChanged();
    }

    public VIPInfoListModel getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Returns the first product whose isSelected flag is set, or null when none is; after a tap on
     * index 2 this returns products.get(2).
     */
    public VIPInfoListModel findSelectedProduct(){
        for (int i = 0; i< products.size(); i++){
            if(products.get(i).isSelected()){
                return products.get(i);
            }
        }
        return null;
    }

    @Override
    public MembershipProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dranonex_item_membership_product, parent, false);
        return new MembershipProductViewHolder(view);
    }

    /**
     * A null list, or one for which ObjectUtils.isEmpty is true, leaves the current products and selection as they
     * were.
     */
    public void setProducts(List<VIPInfoListModel> products) {
        if (products == null || ObjectUtils.isEmpty(products)) return;
        this.selectedProduct = products.get(0);
        int size = products.size();
        // Sets the flag on the caller's object before copying, so the caller's list also sees its
        // first product as selected. The other entries keep whatever flag they already had.
        products.get(0).setSelected(true);
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MembershipProductViewHolder holder, int position) {
        VIPInfoListModel product = products.get(position);
        holder.bind(product);
        // The position is captured at bind time and passed to selectPosition on tap.
        holder.itemView.setOnClickListener(v -> onProductClick(position, v));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Clears every product's flag and then sets the one at position, leaving exactly one selected;
     * with three products and position 1 the flags become false, true, false. A position outside
     * the list throws after the flags are already cleared.
     */
    public final void selectPosition(int position) {
        for (VIPInfoListModel vipInfoListModel:products){
            vipInfoListModel.setSelected(false);
        }
        products.get(position).setSelected(true);

    }

    public static class MembershipProductViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView typeView;
        public TextView totalTextView;
        public TextView totalCoinView;
        public TextView coinsTagView;
        public TextView onceCoinsView;
        public TextView sevenDayCoinsView;
        public TextView every7DayView;
        public TextView memberLogoView;
        public TextView needPayView;
        public TextView discountAmountView;

        public TextView hotTagView;
        public ImageView hotTagIcon;

        public View onceCoinsLayout;
        public View sevenDayCoinsLayout;
        public View discountLayout;

        public TextView atOnceView;

        /**
         * Looks up every view once per holder; bind and applyStyle then work through these fields.
         */
        public MembershipProductViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root);
            typeView = itemView.findViewById(R.id.tv_type);
            totalTextView = itemView.findViewById(R.id.tv_total_text);
            totalCoinView = itemView.findViewById(R.id.tv_total_coin);
            coinsTagView = itemView.findViewById(R.id.tv_coins_tag);
            onceCoinsLayout = itemView.findViewById(R.id.csl_once_coins);
            onceCoinsView = itemView.findViewById(R.id.tv_once_coins);
            atOnceView = itemView.findViewById(R.id.tv_at_once);
            sevenDayCoinsLayout = itemView.findViewById(R.id.csl_7day_coins);
            TextView extraTagView = itemView.findViewById(R.id.tv_extra_tag);
            sevenDayCoinsView = itemView.findViewById(R.id.tv_7day_coins);
            TextView coinDayTagView = itemView.findViewById(R.id.tv_coin_day_tag);
            every7DayView = itemView.findViewById(R.id.tv_every7_day);
            memberLogoView = itemView.findViewById(R.id.tv_member_logo);
            discountLayout = itemView.findViewById(R.id.ll_discount);
            TextView discountCharView = itemView.findViewById(R.id.tv_discount_char);
            needPayView = itemView.findViewById(R.id.tv_need_pay);
            discountAmountView = itemView.findViewById(R.id.tv_discount_amount);
            TextView coinTagsView = itemView.findViewById(R.id.tv_coin_tags);
            hotTagView = itemView.findViewById(R.id.tv_hot_tag);
            hotTagIcon = itemView.findViewById(R.id.iv_hot_tag);
        }
		
        /**
         * Fills the texts from the product, then styles the card from its selected flag, then
         * shows or hides the hot tag.
         */
        public void bind(VIPInfoListModel product) {
            typeView.setText(product.getTypeName());
            totalCoinView.setText(product.getTotalCoinValue());
            onceCoinsView.setText(product.getOnceCoinValue());
            sevenDayCoinsView.setText(product.getDayCoinValue());
            // A product with 30 days shows "Total 30 days".
            String days = "Total " + product.getDays() + " days";
            every7DayView.setText(days);
            needPayView.setText(product.getPrice());
            discountAmountView.setText(product.getOriginalPrice());

            applyStyle(product.isSelected());

            // TextUtils.isEmpty is true for a null or empty tag, and then the tag text and its
            // icon are hidden together; both are set explicitly on each bind because holders are
            // reused.
            if (TextUtils.isEmpty(product.getTag())) {
                hotTagView.setVisibility(View.GONE);
                hotTagIcon.setVisibility(View.GONE);
            } else {
                hotTagView.setVisibility(View.VISIBLE);
                hotTagIcon.setVisibility(View.VISIBLE);
                hotTagView.setText(product.getTag());
            }
        }

        /**
         * Chooses one set of drawables and one text color from the selected flag, then applies
         * them to the card root, both inner coin blocks, the member logo and the discount block.
         */
        public final void applyStyle(boolean selected) {
            ContextCompat.getColor(rootView.getContext(), R.color.dranonex_pay_item_title_week_color);
            int bgRes, innerBgRes, discountBg, textColor;
            if (selected) {
                bgRes = R.drawable.dranonex_bg_membership_product_weekly;
                innerBgRes = R.drawable.dranonex_bg_membership_product_inner;
                discountBg = R.drawable.dranonex_shape_member_discount_bg;
                textColor = ContextCompat.getColor(rootView.getContext(), R.color.dranonex_pay_membership_week_once);
            } else {
                bgRes = R.drawable.dranonex_bg_membership_product_month;
                innerBgRes = R.drawable.dranonex_bg_membership_product_inner_month;
                discountBg = R.drawable.dranonex_shape_member_discount_month_bg;
                textColor = ContextCompat.getColor(rootView.getContext(), R.color.dranonex_pay_membership_month_once);
            }
            rootView.setBackgroundResource(bgRes);
            totalTextView.setTextColor(textColor);
            totalCoinView.setTextColor(textColor);
            coinsTagView.setTextColor(textColor);

            onceCoinsLayout.setBackgroundResource(innerBgRes);
            atOnceView.setTextColor(textColor);

            sevenDayCoinsLayout.setBackgroundResource(innerBgRes);
            every7DayView.setTextColor(textColor);

            memberLogoView.setBackgroundResource(innerBgRes);

            discountLayout.setBackgroundResource(discountBg);
            // Strikes through the original price; setFlags replaces the paint's flags with these
            // two, so anti-aliasing is set along with the strike-through.
            discountAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

    }
}
