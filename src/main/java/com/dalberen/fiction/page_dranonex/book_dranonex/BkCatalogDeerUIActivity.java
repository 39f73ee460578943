/*
 * Reads the book id from the intent when the presenter is created. initViews then wires the
 * chapter list and the range menu and asks the presenter for the catalogue. The presenter's reply
 * fills both adapters and the chapter count. Picking a range hides the menu and scrolls to the row
 * whose chapter number equals the range's first number; the search goes by chapter number, so it
 * still works after the order button reverses the list in place.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailCataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CatalogueStatusVOSBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.BookCatalogPresenter;

import com.zalratec.app.page.book.contract.BookCatalogPresenterBase;
import com.zalratec.app.page.book.contract.BookCatalogView;
import f.h.a.e.b.z0.adapters.CatalogAdapter;

import java.util.Collections;

/**
 * A book's full catalogue (extra "book_id"): every chapter, the chapter ranges to jump to, and the
 * list order. A chapter opens the reader there.
 */
public class BkCatalogDeerUIActivity extends BaseMvpActivity<BookCatalogPresenterBase> implements BookCatalogView {
    public RecyclerView mRecyclerView;
    public EmptyErrorView emptyErrorView;
    public TextView tvChaptersTotal;
    public ImageView ivArrowDown;
    public View vLine;
    public RecyclerView rvRangeMenu;
    public FrameLayout flRangeMenu;

    public int bookId;
    /**
     * Starts with no data; bookCatalogData supplies the list.
     */
    public final CatalogAdapter catalogAdapter = new CatalogAdapter(null);
    /**
     * Each range row is a plain one-line item showing the range name.
     */
    public final BaseQuickAdapter<CatalogueStatusVOSBean, BaseViewHolder> rangeAdapter =
            new BaseQuickAdapter<CatalogueStatusVOSBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, CatalogueStatusVOSBean item) {
                    holder.setText(android.R.id.text1, item.getRangeName());
                }
            };

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_book_catalog);
    }

    @Override
    public BookCatalogPresenterBase createPresenter() {
        // A missing extra gives 0.
        bookId = getIntent().getIntExtra("book_id", 0);
        return new BookCatalogPresenter(this);
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener((adapter, view, position) ->
                ReadBooksDeerUIActivity.start(this, bookId, catalogAdapter.getItem(position).chapter));
        rvRangeMenu.setLayoutManager(new LinearLayoutManager(this));
        rvRangeMenu.setAdapter(rangeAdapter);
        rangeAdapter.setOnItemClickListener((adapter, view, position) -> onRangeClick(rangeAdapter.getItem(position)));
        showLoadingDialog();
        // The catalogue comes back later through bookCatalogData.
        mPresenter.loadCatalog(bookId);
    }

    @Override
    public void bookCatalogData(BookDetailCataloguesBean catalogues) {
        catalogAdapter.setList(catalogues.getCatalogues());
        rangeAdapter.setList(catalogues.getCatalogueStatusVOS());
        // A null chapter list counts as 0; 120 chapters show as "120 " followed by the chapters
        // string.
        int total = catalogues.getCatalogues() == null ? 0 : catalogues.getCatalogues().size();
        tvChaptersTotal.setText(total + " " + getString(R.string.dranonex_txt_chapters));
    }

    /** A range "start-end" scrolls the list to its start chapter. */
    private void onRangeClick(CatalogueStatusVOSBean range) {
        rvRangeMenu.setVisibility(View.GONE);
        String name = range.getRangeName();
        // Takes the number before the first dash: "51-100" gives 51; a null name means chapter 1.
        int start = name == null ? 1 : Integer.parseInt(name.split("-")[0].trim());
        // If no row carries that chapter number, the list stays where it was.
        for (int i = 0; i < catalogAdapter.getData().size(); i++) {
            if (catalogAdapter.getData().get(i).chapter == start) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_list_order) {
            // Reverses the adapter's own list in place, so a full refresh is needed; scrolling to
            // 0 shows the new first row.
            Collections.reverse(catalogAdapter.getData());
            catalogAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        } else {
            // Any other clicked view toggles the range menu.
            rvRangeMenu.setVisibility(rvRangeMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
