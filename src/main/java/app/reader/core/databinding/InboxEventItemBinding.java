/*
 * Binding for one inbox event row: it holds the cover image and the title view, and it holds the
 * event as its single variable, which subclasses set through setEvent and which is read back
 * through getEvent.
 */
package app.reader.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.InboxEvent;

/**
 * Views of one inbox event row, with its one variable, the event shown.
 */
public abstract class InboxEventItemBinding extends ViewDataBinding {
    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvTitle;

    /**
     * Stays null until a subclass stores an event here, so getEvent can return null.
     */
    protected InboxEvent mEvent;

    public InboxEventItemBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView ivCover
        , android.widget.TextView tvTitle
        ) {
        super(boundComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    public abstract void setEvent(InboxEvent event);

    public InboxEvent getEvent() {
        return mEvent;
    }
}
