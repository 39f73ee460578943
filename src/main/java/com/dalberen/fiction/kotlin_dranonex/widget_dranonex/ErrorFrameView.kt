/*
 * Shows one of four states over its area: empty, loading, reload prompt, or nothing. showEmpty,
 * showLoading, showReload and showContent each set all three section containers and the inner
 * loading view, so at most one section is visible after any call. The reload button switches to
 * the loading state before it runs the caller's reload action, and the caller later picks the next
 * state.
 */
package com.dalberen.fiction.kotlin_dranonex.widget_dranonex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dalberen.fiction.R

/**
 * Desc:加载数据失败后的视图封装类
 */
class ErrorFrameView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var mRlEmpty: RelativeLayout //空布局
    private lateinit var loadingLayout: LinearLayout //LoadingLayout布局
    private lateinit var reloadLayout //重新加载布局
        : RelativeLayout
    private lateinit var btnfiction_reload //重新加载按钮
        : TextView
    /**
     * Defaults to a no-op, so a reload tap before setOnActionReload only shows loading; each
     * assignment replaces the previous action rather than adding to it.
     */
    var reloadAction: () -> Unit = {}
    private lateinit var fiction_loadingView: BaseLoadingDialogView

    init {
        LayoutInflater.from(context).inflate(R.layout.dranonex_empty_error_view, this)
        mRlEmpty = findViewById(R.id.rl_empty)
        val det = findViewById<ImageView>(R.id.iv_empty)
        btnfiction_reload = findViewById(R.id.btn_reload)
        // Loading is shown before the action runs, so an action that picks a new state
        // synchronously is not overridden by the spinner afterwards.
        btnfiction_reload.setOnClickListener { v: View ->
            showLoading()
            reloadAction.invoke()
        }
        loadingLayout = findViewById(R.id.loading_ll)
        reloadLayout = findViewById(R.id.rl_reload)
        fiction_loadingView = findViewById(R.id.loading_view)
    }

    /**
     * 隐藏
     */
    fun showContent() {
        mRlEmpty.visibility = View.GONE
        reloadLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        hideLoadingView()
    }

    /**
     * 隐藏loading
     */
    fun hideLoadingView() {
        fiction_loadingView.visibility = View.GONE
    }

    /**
     * Hides the loading view before the normal detach runs; the public modifier lets callers
     * outside the view hierarchy invoke it.
     */
    public override fun detachViewFromParent(view: View?) {
        hideLoadingView()
        super.detachViewFromParent(view)
    }

	/**
     * 显示loading
     */
    fun showLoadingView() {
        fiction_loadingView.visibility = View.VISIBLE
    }

    /**
     * 加载中
     */
    fun showLoading() {
        mRlEmpty.visibility = View.GONE
        reloadLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        showLoadingView();
    }

    /**
     * 重新加载
     */
    fun showReload() {
        mRlEmpty.visibility = View.GONE
        reloadLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
       hideLoadingView()
    }

    /**
     * 重新加载接口
     */
    fun setOnActionReload(action: () -> Unit) {
        reloadAction = action
    }

    /**
     * 空布局
     */
    fun showEmpty() {
        mRlEmpty.visibility = View.VISIBLE
        reloadLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        hideLoadingView()

    }

}
