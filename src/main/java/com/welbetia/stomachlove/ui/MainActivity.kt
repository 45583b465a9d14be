/*
 * Hosts two pages in a ViewPager2 and switches between them only from the bottom navigation bar.
 * During setup it opens NetworkUnavailableActivity on top when no connected or connecting network
 * is reported. The binding assigned in bindView is what initUI and initListener then read.
 */
package com.welbetia.stomachlove.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityMainBinding
import com.welbetia.stomachlove.ui.user.NetworkUnavailableActivity
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.mine.MineFragment

class MainActivity : BaseActivity() {
    /**
     * Must be assigned by bindView before initUI or initListener touch it, otherwise lateinit
     * access throws.
     */
    private lateinit var binding: ActivityMainBinding

    override fun bindView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        val fragments = ArrayList<Fragment>()

        val userHomeFragment = HomeFragment.newInstance()
        val mineFragment = MineFragment.newInstance()

        // The order sets the page index: home is 0 and mine is 1, the same indices the bottom-nav
        // listener passes to setCurrentItem.
        fragments.add(userHomeFragment)
        fragments.add(mineFragment)

        binding.vpMain.apply {
            adapter = MainPagerAdapter(this@MainActivity, fragments)
            // Swiping is off, so pages change only through the bottom navigation.
            isUserInputEnabled = false
        }

        // 检查网络
        val connectivityManager =
            getSystemService(ConnectivityManager::class.java)
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo also counts as offline, since null != true; MainActivity itself
        // stays open underneath.
        if (activeNetwork?.isConnectedOrConnecting != true) {
            startActivity(
                Intent(
                    this,
                    NetworkUnavailableActivity::class.java
                )
            )

        }
    }

    override fun initListener() {
        binding.bnvMain.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                R.id.menu_user_home -> binding.vpMain.setCurrentItem(0, false)
                R.id.menu_mine -> binding.vpMain.setCurrentItem(1, false)
            }
            // Returning true lets the tapped item show as selected, even for ids not matched
            // above.
            true
        }
    }

    inner class MainPagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = fragments.size

        /**
         * Hands back the prebuilt instance for that position instead of creating a new one.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

}
