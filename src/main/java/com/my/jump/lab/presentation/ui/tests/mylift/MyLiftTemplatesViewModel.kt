/*
 * Holds the user's lift templates for a list screen and turns UI events into create, read, update
 * and delete use-case calls, reporting progress through a ViewState flow. Click handlers and
 * initMyLiftTemplate pick the current template and set a state such as EDITING, DETAIL or ADDING.
 * addMyLiftTemplate and removeMyLiftTemplate then act on that shared template on the IO dispatcher
 * and reload the list.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.CreateMyLiftTemplate
import com.my.jump.lab.domain.usecases.DeleteMyLiftTemplate
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.domain.usecases.UpdateMyLiftTemplate
import com.my.jump.lab.presentation.ui.common.ViewState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyLiftTemplatesViewModel
@Inject constructor(
    private val createMyLiftTemplate: CreateMyLiftTemplate,
    private val readMyLiftTemplates: ReadMyLiftTemplates,
    private val deleteMyLiftTemplate: DeleteMyLiftTemplate,
    internal val updateMyLiftTemplate: UpdateMyLiftTemplate
) : ViewModel() {

    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.INIT)
    // Set only by initMyLiftTemplate and the two click handlers; reading it before any of them
    // runs throws UninitializedPropertyAccessException.
    lateinit var myLiftTemplate: MyLiftTemplate
    var myLiftTemplates: List<MyLiftTemplate> = listOf()
    val viewState: StateFlow<ViewState> get() = _viewState

    fun addMyLiftTemplate(name: String, rom: Double, v1RM: Double) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                myLiftTemplate.name = name
                // The range of motion is divided by 100, so an entry of 45 is stored as 0.45.
                myLiftTemplate.rom = rom / 100
                myLiftTemplate.v1RM = v1RM
                createMyLiftTemplate(myLiftTemplate)
                // This starts a separate coroutine, so the call returns before the reload has
                // finished.
                getMyLiftTemplates()
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun getMyLiftTemplates() {
        viewModelScope.launch {
            _viewState.value = ViewState.LOADING
            withContext(Dispatchers.IO) {
                // Reads the templates of the user held in GlobalSettings and drops any whose name
                // equals the FREE_MODE string resource.
                myLiftTemplates = readMyLiftTemplates(GlobalSettings.userId).filter {
                    it.name != App.instance.getString(R.string.FREE_MODE)
                }
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun updateMyLiftTemplate(rom: Double, v1RM: Double) {
        viewModelScope.launch {
            withContext(
                Dispatchers.IO,
                MyLiftTemplatesViewModelUpdateMyLiftTemplateClosure1x1(this@MyLiftTemplatesViewModel, rom, v1RM)
            )
        }
    }

    fun removeMyLiftTemplate() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // DELETING is set before the delete runs, so observers can react while it is in
                // progress.
                _viewState.value = ViewState.DELETING
                deleteMyLiftTemplate(myLiftTemplate)
                getMyLiftTemplates()
                _viewState.value = ViewState.SUCCESS
            }
        }
    }

    fun onMyLiftTemplateLongClicked(longClickedMyLiftTemplate: MyLiftTemplate): Boolean {
        myLiftTemplate = longClickedMyLiftTemplate
        _viewState.value = ViewState.EDITING
        return true
    }

    fun onMyLiftTemplateClicked(clickedMyLiftTemplate: MyLiftTemplate): Boolean {
        myLiftTemplate = clickedMyLiftTemplate
        // The chosen template's id is also stored in GlobalSettings.
        GlobalSettings.liftTemplate = myLiftTemplate.id
        _viewState.value = ViewState.DETAIL
        return true
    }

    fun resetState() {
        _viewState.value = ViewState.SUCCESS
    }

    fun initMyLiftTemplate() {
        // A new template gets id 0, the current user's id and the ordinal of
        // MYLIFT_TEMPLATE_CUSTOM; addMyLiftTemplate fills in its name, range of motion and v1RM
        // later.
        myLiftTemplate = MyLiftTemplate(
            0,
            GlobalSettings.userId,
            Test.MYLIFT_TEMPLATE_CUSTOM.ordinal
        )
        _viewState.value = ViewState.ADDING
    }
}
