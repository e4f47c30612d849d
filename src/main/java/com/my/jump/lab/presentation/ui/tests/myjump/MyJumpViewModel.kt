/*
 * Keeps the jump being recorded or viewed, the list of earlier jumps and a ViewState flow that the
 * UI observes. addMyJump, getPreviousJumps and removeMyJump run their use cases on the IO
 * dispatcher inside viewModelScope and move the state from LOADING to SUCCESS. The click handlers
 * only pick a jump and emit DETAIL or DELETING, and removeMyJump deletes the jump picked by the
 * long click.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.usecases.CreateMyJump
import com.my.jump.lab.domain.usecases.DeleteMyJump
import com.my.jump.lab.domain.usecases.ReadUserJumps
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyJumpViewModel @Inject constructor(
    private val createMyJump: CreateMyJump,
    private val readUserJumps: ReadUserJumps,
    private val deleteMyJump: DeleteMyJump
) : ViewModel() {

    /**
     * Set by onMyJumpLongClicked; calling removeMyJump before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myJumpToDelete: MyJump
    private val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Data variables
     */
    var myJump: MyJump = MyJump()
    var previousJumps = emptyList<MyJump>()
    var loadCounter: Int = -1
    var currentPage: Int = 0
    var contactFrame1 = 0.0
    var contactFrame2 = 0.0
    var takeOffFrame = 0.0
    var takeOffFrame2 = 0.0
    var endFrame = 0.0
    var endFrame2 = 0.0
    var jumpDistanceInPixels = 0.0
    var marksDistanceInCm = 0.0
    var marksDistanceInPixels = 0.0

    fun addMyJump() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                createMyJump.invoke(myJump = myJump)
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    /**
     * A false flag reloads the list silently; true wraps the load in LOADING and SUCCESS.
     */
    fun getPreviousJumps(withNotification: Boolean = false) {
        viewModelScope.launch {
            if (withNotification) {
                _viewState.value = ViewState.LOADING
            }
            withContext(Dispatchers.IO) {
                // Filters by the global user id and myJump's type, so myJump must hold the right
                // test type before this runs.
                previousJumps = readUserJumps.invoke(userId = GlobalSettings.userId, testId = myJump.typeId)
                if (withNotification) {
                    _viewState.value = ViewState.SUCCESS
                }
            }
        }
    }

    fun removeMyJump() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteMyJump.invoke(myJumpToDelete)
                // Starts a separate coroutine, so this returns at once; the SUCCESS emitted by
                // that reload tells observers the list has changed.
                getPreviousJumps(true)
            }
        }
    }

    fun onMyJumpLongClicked(longClickedMyJump: MyJump): Boolean {
        myJumpToDelete = longClickedMyJump
        _viewState.value = ViewState.DELETING
        // Returning true marks the long click as consumed.
        return true
    }

    fun onMyJumpClicked(clickedMyJump: MyJump): Boolean {
        myJump = clickedMyJump
        _viewState.value = ViewState.DETAIL
        return true
    }
}
