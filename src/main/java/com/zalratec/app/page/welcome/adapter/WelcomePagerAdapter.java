/*
 * Builds a fixed set of three intro pages from two string arrays indexed by page position. Each
 * page gets a back button, which page 0 hides, and a next button, which on the last page reads as
 * start and calls onFinish instead of onNext. Pages are created as plain views, added to the
 * container and used as their own keys, so destroyItem and isViewFromObject need no lookup. Taps
 * do nothing until a listener is set.
 */
package com.zalratec.app.page.welcome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalberen.fiction.R;

/**
 * The intro pages shown on a first start. Each page has a back and a next button; next on the last
 * page finishes the intro.
 */
public class WelcomePagerAdapter extends PagerAdapter {
    /**
     * The pager itself is not moved here; the listener gets the tapped view and page position and
     * decides what to do.
     */
    public interface OnPageActionListener {
        void onPrevious(View v, int position);

        void onNext(View v, int position);

        void onFinish();
    }

    /**
     * Read when a button is tapped, not when the page is built, so a listener set after pages
     * exist still receives their taps.
     */
    private OnPageActionListener listener;

    public void setOnPageActionListener(OnPageActionListener listener) {
        this.listener = listener;
    }

    public int getPageCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        // Fixed at 3, so dranonex_welcome_titles and dranonex_welcome_texts need at least three
        // entries each, or titles[position] throws.
        return 3;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so that the page can be added to the container explicitly
        // below.
        View page = LayoutInflater.from(container.getContext())
                .inflate(R.layout.dranonex_item_welcome_page, container, false);
        String[] titles = container.getResources().getStringArray(R.array.dranonex_welcome_titles);
        String[] texts = container.getResources().getStringArray(R.array.dranonex_welcome_texts);
        ((TextView) page.findViewById(R.id.tv_welcome_title)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.tv_welcome_text)).setText(texts[position]);
        View previous = page.findViewById(R.id.tv_welcome_previous);
        // INVISIBLE rather than GONE keeps the button's space on page 0, so the layout matches the
        // other pages.
        previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        previous.setOnClickListener(v -> {
            if (listener != null) listener.onPrevious(v, position);
        });
        TextView next = page.findViewById(R.id.tv_welcome_next);
        // With a count of 3, only position 2 is last; its next button shows dranonex_welcome_start
        // and finishes the intro.
        boolean last = position == getCount() - 1;
        next.setText(last ? R.string.dranonex_welcome_start : R.string.dranonex_welcome_next);
        next.setOnClickListener(v -> {
            if (listener == null) return;
            if (last) listener.onFinish();
            else listener.onNext(v, position);
        });
        // The page must be added here, since the returned view is also the key that
        // isViewFromObject compares by identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
