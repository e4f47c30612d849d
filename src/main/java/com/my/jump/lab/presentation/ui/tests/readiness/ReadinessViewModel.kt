/*
 * Holds the readiness screen's data and reports progress through one ViewState flow, with store
 * calls run on Dispatchers.IO inside viewModelScope. The view edits readiness and calls
 * addReadiness to store it. getPreviousReadinesses loads the current user's entries into
 * previousReadinesses. Deleting takes two steps: onReadinessLongClicked records the entry and
 * emits DELETING, then removeReadiness deletes it and reloads the list with notification.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Readiness
import com.my.jump.lab.domain.usecases.CreateReadiness
import com.my.jump.lab.domain.usecases.DeleteReadiness
import com.my.jump.lab.domain.usecases.ReadUserReadinesses
import com.my.jump.lab.presentation.ui.common.ViewState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ReadinessViewModel @Inject constructor(
    private val createReadiness: CreateReadiness,
    private val readUserReadinesses: ReadUserReadinesses,
    private val deleteReadiness: DeleteReadiness
) : ViewModel() {

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> = _viewState

    var readiness = Readiness()
    var previousReadinesses = emptyList<Readiness>()
    lateinit var readinessToDelete: Readiness

    fun addReadiness() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                createReadiness(readiness)
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    /**
     * Without notification the list is replaced silently and the state stays as it was, so
     * observers of viewState see no change.
     */
    fun getPreviousReadinesses(withNotification: Boolean = false) {
        viewModelScope.launch {
            if (withNotification) {
                _viewState.value = ViewState.LOADING
            }
            withContext(Dispatchers.IO) {
                previousReadinesses = readUserReadinesses(GlobalSettings.userId)
                if (withNotification) {
                    _viewState.value = ViewState.SUCCESS
                }
            }
        }
    }

    /**
     * onReadinessLongClicked must have run first, or reading readinessToDelete throws. The reload
     * starts its own coroutine, so its LOADING and SUCCESS come after the deletion.
     */
    fun removeReadiness() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteReadiness(readinessToDelete)
                getPreviousReadinesses(true)
            }
        }
    }

    fun onReadinessLongClicked(longClickedReadiness: Readiness): Boolean {
        readinessToDelete = longClickedReadiness
        _viewState.value = ViewState.DELETING
        return true
    }
}
