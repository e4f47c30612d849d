/*
 * Holds the state of a lift-measurement screen. On creation it loads the user's lift templates off
 * the main thread and, if one matches the selected template, builds the current MyLift from it.
 * Click handlers swap the current lift or the lift pending deletion and push DETAIL or DELETING to
 * viewState for the UI to observe. addMyLift then saves the current lift, reporting LOADING and
 * then SUCCESS. It needs myLift to be set first, either by that initial load or by a click.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.CreateMyLift
import com.my.jump.lab.domain.usecases.DeleteMyLift
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.domain.usecases.ReadUserLifts
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyLiftViewModel @Inject constructor(
    private val createMyLift: CreateMyLift,
    internal val readUserLifts: ReadUserLifts,
    internal val deleteMyLift: DeleteMyLift,
    private val readMyLiftTemplates: ReadMyLiftTemplates
) : ViewModel() {

    /**
     * Internal rather than private, so code elsewhere in the module can write the state while
     * viewState exposes it read-only.
     */
    internal val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> get() = _viewState

    var previousFullLifts: List<MyLift> = listOf()
    var previousQuickLifts: List<MyLift> = listOf()
    var myLiftTemplates: List<MyLiftTemplate> = listOf()
    var loadCounter: Int = -1

    lateinit var myLift: MyLift
    lateinit var myLiftToDelete: MyLift
    var load1 = 0.0
    var load2 = 0.0
    var load3 = 0.0
    var load4 = 0.0
    var throw1 = 0.0
    var throw2 = 0.0
    var throw3 = 0.0
    var throw4 = 0.0
    var finalPushoffAccel = 0.0
    // Deceleration of the load once it leaves the hands: gravity's alone
    var friction = App.GRAVITY_ACCELERATION
    var limbMass = 0.0
    var startFrame = 0.0
    var endFrame = 0.0
    var throw0 = 0.0

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher, and the list is kept for later reads.
                myLiftTemplates = readMyLiftTemplates.invoke(GlobalSettings.userId)
                // A lift template of -1 selects the free-mode template by name
                val myLiftTemplate =
                    myLiftTemplates.filter {
                        if (GlobalSettings.liftTemplate == -1)
                            it.name == App.instance.getString(R.string.FREE_MODE)
                        else
                            it.id == GlobalSettings.liftTemplate
                    }
                        .firstOrNull()
                        ?: return@withContext

                myLift = MyLift(
                    typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal,
                    templateId = myLiftTemplate.id,
                    exercise = myLiftTemplate.name,
                    distance = myLiftTemplate.rom,
                    speedRM = myLiftTemplate.v1RM
                )
            }
        }
    }

    fun addMyLift() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                createMyLift(myLift)
                // Set from the IO thread, which MutableStateFlow permits.
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun getPreviousLifts(withNotification: Boolean = false) {
        // Delegates the work to a block built from the notification flag and this view model.
        viewModelScope.launch(block = MyLiftViewModelGetPreviousLiftsClosure(withNotification, this))
    }

    fun removeMyLift() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, MyLiftViewModelRemoveMyLiftClosure1x1(this@MyLiftViewModel))
        }
    }

    /**
     * Returns true so a long-click listener can report the event as handled.
     */
    fun onMyLiftLongClicked(longClickedMyLift: MyLift): Boolean {
        myLiftToDelete = longClickedMyLift
        _viewState.value = ViewState.DELETING
        return true
    }

    fun onMyLiftClicked(clickedMyLift: MyLift): Boolean {
        myLift = clickedMyLift
        _viewState.value = ViewState.DETAIL
        return true
    }
}
