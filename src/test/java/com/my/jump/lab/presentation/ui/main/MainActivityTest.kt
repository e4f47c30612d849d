/*
 * Starts MainActivity on a fresh install and checks the first screen. There are four tabs, Tests,
 * History, Teams and More, each with an icon. The Tests list has one row per root test, trial mode
 * is on, and no test is purchased.
 */
package com.my.jump.lab.presentation.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun startShowsTheFourTabsAndTheTestCatalogue() {
        val activity = AppTest.startMain()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("Tests", "History", "Teams", "More"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.icon != null })
        val tests = activity.findViewById<RecyclerView>(R.id.tests_recycler)!!
        // Unlike History, which leaves out one root test, the Tests tab lists every root test.
        assertEquals(Test.values().count { Test.isRootTest(it) }, tests.adapter!!.itemCount)
        assertTrue(GlobalSettings.trial)
        assertTrue(Test.values().none { Test.isPurchased(it) })
    }
}
