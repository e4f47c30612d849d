/*
 * Holds the MyRom being edited, the user's earlier MyRom entries and a pending deletion, and
 * reports progress through a ViewState flow. Use cases run on the IO dispatcher inside
 * viewModelScope, with LOADING set first and SUCCESS set after. A long click stores its target and
 * emits DELETING, and removeMyRom then deletes that entry and reloads the list with notification.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.usecases.CreateMyRom
import com.my.jump.lab.domain.usecases.DeleteMyRom
import com.my.jump.lab.domain.usecases.ReadUserRoms
import com.my.jump.lab.presentation.ui.common.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyRomViewModel @Inject constructor(
    private val createMyRom: CreateMyRom,
    private val readUserRoms: ReadUserRoms,
    private val deleteMyRom: DeleteMyRom
): ViewModel() {

    // Model
    var myRom = MyRom()

    var left = true
    /**
     * Set only by onMyRomLongClicked. If removeMyRom runs first, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myRomToDelete: MyRom
    /**
     * Filled by getPreviousRoms for GlobalSettings.userId and myRom.typeId. It is a plain var, so
     * observers hear of a refresh only through viewState.
     */
    var previousRoms = listOf<MyRom>()

    // ViewState
    private val _viewState = MutableStateFlow(ViewState.INIT)
    val viewState: StateFlow<ViewState> = _viewState

    fun addMyRom() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                createMyRom.invoke(myRom)
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    /**
     * With the default false, the list is refreshed silently and viewState is left unchanged.
     */
    fun getPreviousRoms(withNotification: Boolean = false) {
        viewModelScope.launch {
            if (withNotification) _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                previousRoms = readUserRoms.invoke(GlobalSettings.userId, myRom.typeId)
                if (withNotification) _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun removeMyRom() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteMyRom.invoke(myRomToDelete)
                // This launches a separate coroutine in viewModelScope after the delete returns,
                // so the refreshed list is announced as LOADING and then SUCCESS.
                getPreviousRoms(true)
            }
        }
    }

    fun onMyRomLongClicked(longClickedMyRom: MyRom) : Boolean {
        myRomToDelete = longClickedMyRom
        _viewState.value = ViewState.DELETING
    // Returning true tells the row's long-click listener that the click was consumed.
    return true
}
}
