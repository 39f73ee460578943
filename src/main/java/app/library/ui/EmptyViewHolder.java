/*
 * A recycler item holding an empty-or-error view. It is set up at construction with the "no
 * library content" message in type "0". showEmptyView picks the action text and image from the
 * type string, shows the message and rebinds the action button. For type "0" the button posts an
 * AppEvent(1) on the default EventBus and logs an "Add" click.
 */
package app.library.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import com.blankj.utilcode.util.StringUtils;
import app.analytics.EventTracker;
import app.common.event.AppEvent;
import org.greenrobot.eventbus.EventBus;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyErrorView emptyErrorView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyErrorView = itemView.findViewById(R.id.empty_error_view);
        // Each holder starts in the empty-content state, without waiting for a caller.
        showEmptyView(StringUtils.getString(R.string.dranonex_txt_no_library_content), "0");
    }

    public void showEmptyView(String message, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // type must not be null, since equals is called on it. A type other than "0" or "1"
            // leaves the action text and image as they were.
            if (type.equals("0")) {
                emptyErrorView.setActionText(R.string.dranonex_add);
                emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
            } else if (type.equals("1")) {
                emptyErrorView.setActionText(R.string.dranonex_refresh);
                emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_network_error);
            }
            emptyErrorView.showEmptyView(message, type);
            emptyErrorView.setShowActionText();
            // The click listener is replaced on every call, so only the type from the most recent
            // call decides what the button does.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                if (type.equals("0")) {
                    EventBus.getDefault()
                            .post(
                                    new AppEvent(1));
                    EventTracker.trackLibraryClick("Add");
                } else if (type.equals("1")) {
                    // the refresh state has no action here
                }
            });
        }
    }
}
