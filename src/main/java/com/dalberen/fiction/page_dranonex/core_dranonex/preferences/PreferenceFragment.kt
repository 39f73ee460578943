/*
 * Runs a full-screen dialog for choosing reading preferences. On view creation it fetches the tag
 * catalogue, then the user's saved tag ids, and fills a tag grid with the saved ones pre-selected.
 * All three requests share one scheduler and are bound to this fragment's lifecycle. A shared
 * overlay covers the grid until both loads succeed; if either fails, its button restarts the
 * chain. Skipping or a successful save ends in finishFlow.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.preferences

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dalberen.fiction.R
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView
import com.dalberen.fiction.page_dranonex.pref_dranonex.PreferenceTagListModels

import app.analytics.EventTracker
import app.api.ApiManager
import com.zalratec.app.base.util.SpUtils
import com.zalratec.app.base.network.scheduler.SchedulerProvider
import app.novel.core.base.util.rx.LifecycleHelper
import app.common.lib.ui.module.preference.PreferenceTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.functions.Consumer

class PreferenceFragment : DialogFragment() {

    interface CompletionListener {
        fun onComplete()
    }

    /**
     * Only finishFlow reads this; while it is null and the first-open flag is false, finishing
     * does nothing.
     */
    private var listener: CompletionListener? = null

    private val preferenceAdapter by lazy { PreferenceTagAdapter() }
    /**
     * Maps view ids to views already found in the current hierarchy; findCachedView fills it and
     * onDestroyView empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 隐藏空视图
     */
    fun hideEmptyView() {
        (findCachedView(R.id.empty_error_loading) as EmptyErrorView).visibility = View.GONE
    }


    // 加载已选标签
    private fun loadTagList(fragment: PreferenceFragment, response: HttpResponse<*>) {
        // The second request's result and the first response both go to onTagListLoaded. This
        // subscription is bound to the fragment's lifecycle.
        ApiManager.getInstance()
            .apiService
            .getUserPreferenceTags()
            .compose(SchedulerProvider.getInstance().io())
            .`as`(
                LifecycleHelper.bindLifecycle(
                    fragment
                )
            )
            .subscribe(
                Consumer<HttpResponse<*>> {
                    // `it` is the saved-tags response, and `response` is the catalogue from the
                    // first request.
                    fragment.onTagListLoaded(fragment, response, it)
                },
                Consumer<Throwable> {
                    fragment.onTagListError(fragment, it)
                }
            )
    }

    /**
     * Starts the two-step load; if this first request fails, it goes to onLoadError and the second
     * request is never sent.
     */
    fun loadPreferences() {
        showLoading()
        val fragment=this
        ApiManager.getInstance()
            .apiService
            .getPreferenceTags()
            .compose(SchedulerProvider.getInstance().io())
            .`as`(
                LifecycleHelper.bindLifecycle(
                    this
                )
            )
            .subscribe(
                Consumer<HttpResponse<*>> {
                    fragment.loadTagList(fragment, it)
                },
                Consumer<Throwable> {
                    fragment.onLoadError(fragment, it)
                }
            )
    }

    fun finishFlow() {
        // A missing key reads as true, so the dialog dismisses itself until the flag is stored as
        // false; after that it only notifies the listener and does not dismiss.
        val isFirst = SpUtils.getBoolean("isFirstRecommendPageOpen",true)
        "onViewCreated: " + isFirst
        if (isFirst) {
            dismiss()
        } else {
            listener?.onComplete()
        }
    }

    fun setListener(listener: CompletionListener) {
        this.listener = listener
    }

    /**
     * Hides the overlay before the normal dismiss; finishFlow and a failed save both end here.
     */
    override fun dismiss() {
        hideEmptyView()
        super.dismiss()
    }

    /**
     * Puts the overlay into its error mode and makes its action button restart the whole load from
     * the first request.
     */
    fun showError() {
        (findCachedView(R.id.empty_error_loading) as EmptyErrorView).showEmptyView("", "1")
        (findCachedView(R.id.empty_error_loading) as EmptyErrorView).btnAction?.setOnClickListener(View.OnClickListener { v: View? ->
            loadPreferences()
        })
    }

    fun showLoading() {
        (findCachedView(R.id.empty_error_loading) as EmptyErrorView).visibility = View.VISIBLE
        (findCachedView(R.id.empty_error_loading) as EmptyErrorView).showEmptyView("", "2")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Display-cutout mode exists from API 28 on; letting the window extend into the short-edge
        // cutout fits the full-screen flags set in onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.let { window ->
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
        }
        return inflater.inflate(R.layout.dranonex_fragment_dialog_preference, container, false)
    }

    override fun onStart() {
        super.onStart()
        try {
            dialog?.window?.run {
                // Hides the status and navigation bars, and the IMMERSIVE flag keeps them hidden
                // until the user swipes in from an edge.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
                // -1 is MATCH_PARENT for width and height, and a ColorDrawable of 0 is fully
                // transparent, so the dialog fills the screen with no default frame.
                setLayout(-1, -1)
                setBackgroundDrawable(ColorDrawable(0))
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here, after the view exists, because findCachedView needs getView() to be
        // non-null.
        loadPreferences()
        showLoading()
        (findCachedView(R.id.tv_completed) as TextView).setOnClickListener {
            val fragment = this
            // Sends the adapter's current selection; success tracks the completed event and goes
            // to finishFlow, while failure only dismisses.
            ApiManager.getInstance()
                .apiService
                .savePreferenceTags(PreferenceTagListModels(preferenceAdapter.selectedList))
                .compose(SchedulerProvider.getInstance().io())
                .`as`(
                    LifecycleHelper.bindLifecycle(
                        fragment
                    )
                )
                .subscribe(
                    Consumer<HttpResponse<*>> {
                        fragment.onSubmitSuccess(fragment, it)
                    },
                    Consumer<Throwable> {
                        fragment.onSubmitError(fragment, it)
                    }
                )
        }

        (findCachedView(R.id.tv_skip) as TextView).setOnClickListener {
            EventTracker.trackReadingReferenceClick("skip")
            finishFlow()
        }

        // Only the down event of Back is consumed and sent to finishFlow; every other key event
        // returns false and is handled normally.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                finishFlow()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view when there is one; otherwise it searches the current root and caches
     * only non-null results, so lookups before the view exists or after it is destroyed return
     * null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here means views from a destroyed hierarchy are never returned after the view
        // is recreated.
        clearViewCache()
    }



    private fun onTagListLoaded(fragment: PreferenceFragment, response: HttpResponse<*>, selectedList: HttpResponse<*>) {
        // The overlay is hidden and the complete button made visible (0 is View.VISIBLE) before
        // the context check, so both change even when the fragment is detached.
        fragment.hideEmptyView()
        (fragment.findCachedView(R.id.tv_completed) as android.widget.TextView).setVisibility(0)
        if (fragment.context == null) {
            return
        }
        // Saved tag ids seed the adapter's selection, and the complete button starts enabled only
        // when the saved list is neither null nor empty.
        fragment.preferenceAdapter.selectedList.addAll((selectedList.getData() as PreferenceTagListModels).getTagIdList())
        (fragment.findCachedView(R.id.tv_completed) as android.widget.TextView).setEnabled(!(selectedList.getData() as PreferenceTagListModels).getTagIdList().isNullOrEmpty())
        var view = fragment.findCachedView(R.id.recycler_tags) as RecyclerView
        view.setItemAnimator(null)
        view.setAdapter(fragment.preferenceAdapter)
        // Six spans with orientation 0 (horizontal) lay the tags out in six rows that scroll
        // sideways.
        view.setLayoutManager(StaggeredGridLayoutManager(6, 0))
        view.setNestedScrollingEnabled(true)
        fragment.preferenceAdapter.setNewData((response.getData() as CommonBeanWrapper<PreferenceTagsModel>).items)
      var adapterView =  fragment.preferenceAdapter
      adapterView.setOnItemClickListener { adapter, itemView, position -> fragment.onTagItemClick(fragment,adapter,itemView,position)
      }
    }

    private fun onTagItemClick(fragment: PreferenceFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter handles the tap at this position and passes back its states, and the
        // complete button is enabled exactly when that collection is non-empty.
        fragment.preferenceAdapter.performClickWithState(position) { states ->
            (fragment.findCachedView(R.id.tv_completed) as android.widget.TextView).setEnabled(!states.isEmpty())
        }
    }

    private fun onTagListError(fragment: PreferenceFragment, throwable: Throwable) {
        fragment.showError()
    }

    private fun onLoadError(fragment: PreferenceFragment, throwable: Throwable) {
        fragment.showError()
    }

    private fun onSubmitSuccess(fragment: PreferenceFragment, response: HttpResponse<*>) {
        EventTracker.trackReadingReferenceClick("completed")
        fragment.finishFlow()
    }

    private fun onSubmitError(fragment: PreferenceFragment, throwable: Throwable) {
        // A failed save skips finishFlow, so the listener is never notified; the dialog just
        // closes.
        fragment.dismiss()
    }

}
