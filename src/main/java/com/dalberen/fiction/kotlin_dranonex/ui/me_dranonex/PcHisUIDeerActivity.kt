/*
 * Shows the pass card history screen: three tabs, one per history type, above a pager that holds
 * one PassCardHistoryFragment per type. The tab strip is a CommonNavigator placed in the magic
 * indicator. Tapping a tab sets the pager's current item, and ViewPagerHelper keeps the indicator
 * in step when the user swipes.
 */
package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex

import android.view.View
import app.databinding.PassCardActivityBinding
import com.blankj.utilcode.util.Utils
import com.dalberen.fiction.R
import com.dalberen.fiction.kotlin_dranonex.BaseBindingActivity
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.fragui_dranonex.PassCardHistoryFragment
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex.PassCardHistoryType
import app.main.core.ui.me.list.passcard.PassCardPagerAdapter
import app.main.core.ui.me.list.passcard.PassCardTitleAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PcHisUIDeerActivity : BaseBindingActivity<PassCardActivityBinding>() {
    override fun initData() {
    }

    fun onBackClick(view: View?) {
        finish()
    }

    override fun init() {
        binding.backButton.setOnClickListener { v: View? -> onBackClick(v) }
        // The order of titles must match the order of pages, because the tab index `which` is used
        // directly as the pager index.
        val titles = listOf(
            R.string.dranonex_usable,
            R.string.dranonex_consumption,
            R.string.dranonex_expired
        )
        val pages = listOf(
            PassCardHistoryFragment.newInstance(PassCardHistoryType.RECEIVED),
            PassCardHistoryFragment.newInstance(PassCardHistoryType.CONSUMPTION),
            PassCardHistoryFragment.newInstance(PassCardHistoryType.EXPIRE)
        )
        val commonNavigator = CommonNavigator(Utils.getApp())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = PassCardTitleAdapter(titles) { view: View?, which: Int ->
            binding.viewPager.currentItem = which
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.adapter = PassCardPagerAdapter(supportFragmentManager, pages)
        // The limit equals the page count, so the pager keeps all three fragments alive and
        // switching tabs does not rebuild them or reload their lists.
        binding.viewPager.offscreenPageLimit = pages.size
        // This binding runs after both the navigator and the pager adapter are set.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun setLayoutRes(): Int {
        return R.layout.dranonex_activity_pass_card
    }
}
