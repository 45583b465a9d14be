/*
 * Shows the free clinic list as two swipeable pages in a ViewPager2, one for all clinics and one
 * for those the user registered for. Each page is a FreeClinicListFragment built with a
 * FreeClinic.Label. TabLayoutMediator titles the tabs by page index. The "free_clinic_from" intent
 * extra sets the toolbar title and decides whether the tabs are shown. Coming from
 * "free_clinic_mine" hides the tabs, jumps to the registered page and turns off swiping.
 */
package com.welbetia.stomachlove.ui.user.clinic.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.constants.FreeClinic
import com.welbetia.stomachlove.databinding.ActivityFreeClinicBinding
import com.google.android.material.tabs.TabLayoutMediator

class FreeClinicActivity : BaseActivity() {

    private lateinit var binding: ActivityFreeClinicBinding

    override fun bindView(): View {
        binding = ActivityFreeClinicBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * This method reads binding, so bindView must already have run, or the lateinit access throws.
     */
    override fun initUI() {
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(FreeClinicListFragment.newInstance(FreeClinic.Label.ALL))
        fragmentList.add(FreeClinicListFragment.newInstance(FreeClinic.Label.MY_REGISTERED))
        // The order of the list fixes the page indexes: 0 is ALL and 1 is MY_REGISTERED, which the
        // tab titles and setCurrentItem(1) below depend on.
        binding.vpFreeClinic.adapter = ViewPagerAdapter(this, fragmentList)
        TabLayoutMediator(binding.tlFreeClinic, binding.vpFreeClinic) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.all_with_space)
                }
                1 -> {
                    tab.text = getString(R.string.my_registered)
                }
            }
        }.attach()
        // A missing extra or any other value matches no branch, so no toolbar title is set and the
        // tabs keep the visibility set in the layout.
        val from = intent.getStringExtra("free_clinic_from")
        when (from) {
            "free_clinic_home" -> {
                initBaseToolBar(getString(R.string.free_clinic_information))
                binding.tlFreeClinic.visibility = View.VISIBLE
            }
            "free_clinic_mine" -> {
                initBaseToolBar(getString(R.string.free_clinic_register))
                binding.tlFreeClinic.visibility = View.GONE
                // Passing false skips the scroll animation, and turning off user input stops a
                // swipe from reaching the hidden ALL page.
                binding.vpFreeClinic.setCurrentItem(1,false)
                binding.vpFreeClinic.isUserInputEnabled = false
            }
        }
    }

    override fun initListener() {
    }

    inner class ViewPagerAdapter(fa: FragmentActivity,private val fragments:List<Fragment>) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * This returns the fragments built in initUI by index instead of creating new ones.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
