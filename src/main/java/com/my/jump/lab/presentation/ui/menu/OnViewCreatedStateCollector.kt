/*
 * Receives ViewState values from a flow and calls exportCSV on the fragment for each SUCCESS;
 * every other state is ignored, so each SUCCESS emitted causes another export.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

// Exports the CSV once the view state reports success
internal class OnViewCreatedStateCollector<T>(private val exportFragment: ExportDataFragment) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        when (value) {
            ViewState.SUCCESS -> exportFragment.exportCSV()
            else -> {}
        }
    }
}
