/*
 * Backs a RecyclerView list of message beans in one row style, picked once by the constructor's
 * viewType: 0 gives notification rows, 1 gives message rows with an optional cover, and any other
 * value falls back to notification rows. Callers load pages through setItems and appendItems,
 * which also record whether more pages remain. Every data or mode change ends with
 * notifyDataSetChanged, so all rows rebind. Edit mode lives on the adapter and selected/read flags
 * live on the beans, and the holders read both while binding. Taps reach OnItemActionListener as a
 * plain click, or in edit mode as a check toggle.
 */
package app.dranonex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.TimeDiffUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row style for the whole adapter, fixed at construction; onCreateViewHolder ignores its own
     * viewType argument and reads this field instead, so every row uses the same holder class.
     */
    public final int viewType;
    public boolean editMode = false;
    /**
     * 20dp converted to pixels once; holders use it as the base unit for card margins, for example
     * 40 px at a density of 2.
     */
    public final int marginPx;
    /**
     * Set by setItems and appendItems; holders read it only on the last row, to decide whether its
     * end divider shows.
     */
    public boolean hasNoMore;
    public OnItemActionListener listener;
    public final List<MessageBean> items;

    public MessageAdapter(int viewType) {
        this.viewType = viewType;
        marginPx = ConvertUtils.dp2px(20.0F);
        items = new ArrayList<>();
    }

    /**
     * Adds a further page after the existing rows. A full rebind is used because the old last row
     * must hide its end divider and the new last row must read the updated hasNoMore.
     */
    public void appendItems(List<MessageBean> items, boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public MessageBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Collects the ids of selected beans in list order; an empty result means nothing is selected.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> list = new ArrayList<>();

        for (MessageBean item : items) {
            if (item.isSelected()) {
                list.add(item.getId());
            }
        }

        return list;
    }

    /**
     * Stops at the first unselected bean; an empty adapter reports true.
     */
    public boolean isAllSelected() {
        boolean result = true;

        for (MessageBean item : items) {
            if (!item.isSelected()) {
                result = false;
                break;
            }
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Drops each bean whose id appears in the given list, removing through the iterator so the
     * list can change during the walk. Duplicate ids and ids not present are harmless.
     */
    public void removeItems(List<Integer> list) {
        for (Iterator<MessageBean> iterator = items.iterator(); iterator.hasNext(); ) {
            MessageBean item = iterator.next();
            if (list.contains(item.getId())) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Replaces the content with a first page; addAll stores references, so later flag changes made
     * here show in the caller's bean objects.
     */
    public void setItems(List<MessageBean> items, boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Marks every bean read or unread in place; the rebind then hides or shows each row's unread
     * tip.
     */
    public void setAllRead(boolean read) {
        for (MessageBean item : items) {
            item.setHasRead(read);
        }

        notifyDataSetChanged();
    }

    /**
     * The rebind makes every holder switch its card margins and check visibility to match the new
     * mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        notifyDataSetChanged();
    }

    /**
     * Applies one selection state to all beans, after which isAllSelected reports that state (or
     * true if empty).
     */
    public void setAllSelected(boolean selected) {
        for (MessageBean item : items) {
            item.setSelected(selected);
        }

        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast must match the holder built in onCreateViewHolder, which is chosen by the same
        // viewType field.
        MessageBean bean = getItem(position);
        if (viewType == 0) {
            ((NotificationHolder) holder).bind(bean, position);
        } else if (viewType == 1) {
            ((MessageHolder) holder).bind(bean, position);
        } else {
            ((NotificationHolder) holder).bind(bean, position);
        }

        // A fresh click listener is set on each bind, so the lambda captures the current bean and
        // position.
        holder.itemView.setOnClickListener(v -> {
            handleItemClick(holder, bean, position, v);
        });
    }

    /**
     * In edit mode this flips the selection, using the check view's current state as the old
     * value, mirrors the result back onto the view, then sends onItemChecked. Outside edit mode it
     * only sends onItemClick. Only types 0 and 1 flip the flag here. If the check view is null the
     * bean stays unchanged, but onItemChecked is still sent with its current state.
     */
    private void handleItemClick(@NonNull RecyclerView.ViewHolder holder, MessageBean bean, int position, View v) {
        if (editMode) {
            //编辑状态下
            if (viewType == 0) {
                ImageView ivCheck = ((NotificationHolder) holder).checkView;
                if (ivCheck != null) {
                    bean.setSelected(!ivCheck.isSelected());
                    ivCheck.setSelected(bean.isSelected());
                }
            } else if (viewType == 1) {
                ImageView ivCheck = ((MessageHolder) holder).checkView;
                if (ivCheck != null) {
                    bean.setSelected(!ivCheck.isSelected());
                    ivCheck.setSelected(bean.isSelected());
                }
            }
            if (listener != null) {
                listener.onItemChecked(position, bean.isSelected(), bean);
            }
        } else {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dranonex_item_notification, parent, false));
        } else if (this.viewType == 1) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dranonex_item_message, parent, false));
        }
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dranonex_item_notification, parent, false));
    }

    /**
     * Binds notification rows: title, content, relative time, unread tip, edit-mode check and end
     * divider.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {

        public LCardView cardView;
        public TextView titleView;
        public TextView contentView;
        public ImageView checkView;
        public ImageView tipView;
        public TextView timeView;
        public View endDivider;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            checkView = itemView.findViewById(R.id.iv_check);
            tipView = itemView.findViewById(R.id.iv_message_tip);
            endDivider = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(MessageBean data, int position) {
            // A null or empty title becomes "", so a recycled row never keeps the previous bean's
            // text.
            titleView.setText(TextUtils.isEmpty(data.getNotifyTitle()) ? "" : data.getNotifyTitle());
            contentView.setText(TextUtils.isEmpty(data.getNotifyContent()) ? "" : data.getNotifyContent());

            timeView.setText(TimeDiffUtils.formatTimeDiff(data.getNotifyTime()));

            //未读消息提示
            tipView.setVisibility(data.isHasRead() ? View.GONE : View.VISIBLE);

            // In edit mode the card moves right to make room for the check view. With marginPx 40
            // the left margin becomes 120 and the right margin -80, against 40 and 40 outside edit
            // mode. The params object is edited in place.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (editMode) {
                lp.leftMargin = marginPx * 3;
                lp.rightMargin = -marginPx * 2;
                checkView.setVisibility(View.VISIBLE);
                checkView.setSelected(data.isSelected());
            } else {
                lp.leftMargin = marginPx;
                lp.rightMargin = marginPx;
                checkView.setVisibility(View.GONE);
            }

            // Only the last row can show the divider, and only while hasNoMore is false.
            if (position == getItemCount() - 1) {
                endDivider.setVisibility(hasNoMore ? View.GONE : View.VISIBLE);
            } else {
                endDivider.setVisibility(View.GONE);
            }

            //编辑状态下，选择子项
            checkView.setOnClickListener(v -> {
                // Same toggle as handleItemClick, reading the old state from the tapped check
                // view; position is the value captured at bind time.
                data.setSelected(!v.isSelected());
                checkView.setSelected(data.isSelected());
                if (listener != null) {
                    listener.onItemChecked(position, data.isSelected(), data);
                }
            });

        }
    }

    /**
     * Binds message rows the same way as NotificationHolder, plus an optional cover image.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        public LCardView cardView;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public ImageView coverView;
        public ImageView checkView;
        public ImageView tipView;
        public View endDivider;


        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_cover);
            checkView = itemView.findViewById(R.id.iv_check);
            tipView = itemView.findViewById(R.id.iv_message_tip);
            endDivider = itemView.findViewById(R.id.recycler_end);

        }

        public void bind(MessageBean data, int position) {
            titleView.setText(TextUtils.isEmpty(data.getNotifyTitle()) ? "" : data.getNotifyTitle());
            contentView.setText(TextUtils.isEmpty(data.getNotifyContent()) ? "" : data.getNotifyContent());

            timeView.setText(TimeDiffUtils.formatTimeDiff(data.getNotifyTime()));

            // A row without a cover hides the image view; otherwise the cover is loaded with a
            // radius argument of 8 and then shown.
            if (TextUtils.isEmpty(data.getCover())) {
                coverView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadCoverWithRadius(itemView.getContext(), coverView, data.getCover(), 8);
                coverView.setVisibility(View.VISIBLE);
            }


            //未读消息提示
            tipView.setVisibility(data.isHasRead() ? View.GONE : View.VISIBLE);

            // Same edit-mode margin scheme as notification rows, e.g. 120/-80 against 40/40 at
            // marginPx 40.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (editMode) {
                lp.leftMargin = marginPx * 3;
                lp.rightMargin = -marginPx * 2;
                checkView.setVisibility(View.VISIBLE);
                checkView.setSelected(data.isSelected());
            } else {
                lp.leftMargin = marginPx;
                lp.rightMargin = marginPx;
                checkView.setVisibility(View.GONE);
            }
            if (position == getItemCount() - 1) {
                endDivider.setVisibility(hasNoMore ? View.GONE : View.VISIBLE);
            } else {
                endDivider.setVisibility(View.GONE);
            }

            //编辑状态下，选择子项
            checkView.setOnClickListener(v -> {
                data.setSelected(!v.isSelected());
                checkView.setSelected(data.isSelected());
                if (listener != null) {
                    listener.onItemChecked(position, data.isSelected(), data);
                }
            });

        }
    }

    /**
     * Tap callbacks; onItemChecked carries the bean's selection state after the toggle.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, MessageBean data);

        void onItemChecked(int position, boolean selected, MessageBean data);
    }

}
