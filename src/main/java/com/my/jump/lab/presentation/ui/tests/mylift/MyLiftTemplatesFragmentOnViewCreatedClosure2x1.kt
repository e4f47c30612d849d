/*
 * Turns each emitted ViewState into the fragment's next action. DETAIL refreshes history
 * fragments, shows a ROM alert, or resets state and then records or loads a video. ADDING and
 * EDITING call modifyMyLiftTemplate, SUCCESS rebuilds the list adapter, and other states are
 * ignored.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.preference.PreferenceManager

import com.my.jump.lab.App
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.Utils

import kotlinx.coroutines.flow.FlowCollector

internal class MyLiftTemplatesFragmentOnViewCreatedClosure2x1(
    private val fragment: MyLiftTemplatesFragment,
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        when (value) {
            ViewState.DETAIL -> {
                // The cast requires the fragment to be hosted by MainActivity; any other host
                // throws ClassCastException.
                val activity = fragment.requireActivity() as MainActivity
                // With the history tab selected, only the history fragments are refreshed and no
                // video step runs.
                if (activity.isHistoryTabSelected()) {
                    activity.updateHistoryFragments(Test.MYLIFT_TEMPLATE)
                    return
                }
                // Without the video recording mode a ROM value is required before loading a video
                if (!PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean(
                        "settings.test.mylift.mode",
                        Utils.isHighestPerformanceDevice() == true
                    ) &&
                    fragment.myLiftTemplatesViewModel.myLiftTemplate.rom == 0.0
                ) {
                    // Returning here skips resetState, so the view model state is left unchanged
                    // while the alert is shown.
                    fragment.showROMAlert()
                    return
                }
                fragment.myLiftTemplatesViewModel.resetState()
                // The default is true only when isHighestPerformanceDevice() returns true; a null
                // result counts as false.
                if (PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean(
                        "settings.test.mylift.mode",
                        Utils.isHighestPerformanceDevice() == true
                    )
                ) {
                    (fragment.requireActivity() as MainActivity).recordVideo()
                } else {
                    // Reached only with the preference off, which the earlier check allows only
                    // when rom is non-zero.
                    fragment.loadVideo()
                }
            }
            ViewState.ADDING, ViewState.EDITING -> {
                fragment.modifyMyLiftTemplate()
            }
            ViewState.SUCCESS -> {
                // A new adapter is built on every SUCCESS from the templates the view model holds
                // at that moment.
                fragment.fragmentMyLiftTemplatesBinding.myLiftTemplatesRecycler.adapter = MyLiftTemplatesAdapter(
                    fragment.myLiftTemplatesViewModel.myLiftTemplates,
                    fragment.myLiftTemplatesViewModel::onMyLiftTemplateClicked,
                    fragment.myLiftTemplatesViewModel::onMyLiftTemplateLongClicked,
                )
            }
            else -> {}
        }
    }
}
