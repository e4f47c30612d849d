/*
 * Loads one category of a user's saved test records per call and keeps loaded records in the
 * public list fields for the export screen. Every loader first sets the shared view state to
 * LOADING, then does its work on the IO dispatcher inside viewModelScope, so the work stops when
 * the view model is cleared. All loaders report through the same state flow, so overlapping calls
 * share one LOADING/SUCCESS signal rather than one per category.
 */
package com.my.jump.lab.presentation.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.model.tests.Nordics
import com.my.jump.lab.domain.model.tests.Readiness
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadUserAutoLifts
import com.my.jump.lab.domain.usecases.ReadUserJumps
import com.my.jump.lab.domain.usecases.ReadUserLifts
import com.my.jump.lab.domain.usecases.ReadUserNordics
import com.my.jump.lab.domain.usecases.ReadUserReadinesses
import com.my.jump.lab.domain.usecases.ReadUserRoms
import com.my.jump.lab.domain.usecases.ReadUserRuns
import com.my.jump.lab.presentation.ui.common.ViewState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each constructor argument is a read use case for one record category.
 */
class ExportDataViewModel @Inject constructor(
    internal val readUserReadinesses: ReadUserReadinesses,
    internal val readUserRoms: ReadUserRoms,
    internal val readUserNordics: ReadUserNordics,
    internal val readUserJumps: ReadUserJumps,
    internal val readUserLifts: ReadUserLifts,
    internal val readUserAutoLifts: ReadUserAutoLifts,
    internal val readUserRuns: ReadUserRuns
) : ViewModel() {

    /**
     * Mutable backing flow that starts at INIT; viewState exposes it read-only as a StateFlow, so
     * a new collector first receives the latest value.
     */
    internal val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Reading this before it is assigned makes Kotlin throw UninitializedPropertyAccessException;
     * none of this class's methods assign it.
     */
    lateinit var selectedTest: Test

    var readinesses: List<Readiness> = emptyList()
    /**
     * roms is the only mutable list here; the other fields are read-only lists that are replaced
     * as a whole.
     */
    var roms: MutableList<MyRom> = ArrayList()
    var nordics: List<Nordics> = emptyList()
    var jumps: List<MyJump> = emptyList()
    var lifts: List<MyLift> = emptyList()
    var autoLifts: List<MyLiftAuto> = emptyList()
    var runs: List<Run> = emptyList()

    fun getUserReadinesses(withNotification: Boolean = false) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            // The launched coroutine suspends here until the block passed with this view model
            // finishes on Dispatchers.IO.
            withContext(Dispatchers.IO, ExportDataViewModelGetUserReadinessesClosure1x1(this@ExportDataViewModel))
        }
    }

    fun getUserRoms(withNotification: Boolean = false) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO, ExportDataViewModelGetUserRomsClosure1x1(this@ExportDataViewModel))
        }
    }

    fun getUserNordics(withNotification: Boolean = false, test: Test) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            // Unlike the readiness and ROM loaders, this one also passes the chosen test along
            // with the view model.
            withContext(Dispatchers.IO, ExportDataViewModelGetUserNordicsClosure1x1(this@ExportDataViewModel, test))
        }
    }

    fun getUserJumps(withNotification: Boolean = false, test: Test) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO, ExportDataViewModelGetUserJumpsClosure1x1(this@ExportDataViewModel, test))
        }
    }

    fun getUserLifts(test: Test) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO, ExportDataViewModelGetUserLiftsClosure1x1(this@ExportDataViewModel, test))
        }
    }

    fun getUserAutoLifts(test: Test) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                // The test's enum position is the query key, so the first Test constant is sent as
                // 0 and the second as 1; reordering the enum changes which records are read.
                autoLifts = readUserAutoLifts(GlobalSettings.userId, test.ordinal)
                // Setting the value from the IO thread is allowed for MutableStateFlow; an
                // exception thrown by the read skips this line.
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun getUserRuns(test: Test) {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            // Argument order differs from the other loaders: the test comes first, then the view
            // model.
            withContext(Dispatchers.IO, ExportDataViewModelGetUserRunsClosure1x1(test, this@ExportDataViewModel))
        }
    }
}
