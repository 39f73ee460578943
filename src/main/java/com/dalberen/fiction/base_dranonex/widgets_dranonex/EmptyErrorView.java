/*
 * Overlay frame that shows an empty message, an error message with an action button, or a loading
 * indicator, chosen by the string state passed to showEmptyView. The four SHOW_ constants are
 * those states; any state other than the empty and the two loading ones falls through to the error
 * layout. ReaderSettings supplies the dark mode and page style that set icon alpha, text colour
 * and the background image. Only the two-argument constructor inflates the layout and binds the
 * views.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import f.h.a.e.reader.settings.ReaderSettings;

public class EmptyErrorView extends FrameLayout {
  /**
   * showEmptyView compares states with equals; its final else matches SHOW_ERROR_VIEW, so an
   * unknown state also shows the error layout.
   */
  public static final String SHOW_EMPTY_VIEW = "0";
  public static final String SHOW_ERROR_VIEW = "1";
  public static final String SHOW_LOADING = "2";
  public static final String SHOW_LOADING_TRANSPARENT = "3";

  @BindView(R.id.ll_empty_container)
  public ConstraintLayout llEmptyContainer;
  @BindView(R.id.iv_background)
  public ImageView ivBackground;
  @BindView(R.id.iv_empty)
  public ImageView ivEmpty;
  @BindView(R.id.tv_empty)
  public TextView tvEmpty;
  @BindView(R.id.btn_action)
  public TextView btnAction;
  @BindView(R.id.ll_loading_container)
  public LinearLayout llLoadingContainer;
  @BindView(R.id.loading_view)
  public BaseLoadingDialogView baseLoadingDialogView;
  @BindView(R.id.tv_tips)
  public TextView tvTips;

  /**
   * Set only by the two-argument constructor; showEmptyView reads it for the default texts.
   */
  private Context context;

  /**
   * This constructor neither inflates the layout nor binds views or context; only the two-argument
   * one does.
   */
  public EmptyErrorView(Context context) {
    super(context);
  }

  public TextView getBtnAction() {
    return btnAction;
  }

  public ImageView getIvEmpty() {
    return ivEmpty;
  }

  public TextView getTvEmpty() {
    return tvEmpty;
  }

  public void setActionText(String actionText) {
    btnAction.setText(actionText);
  }

  /**
   * Shows only the loading view; the caller sets its container's visibility.
   */
  public void setBaseLoadingVisible() {
    baseLoadingDialogView.setVisibility(VISIBLE);
  }

  /**
   * Paints ivBackground from the reader's page style: Glide loads the image for an image
   * background, and any other type gets a solid colour from the style's colour resource. Both
   * branches set the same network icon; dark mode changes only the text colour.
   */
  public void setEmptyBackgroundResource() {
    BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
    if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
      BookBackgroundBean.BackgroundImage backgroundImage = pageStyle.getBackgroundImage();
      Glide.with(ivBackground).load(backgroundImage.getBgImg()).into(ivBackground);
    } else {
      BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
      ivBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource())));
    }
    if (ReaderSettings.getInstance().isDarkMode()) {
      ivEmpty.setBackgroundResource(R.drawable.dranonex_ic_network_error);
      tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_white_40));
    } else {
      ivEmpty.setBackgroundResource(R.drawable.dranonex_ic_network_error);
      tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_tv_catalog_unck));
    }
  }

  public void setEmptyImageResource(int resId) {
    ivEmpty.setImageResource(resId);
  }

  public void setHintActionText() {
    btnAction.setVisibility(GONE);
  }

  public void setShowActionText() {
    btnAction.setVisibility(VISIBLE);
  }

  public void setTipView(String tip) {
    tvEmpty.setText(tip);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  /**
   * Hides the loading view and its container without showing the empty container.
   */
  public void setVisibilityGone() {
    baseLoadingDialogView.setVisibility(GONE);
    llLoadingContainer.setVisibility(GONE);
  }

  /**
   * 展示视图
   */
  public void showEmptyView(String msg, String state) {
    // The background defaults to white.
    showEmptyView(msg, state, ContextCompat.getColor(Utils.getApp(), R.color.dranonex_white));
  }

  public EmptyErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Inflates into this frame and binds the views from the inflated root.
    View view = LayoutInflater.from(context).inflate(R.layout.dranonex_layout_empty_error, this);
    ButterKnife.bind(this, view);
  }

  public void setActionText(int textResId) {
    btnAction.setText(textResId);
  }

  /**
   * 展示视图
   */
  public void showEmptyView(String msg, String state, int color) {
    // The colour is applied first; the transparent loading state then replaces it.
    setBackgroundColor(color);
    if (state.equals(SHOW_EMPTY_VIEW)) {
      llLoadingContainer.setVisibility(GONE);
      llEmptyContainer.setVisibility(VISIBLE);
      btnAction.setVisibility(GONE);
      // A null or empty message falls back to the no-content string; in both cases the text is
      // dimmed to 30% opacity.
      if (!TextUtils.isEmpty(msg)) {
        tvEmpty.setText(msg);
        tvEmpty.setAlpha(0.3f);
      } else {
        tvEmpty.setText(context.getString(R.string.dranonex_txt_no_content));
        tvEmpty.setAlpha(0.3f);
      }
    } else if (state.equals(SHOW_LOADING)) {
      // Plain loading keeps the background colour passed in.
      llLoadingContainer.setVisibility(VISIBLE);
      llEmptyContainer.setVisibility(GONE);
      setBaseLoadingVisible();
    } else if (state.equals(SHOW_LOADING_TRANSPARENT)) {
      setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.dranonex_transparent));
      llLoadingContainer.setVisibility(VISIBLE);
      llEmptyContainer.setVisibility(GONE);
      setBaseLoadingVisible();
    } else {
      //错误消息
      llLoadingContainer.setVisibility(GONE);
      llEmptyContainer.setVisibility(VISIBLE);
      btnAction.setVisibility(VISIBLE);
      // Dark mode shows the network icon at half opacity, light mode at full opacity.
      if (ReaderSettings.getInstance().isDarkMode()) {
        ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.dranonex_ic_network_error));
        ivEmpty.setAlpha(0.5f);
      } else {
        ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.dranonex_ic_network_error));
        ivEmpty.setAlpha(1.0f);
      }
      // A null or empty message falls back to the network error string; the text alpha is left as
      // it was, for example 0.3 after an earlier empty state.
      if (!TextUtils.isEmpty(msg)) {
        tvEmpty.setText(msg);
      } else {
        tvEmpty.setText(context.getString(R.string.dranonex_txt_net_is_error));
      }
    }
  }
}
