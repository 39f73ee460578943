package com.dalberen.fiction.kotlin_dranonex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.ErrorFrameView

/**
 * A fragment on a data-binding layout ([getLayoutId]) with an [ErrorFrameView] laid over it for
 * the loading, error (with retry) and empty states; the overlay is gone while the content
 * shows. When the view is created, [initView] and then [initData] run.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {
    lateinit var binding: VB
    private var stateView: ErrorFrameView? = null

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val root = FrameLayout(inflater.context)
        root.addView(binding.root)
        val state = ErrorFrameView(inflater.context)
        state.visibility = View.GONE
        root.addView(state, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        stateView = state
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateView = null
    }

    fun showLoading() {
        stateView?.apply { visibility = View.VISIBLE; showLoading() }
    }

    fun hideLoading() {
        stateView?.apply { showContent(); visibility = View.GONE }
    }

    /** Shows the error state; its reload button runs [retry]. */
    fun showError(retry: () -> Unit) {
        stateView?.apply { visibility = View.VISIBLE; setOnActionReload(retry); showReload() }
    }

    fun showEmpty() {
        stateView?.apply { visibility = View.VISIBLE; showEmpty() }
    }
}
