/*
 * Pager adapter that builds onboarding pages from layout ids in the order addPage is called,
 * giving each page the same continue callback. Pages are created up front and kept in a list that
 * getItem and getCount read.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class ViewPagerAdapter(fm: FragmentManager, private val onContinueClickListener: () -> Unit) : FragmentPagerAdapter(fm) {

    private val fragmentList = ArrayList<Fragment>()

    override fun getItem(position: Int) = fragmentList[position]

    override fun getCount() = fragmentList.size

    private fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    /**
     * Each call appends one page, and its layout id reaches Page through the "layout" argument
     * key.
     */
    fun addPage(@LayoutRes layoutId: Int) {
        addFragment(Page().apply {
            onContinueClickListener = this@ViewPagerAdapter.onContinueClickListener
            arguments = Bundle().apply {
                putInt("layout", layoutId)
            }
        })
    }
}
