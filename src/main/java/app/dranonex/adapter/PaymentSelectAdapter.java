/*
 * Shows payment channel choices as a row of cards and highlights one of them. convert maps each
 * channel's name to an icon and shows its bonus ratio when positive. It styles the card by whether
 * its position equals selectedIndex, and sets margins so the first and last cards get outer
 * spacing. setSelectedPosition moves the highlight by rebinding only the old and new positions.
 */
package app.dranonex.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeFrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.Locale;

public class PaymentSelectAdapter extends BaseQuickAdapter<BikiniBottomBean.Third, BaseViewHolder> {

    /**
     * Position of the highlighted card; it starts at 0, so the first card is highlighted until
     * changed.
     */
    public int selectedIndex = 0;

    public PaymentSelectAdapter() {
        super(R.layout.dranonex_item_payment_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BikiniBottomBean.Third data) {
        ShapeFrameLayout frameRoot = holder.getView(R.id.frame_root);
        ImageView ivPayment = holder.getView(R.id.iv_payment);
        TextView tvRatio = holder.getView(R.id.tv_ratio);

        // The icon is chosen by exact, case-sensitive name match; a name matching none of these
        // sets no icon in this call.
        if (data.getPayName().equals("Official")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_official);
        } else if (data.getPayName().equals("Primeval")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_google_pay);
        } else if (data.getPayName().equals("Patrick")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_pay_pal);
        } else if (data.getPayName().equals("SpongeBob")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_stripe);
        } else if (data.getPayName().equals("BestDeal")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_best_deal);
        } else if (data.getPayName().equals("Adyen")) {
            ivPayment.setImageResource(R.drawable.dranonex_payment_adyen);
        }

        // A ratio of 15 shows as "+15%", with %% giving a literal percent sign; zero or a negative
        // ratio hides the label.
        if (data.getRatio() > 0) {
            tvRatio.setText(String.format(Locale.getDefault(), "+%d%%", data.getRatio()));
            tvRatio.setVisibility(View.VISIBLE);
        } else {
            tvRatio.setVisibility(View.GONE);
        }

        // Both states keep a 0.5dp stroke and differ only in stroke and fill colors;
        // intoBackground applies the built drawable to the card.
        if (selectedIndex == getItemPosition(data)) {
            ShapeDrawableBuilder drawableBuilder = frameRoot.getShapeDrawableBuilder();
            drawableBuilder.setStrokeColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_theme_color));
            drawableBuilder.setStrokeWidth(ConvertUtils.dp2px(0.5F));
            drawableBuilder.setSolidColor(Color.parseColor("#0FFE9210"));
            drawableBuilder.intoBackground();
        } else {
            ShapeDrawableBuilder drawableBuilder = frameRoot.getShapeDrawableBuilder();
            drawableBuilder.setStrokeColor(Color.parseColor("#B3B3B3"));
            drawableBuilder.setStrokeWidth(ConvertUtils.dp2px(0.5F));
            drawableBuilder.setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_white));
            drawableBuilder.intoBackground();
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameRoot.getLayoutParams();

        // With three cards the start/end margins are 20/0, 7/0 and 7/20 dp; a single card takes
        // the first branch and gets 20/0.
        if (getItemPosition(data) == 0) {
            layoutParams.setMarginStart(SizeUtils.dp2px(20.0F));
            layoutParams.setMarginEnd(0);
        } else if (getItemPosition(data) == getData().size() - 1) {
            layoutParams.setMarginStart(SizeUtils.dp2px(7.0F));
            layoutParams.setMarginEnd(SizeUtils.dp2px(20.0F));
        } else {
            layoutParams.setMarginStart(SizeUtils.dp2px(7.0F));
            layoutParams.setMarginEnd(SizeUtils.dp2px(0.0F));
        }
    }

    /**
     * Both positions are notified so the old card loses its highlight; selecting the current
     * position notifies it twice.
     */
    public void setSelectedPosition(int position) {
        int previousSelectedIndex = selectedIndex;
        selectedIndex = position;
        notifyItemChanged(previousSelectedIndex);
        notifyItemChanged(selectedIndex);
    }
}
