/*
 * Checks where the launcher leads. With nothing stored, it opens LoginActivity and its privacy
 * dialog, which a second start no longer shows. With a stored login, it opens MainActivity, whose
 * bottom navigation brings the Mine fragment after Home.
 */
package com.welbetia.stomachlove

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Issue 2: the program starts from its launcher. */
class StartTest : AppTest() {

    @Test
    fun withoutLoginTheLauncherOpensLoginAndThePrivacyDialogOnce() {
        val login = launch()
        assertTrue(login is LoginActivity)
        assertNotNull("privacy dialog on the first open", ShadowDialog.getLatestDialog())
        // Clearing the dialog record makes the null check below mean that no new dialog was shown.
        ShadowDialog.reset()
        start(LoginActivity::class.java)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun withAStoredLoginTheLauncherOpensMainWithHomeAndMine() {
        storeLogin()
        val main = launch() as MainActivity
        waitFor("Home") { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_mine
        waitFor("Mine") { main.supportFragmentManager.fragments.any { it is MineFragment } }
    }
}
