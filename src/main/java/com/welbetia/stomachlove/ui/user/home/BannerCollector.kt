/*
 * Fills the home fragment's banner from emitted string lists, attaching a lifecycle observer, an
 * adapter and a circle indicator.
 */
package com.welbetia.stomachlove.ui.user.home

import com.youth.banner.indicator.CircleIndicator

import kotlinx.coroutines.flow.FlowCollector

class BannerCollector(
    private val fragment: HomeFragment
) : FlowCollector<ArrayList<String>?> {

    override suspend fun emit(value: ArrayList<String>?) {
        // A null or empty list leaves the banner as it was, so it is never set up with nothing to
        // show.
        if (value == null || value.isEmpty())
            return
        fragment.binding.bannerHome
            .addBannerLifecycleObserver(fragment)
            .setAdapter(HomeBannerAdapter(value))
            .setIndicator(CircleIndicator(fragment.requireContext()))
    }

}
