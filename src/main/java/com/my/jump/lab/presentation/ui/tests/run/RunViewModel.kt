/*
 * Keeps the run on screen and the earlier runs of the history screens, and tells those screens
 * what to show through a ViewState flow. Tap and long-press handlers store a run and set DETAIL or
 * DELETING at once, on the caller's thread. addRun, removeRun and updateRun launch on
 * viewModelScope and do their work on Dispatchers.IO through closure objects that are given this
 * view model. getPreviousRuns instead passes its flag and this view model to a closure that runs
 * as the coroutine itself. Coroutines launched here are cancelled when the view model is cleared.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.usecases.CreateRun
import com.my.jump.lab.domain.usecases.DeleteRun
import com.my.jump.lab.domain.usecases.ReadUserRuns
import com.my.jump.lab.domain.usecases.UpdateRun
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RunViewModel @Inject constructor(
    internal val createRun: CreateRun,
    internal val readUserRuns: ReadUserRuns,
    internal val deleteRun: DeleteRun,
    internal val updateRun: UpdateRun
) : ViewModel() {

    /**
     * Set only by onRunLongClicked and setRunToDelete; as it is lateinit, reading it before either
     * has run throws.
     */
    lateinit var runToDelete: Run
    /**
     * StateFlow ignores a value equal to the current one, so setting DELETING while already
     * DELETING shows no second dialog; callers move the state elsewhere first.
     */
    internal val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Data variables
     */
    var run: Run = Run()
    /**
     * The history list shows this reversed each time the state becomes SUCCESS.
     */
    var previousRuns = emptyList<Run>()

    /**
     * Marks and intermediate values of the running test (not stored)
     */
    var contactLeft1 = 0.0
    var contactLeft2 = 0.0
    var contactLeft3 = 0.0
    var contactLeft4 = 0.0
    var contactLeft5 = 0.0
    var contactRight1 = 0.0
    var contactRight2 = 0.0
    var contactRight3 = 0.0
    var contactRight4 = 0.0
    var takeOffLeft1 = 0.0
    var takeOffLeft2 = 0.0
    var takeOffLeft3 = 0.0
    var takeOffLeft4 = 0.0
    var takeOffRight1 = 0.0
    var takeOffRight2 = 0.0
    var takeOffRight3 = 0.0
    var takeOffRight4 = 0.0
    var speedKm = 0.0
    var sdContactTimeLeft = 0.0
    var sdContactTimeRight = 0.0
    var sdFlightTimeLeft = 0.0
    var sdFlightTimeRight = 0.0
    var frequencyLeft = 0.0
    var frequencyRight = 0.0
    var sdFrequencyLeft = 0.0
    var sdFrequencyRight = 0.0
    var fMaxLeft = 0.0
    var fMaxLeft1 = 0.0
    var fMaxLeft2 = 0.0
    var fMaxLeft3 = 0.0
    var fMaxLeft4 = 0.0
    var sdFmaxLeft = 0.0
    var averageFmaxLeft = 0.0
    var cvFmaxLeft = 0.0
    var fMaxRight = 0.0
    var fMaxRight1 = 0.0
    var fMaxRight2 = 0.0
    var fMaxRight3 = 0.0
    var fMaxRight4 = 0.0
    var sdFmaxRight = 0.0
    var averageFmaxRight = 0.0
    var cvFmaxRight = 0.0
    var deltaZLeft = 0.0
    var deltaZRight = 0.0
    var sdDeltaZLeft = 0.0
    var sdDeltaZRight = 0.0
    var deltaLLeft = 0.0
    var deltaLLeft1 = 0.0
    var deltaLLeft2 = 0.0
    var deltaLLeft3 = 0.0
    var deltaLLeft4 = 0.0
    var sdDeltaLLeft = 0.0
    var averageDeltaLLeft = 0.0
    var cvDeltaLLeft = 0.0
    var deltaLRight = 0.0
    var deltaLRight1 = 0.0
    var deltaLRight2 = 0.0
    var deltaLRight3 = 0.0
    var deltaLRight4 = 0.0
    var sdDeltaLRight = 0.0
    var averageDeltaLRight = 0.0
    var cvDeltaLRight = 0.0
    var fMaxBwLeft = 0.0
    var fMaxBwRight = 0.0
    var sdFmaxBwLeft = 0.0
    var sdFmaxBwRight = 0.0
    var stiffnessPLeft = 0.0
    var stiffnessPRight = 0.0
    var sdStiffnessPLeft = 0.0
    var sdStiffnessPRight = 0.0

    /**
     * LOADING is set before the switch to the IO dispatcher, so the screen changes before the work
     * starts.
     */
    fun addRun() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO, RunViewModelAddRunClosure1x1(this@RunViewModel))
        }
    }

    fun getPreviousRuns(withNotification: Boolean = false) {
        viewModelScope.launch(block = RunViewModelGetPreviousRunsClosure(withNotification, this))
    }

    /**
     * Unlike addRun, no LOADING state is set here.
     */
    fun removeRun() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, RunViewModelRemoveRunClosure1x1(this@RunViewModel))
        }
    }

    fun updateRun() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, RunViewModelUpdateRunClosure1x1(this@RunViewModel))
        }
    }

    /**
     * The run is stored before the state changes, so a collector of DETAIL already reads the
     * tapped run; always returns true.
     */
    fun onRunClicked(clickedRun: Run): Boolean {
        run = clickedRun
        _viewState.value = ViewState.DETAIL
        return true
    }

    fun onRunLongClicked(longClickedRun: Run): Boolean {
        runToDelete = longClickedRun
        _viewState.value = ViewState.DELETING
        return true
    }

    fun selectRun(selectedRun: Run): Boolean = onRunClicked(selectedRun)

    /**
     * Stores the run without changing the state, so no confirmation dialog follows.
     */
    fun setRunToDelete(selectedRun: Run): Boolean {
        runToDelete = selectedRun
        return true
    }

}
