/*
 * Holds a Nordics test screen's data and reports progress through viewState. addNordics saves the
 * nordics being edited, and getPreviousNordics loads the current user's earlier results of the
 * same typeId into previousNordics. Deletion takes two steps: onNordicsLongClicked records the
 * target and emits DELETING, then removeNordics deletes it and reloads with notification.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Nordics
import com.my.jump.lab.domain.usecases.CreateNordics
import com.my.jump.lab.domain.usecases.DeleteNordics
import com.my.jump.lab.domain.usecases.ReadUserNordics
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NordicsViewModel @Inject constructor(
    private val createNordics: CreateNordics,
    private val readUserNordics: ReadUserNordics,
    private val deleteNordics: DeleteNordics
) : ViewModel() {

    /**
     * Set only by onNordicsLongClicked; calling removeNordics before it throws, because the
     * property is lateinit.
     */
    lateinit var nordicsToDelete: Nordics
    private val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Data variables
     */
    var nordics: Nordics = Nordics()
    var left = true
    var previousNordics = emptyList<Nordics>()

    fun addNordics() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                createNordics.invoke(nordics = nordics)
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    /**
     * previousNordics is not observable, so the UI learns of a new list only from the SUCCESS
     * emitted when withNotification is true.
     */
    fun getPreviousNordics(withNotification: Boolean = false) {
        viewModelScope.launch {
            if (withNotification) {
                _viewState.value = ViewState.LOADING
            }
            withContext(Dispatchers.IO) {
                previousNordics = readUserNordics.invoke(userId = GlobalSettings.userId, testId = nordics.typeId)
                if (withNotification) {
                    _viewState.value = ViewState.SUCCESS
                }
            }
        }
    }

    fun removeNordics() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteNordics.invoke(nordicsToDelete)
                // Starts a separate coroutine in viewModelScope, so the reload runs after the
                // delete has returned.
                getPreviousNordics(true)
            }
        }
    }

    fun onNordicsLongClicked(longClickedNordics: Nordics): Boolean {
        nordicsToDelete = longClickedNordics
        _viewState.value = ViewState.DELETING
        // Returning true tells the caller the long click was consumed.
        return true
    }

}
