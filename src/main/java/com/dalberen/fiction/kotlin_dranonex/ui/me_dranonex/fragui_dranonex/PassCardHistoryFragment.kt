/*
 * Shows one pass card history list, chosen by the type that newInstance stores in the arguments,
 * with pull-to-refresh and paged loading. initView reads the type, and initData shows the loading
 * view and calls loadData. loadData fetches the page at pageOffset and hands the result to
 * onDataLoaded or onLoadError. Both of those call updateLoadState, which treats pageOffset 0 as
 * the first page. Refresh and every resume after the first reset pageOffset to 0, while load-more
 * reuses the offset already advanced.
 */
package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.fragui_dranonex

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PassCardHistoryFragmentBinding
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalberen.fiction.R
import com.dalberen.fiction.kotlin_dranonex.BaseFragment
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex.PassCardHistoryModel
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex.PassCardHistoryType
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity
import com.dalberen.fiction.page_dranonex.book_dranonex.NtdUIDeerActivity
import com.zalratec.app.base.util.NavigationUtils
import com.zalratec.app.base.network.scheduler.SchedulerProvider
import com.zalratec.app.base.network.transformer.MainScheduler
import app.novel.core.base.util.rx.LifecycleHelper
import app.api.ApiManager
import app.main.core.ui.me.list.passcard.ConsumptionAdapter
import app.main.core.ui.me.list.passcard.ExpireAdapter
import app.main.core.ui.me.list.passcard.ReceivedAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PassCardHistoryFragment : BaseFragment<PassCardHistoryFragmentBinding>() {
    /**
     * This must be set in initView before anything touches the adapter, because the lazy adapter
     * reads it.
     */
    private lateinit var type: PassCardHistoryType

    /**
     * The adapter is built lazily because the type is only known once the arguments are read.
     */
    private val adapter: BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder> by lazy {
        when (type) {
            PassCardHistoryType.RECEIVED -> ReceivedAdapter()
            PassCardHistoryType.CONSUMPTION -> ConsumptionAdapter()
            PassCardHistoryType.EXPIRE -> ExpireAdapter()
        }
    }

    /**
     * This is the offset of the next page to fetch. A value of 0 means the next result replaces
     * the list.
     */
    private var pageOffset = 0
    private val pageSize = 20
    private var isFirstLoad = true

    /**
     * For a first-page result, this clears the loading and refresh spinners. It then shows the
     * error view with a retry, or the empty view, and hides the list in either case. For later
     * pages it only stops the load-more spinner, so the list already shown stays visible.
     */
    fun updateLoadState(loadFailure: Boolean, isDataEmpty: Boolean = false) {
        if (pageOffset == 0) {
            hideLoading()
            binding.refreshLayout.finishRefresh()
            if (loadFailure) {
                showError { loadData() }
                binding.refreshLayout.visibility = View.GONE
            } else if (isDataEmpty) {
                showEmpty()
                binding.refreshLayout.visibility = View.GONE
            } else {
                binding.refreshLayout.visibility = View.VISIBLE
            }
        } else
            binding.refreshLayout.finishLoadMore()
    }

    fun loadData() {
        // The enum ordinal is sent as the type code, so the order of PassCardHistoryType matters
        // to the request.
        ApiManager.getInstance().apiService.getPassCardHistory(type.ordinal, pageSize, pageOffset)
            .compose(SchedulerProvider.getInstance().io())
            .compose(MainScheduler.get())
            .`as`(LifecycleHelper.bindLifecycle(this))
            .subscribe({ onDataLoaded(it.data) }, this::onLoadError)
    }

    private fun onDataLoaded(data: List<PassCardHistoryModel>) {
        // This is captured before the offset is advanced below, because the advance would hide
        // that this was the first page.
        val isFirstPage = pageOffset == 0
        updateLoadState(false, data.isEmpty())
        // With pageSize 20, a page of 20 items moves the offset from 0 to 20 and keeps load-more
        // on. A page of 7 items switches load-more off and leaves the offset where it was.
        if (data.size < pageSize)
            binding.refreshLayout.setEnableLoadMore(false)
        else {
            pageOffset += pageSize
            binding.refreshLayout.setEnableLoadMore(true)
        }
        if (isFirstPage) {
            adapter.setList(data)
        } else {
            if (data.isNotEmpty()) {
                adapter.addData(data)
            }
        }
    }

    private fun onLoadError(throwable: Throwable) {
        updateLoadState(true)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the offset makes the result replace the list instead of being appended to it.
        pageOffset = 0
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position)
        val bookIsOnline = model.bookIsOnline
        val bundle = Bundle().apply {
            putInt("book_id", model.bookId.toInt())
            putString("book_name", model.title)
        }
        // Online books open BkDetailUIDeerActivity and other books open NtdUIDeerActivity, and
        // both receive the same id and title bundle.
        if (bookIsOnline)
            NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity::class.java, bundle)
        else
            NavigationUtils.startActivityWithBundle(Utils.getApp(), NtdUIDeerActivity::class.java, bundle)
    }

    override fun initData() {
        showLoading()
        loadData()
    }

    override fun initView() {
        // The non-null cast throws if the fragment was created without newInstance's arguments.
        type = arguments?.getSerializable(TYPE) as PassCardHistoryType
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@PassCardHistoryFragment.adapter
            this@PassCardHistoryFragment.adapter.setOnItemClickListener { quickAdapter, view, position ->
                onItemClick(quickAdapter, view, position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is covered by initData; later ones reload the list
        if (!isFirstLoad) {
            // The offset is reset so that the reloaded first page replaces whatever was listed
            // before.
            pageOffset = 0
            loadData()
        }
        isFirstLoad = false
    }

    override fun getLayoutId(): Int {
        return R.layout.dranonex_fragment_pass_card_history
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes the type, and initView, which reads it.
         */
        private const val TYPE = "pass_card_history_type"
        fun newInstance(type: PassCardHistoryType): PassCardHistoryFragment {
            val fragment = PassCardHistoryFragment()
            val bundle = Bundle()
            bundle.putSerializable(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
