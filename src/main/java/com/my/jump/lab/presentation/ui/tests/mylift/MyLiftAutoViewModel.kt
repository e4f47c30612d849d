/*
 * Holds the screen state for automatically tracked lifts: the previous lifts split into three
 * lists, the templates, the selected lift, and arrays of live and processed tracking values. Data
 * operations run as coroutines in viewModelScope, and most switch their work to Dispatchers.IO.
 * Progress is published through a StateFlow of ViewState. The click handlers store the chosen lift
 * first and then set DETAIL or DELETING, so anything reacting to that state can already read the
 * stored lift.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.domain.usecases.CreateMyLiftAuto
import com.my.jump.lab.domain.usecases.DeleteMyLiftAuto
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.domain.usecases.ReadUserAutoLifts
import com.my.jump.lab.domain.usecases.UpdateMyLiftAuto
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyLiftAutoViewModel @Inject constructor(
    internal val createMyLiftAuto: CreateMyLiftAuto,
    internal val readUserAutoLifts: ReadUserAutoLifts,
    internal val deleteMyLiftAuto: DeleteMyLiftAuto,
    internal val updateMyLiftAuto: UpdateMyLiftAuto,
    internal val readMyLiftTemplates: ReadMyLiftTemplates
) : ViewModel() {

    /**
     * Only this class and its module write the state. The UI collects viewState, a read-only view
     * of the same flow that starts at INIT and replays the latest value to each new collector.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.INIT)
    val viewState: StateFlow<ViewState> = _viewState

    /** AutoLifts **/
    var previousFullAutoLifts: List<MyLiftAuto> = emptyList()
    var previousQuickAutoLifts: List<MyLiftAuto> = emptyList()
    var previousFreeAutoLifts: List<MyLiftAuto> = emptyList()
    var myLiftTemplates: List<MyLiftTemplate> = emptyList()

    /** Single AutoLift info **/
    lateinit var myLiftAuto: MyLiftAuto
    /**
     * Reading this before onMyLiftAutoLongClicked assigns it throws
     * UninitializedPropertyAccessException; the same holds for myLiftAuto and onMyLiftAutoClicked.
     */
    lateinit var myLiftAutoToDelete: MyLiftAuto
    var loadCounter = -1
    var weightLifted1 = 0.0
    var weightLifted2 = 0.0
    var weightLifted3 = 0.0
    var weightLifted4 = 0.0
    var trackingFps: Double = 0.0

    /** Live data registration **/
    var liveMaxIndices: Array<Int> = arrayOf()
    var liveMinIndices: Array<Int> = arrayOf()
    var liveMeanVelocities: Array<Double> = arrayOf()
    var liveMeanRoms: Array<Double> = arrayOf()
    var liveMaxs: Array<Double> = arrayOf()
    var liveMins: Array<Double> = arrayOf()
    var liveV1 = 0.0
    var velocityLosses: Array<Double> = arrayOf()
    var maxs: Array<Double> = arrayOf()
    var mins: Array<Double> = arrayOf()
    var maxDisplacement: Double = 0.0
    var minDisplacement: Double = 0.0
    var maxDetected = false
    var minDetected = false

    var rmaxs: Array<Double> = arrayOf()
    var rmins: Array<Double> = arrayOf()
    var rvelocities = arrayOf<Double>()
    var rroms = arrayOf<Double>()
    var rmaxDisplacement: Double = 0.0
    var rminDisplacement: Double = 0.0
    var rmaxIndices = arrayOf<Int>()
    var rminIndices = arrayOf<Int>()
    var rmaxDetected = false
    var rminDetected = false
    var rvl = 0.0

    var forceArray: Array<Double> = arrayOf()
    var powerArray: Array<Double> = arrayOf()
    var accelArray: Array<Double> = arrayOf()
    var xCorrectedArray: Array<Double> = arrayOf()
    var lowPassXArray: Array<Double> = arrayOf()

    /**
     * Coroutines started in viewModelScope are cancelled when the ViewModel is cleared, so this
     * load stops if the screen goes away first.
     */
    init {
        // Initial load runs on the IO dispatcher once all state is set up
        viewModelScope.launch {
            withContext(Dispatchers.IO, MyLiftAutoViewModelClosure1x1(this@MyLiftAutoViewModel))
        }
    }

    /**
     * Clears the live values, the r-prefixed velocity, ROM and displacement values and the force,
     * power and acceleration arrays. rmaxs, rmins, rmaxIndices, rminIndices, xCorrectedArray,
     * lowPassXArray, the weights and loadCounter keep their values.
     */
    fun resetData() {
        trackingFps = 0.0
        liveMaxIndices = arrayOf()
        liveMinIndices = arrayOf()
        liveMeanVelocities = arrayOf()
        liveMeanRoms = arrayOf()
        liveMaxs = arrayOf()
        liveMins = arrayOf()
        liveV1 = 0.0
        velocityLosses = arrayOf()
        maxs = arrayOf()
        mins = arrayOf()
        maxDisplacement = 0.0
        minDisplacement = 0.0
        maxDetected = false
        minDetected = false

        rvelocities = arrayOf()
        rroms = arrayOf()
        rmaxDisplacement = 0.0
        rminDisplacement = 0.0
        rmaxDetected = false
        rminDetected = false
        rvl = 0.0

        forceArray = arrayOf()
        powerArray = arrayOf()
        accelArray = arrayOf()

        // Throws if no lift has been assigned yet, so call this only after onMyLiftAutoClicked.
        myLiftAuto.resetData()
    }

    fun addMyLiftAuto() {
        viewModelScope.launch {
            // LOADING is set on the main thread before the switch to IO, so observers see it
            // before the work starts.
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO, MyLiftAutoViewModelAddMyLiftAutoClosure1x1(this@MyLiftAutoViewModel))
        }
    }

    fun getPreviousAutoLifts(withNotification: Boolean = false) {
        // Unlike the other operations, this launches the block directly on viewModelScope's main
        // dispatcher with no IO switch here. withNotification is handed on to the block unchanged.
        viewModelScope.launch(block = MyLiftAutoViewModelGetPreviousAutoLiftsClosure(withNotification, this))
    }

    fun removeMyLiftAuto() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, MyLiftAutoViewModelRemoveMyLiftAutoClosure1x1(this@MyLiftAutoViewModel))
        }
    }

    fun updateMyLiftAuto() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, MyLiftAutoViewModelUpdateMyLiftAutoClosure1x1(this@MyLiftAutoViewModel))
        }
    }

    fun onMyLiftAutoLongClicked(longClickedMyLiftAuto: MyLiftAuto): Boolean {
        // The target is stored before DELETING is emitted, so a collector reacting to DELETING
        // finds it set.
        myLiftAutoToDelete = longClickedMyLiftAuto
        _viewState.value = ViewState.DELETING
        // Returning true marks the long click as consumed, as Android long-click listeners expect.
        return true
    }

    fun onMyLiftAutoClicked(clickedMyLiftAuto: MyLiftAuto): Boolean {
        myLiftAuto = clickedMyLiftAuto
        _viewState.value = ViewState.DETAIL
        return true
    }
}
