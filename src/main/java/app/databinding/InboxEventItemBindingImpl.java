/*
 * Binds one inbox event to a row with a cover image and a title. setEvent stores the event, sets
 * bit 0x1 and calls requestRebind, which schedules executeBindings. executeBindings takes and
 * clears the flags under the lock. When bit 0x1 was set, it writes the title and starts a Glide
 * load of the event's image URL into the cover. The event can only come in through setEvent,
 * because setVariable turns every id down.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

import com.bumptech.glide.Glide;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.InboxEvent;

/**
 * Binding for one inbox event row: executeBindings shows the event's title and loads its image.
 */
public class InboxEventItemBindingImpl extends app.reader.core.databinding.InboxEventItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the id'd views take slots 1 to 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public InboxEventItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: the root in slot 0, iv_cover in slot 1, tv_title in slot 2, matching the
        // ImageView-then-TextView order of the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public InboxEventItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so generic callers get false and have to call setEvent
        // instead.
        return false;
    }

    @Override
    public void setEvent(InboxEvent event) {
        // The event is written before the flag is raised, so the rebind that follows reads the new
        // value.
        this.mEvent = event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen in one locked step. A setEvent that arrives during this
            // bind therefore sets the bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxEvent event = mEvent;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null event still updates both views: the title is set to null and Glide gets a
            // null model, rather than the views being skipped.
            tvTitle.setText(event == null ? null : event.title);
            // Glide.with(ivCover) ties the load to the lifecycle that owns this view.
            Glide.with(ivCover).load(event == null ? null : event.image_url).into(ivCover);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
