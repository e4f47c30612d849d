/*
 * Hosts a ViewPager whose pages come from TestHelperPagesAdapter and links it to a TabLayout; Hilt
 * can inject into it through @AndroidEntryPoint. The binding is inflated in onCreateView and wired
 * up in onViewCreated, which runs after it.
 */
package com.my.jump.lab.presentation.ui.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator
import com.my.jump.lab.databinding.FragmentTestHelperBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestHelperFragment : Hilt_TestHelperFragment() {
    /**
     * Valid only after onCreateView has assigned it.
     */
    private lateinit var fragmentTestHelperBinding: FragmentTestHelperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentTestHelperBinding = FragmentTestHelperBinding.inflate(inflater, container, false)
        return fragmentTestHelperBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragmentTestHelperBinding) {
            viewPager.adapter = TestHelperPagesAdapter(this@TestHelperFragment)
            // The mediator keeps tabs and pages in step once attach is called, and each tab gets
            // empty text.
            TabLayoutMediator(tabLayout, viewPager) { tab, _ ->
                tab.text = ""
            }.attach()
        }
    }

    companion object {
        /**
         * Creates the fragment without any arguments.
         */
        fun newInstance(): TestHelperFragment {
            return TestHelperFragment()
        }
    }
}
