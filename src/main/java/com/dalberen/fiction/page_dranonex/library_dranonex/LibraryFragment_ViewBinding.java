/*
 * Connects LibraryFragment's @BindView fields and @OnClick methods to the views of its inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. It
 * also attaches a debouncing click listener that forwards to the matching fragment method. The
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind
 * clears every bound field and listener, and it can succeed only once.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.NestedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LibraryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    public LibraryFragment target;
    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    public View cancelView;
    public View removeView;

    public View selectAllView;
    /**
     * The search and history icons are bound for clicks only; the fragment has no field for them.
     */
    public View searchView;
    public View historyView;

    public LibraryFragment_ViewBinding(LibraryFragment libraryFragment, View view) {
        this.target = libraryFragment;
        // findRequiredView fails with the given description if the id is absent, so every id
        // looked up here must exist in the fragment's layout.
        libraryFragment.llContent = Utils.findRequiredView(view, R.id.ll_content, "field 'llContent'");
        libraryFragment.clShelfTop = Utils.findRequiredViewAsType(view, R.id.cl_shelf_top, "field 'clShelfTop'", ConstraintLayout.class);
        libraryFragment.clShelfEdit = Utils.findRequiredViewAsType(view, R.id.cl_shelf_edit, "field 'clShelfEdit'", ConstraintLayout.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        View requiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        libraryFragment.tvCancel = Utils.castView(requiredView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = requiredView;
        // DebouncingOnClickListener drops taps that follow in quick succession, so a double tap
        // calls onCancelClick once.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onCancelClick(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_remove, "field 'tvRemove' and method 'onRemoveClick'");
        libraryFragment.tvRemove = Utils.castView(findRequiredView2, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        this.removeView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onRemoveClick(view);
            }
        });
        // Cast as LinearLayout to match the type of the fragment field.
        libraryFragment.clRemove = Utils.findRequiredViewAsType(view, R.id.ll_remove, "field 'clRemove'", LinearLayout.class);
        View requiredView2 = Utils.findRequiredView(view, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClick'");
        libraryFragment.tvSelectAll = Utils.castView(requiredView2, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        this.selectAllView = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onSelectAllClick(view);
            }
        });
        libraryFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        libraryFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", NestedRecyclerView.class);
        libraryFragment.emptyErrorView = Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_lib_search, "method 'onSearchClick'");
        this.searchView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onSearchClick(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_lib_history, "method 'onHistoryClick'");
        this.historyView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onHistoryClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be set to null first while the fields are still cleared
        // through it.
        LibraryFragment libraryFragment = this.target;
        if (libraryFragment != null) {
            this.target = null;
            libraryFragment.llContent = null;
            libraryFragment.clShelfTop = null;
            libraryFragment.clShelfEdit = null;
            libraryFragment.tvCancel = null;
            libraryFragment.tvRemove = null;
            libraryFragment.clRemove = null;
            libraryFragment.tvSelectAll = null;
            libraryFragment.refreshLayout = null;
            libraryFragment.rvList = null;
            libraryFragment.emptyErrorView = null;
            // Each listener is removed before its view reference is dropped, so those views stop
            // calling into the fragment.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.removeView.setOnClickListener(null);
            this.removeView = null;
            this.selectAllView.setOnClickListener(null);
            this.selectAllView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.historyView.setOnClickListener(null);
            this.historyView = null;
            return;
        }
        // A second unbind finds target null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
