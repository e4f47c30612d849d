/*
 * Reloads the user's previous full, quick and free auto lifts into the view model. The full and
 * quick lists keep only lifts whose templateId equals the selected liftTemplate, while the free
 * list keeps only lifts of the free mode template. When withNotification is set, viewState becomes
 * LOADING before the reads and SUCCESS after them.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MyLiftAutoViewModelGetPreviousAutoLiftsClosure(
    private val withNotification: Boolean,
    private val model: MyLiftAutoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            if (withNotification) {
                _viewState.value = ViewState.LOADING
            }

            // Every read and assignment below runs inside this IO context, including the final
            // SUCCESS assignment.
            withContext(Dispatchers.IO) {

                println("MyLiftAutoViewModel liftTemplate: ${GlobalSettings.liftTemplate}")

                val fullList = readUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_FULL_AUTO.ordinal).filter {
                    it.templateId == GlobalSettings.liftTemplate
                }
                previousFullAutoLifts = fullList

                val quickList = readUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_QUICK_AUTO.ordinal).filter {
                    it.templateId == GlobalSettings.liftTemplate
                }
                previousQuickAutoLifts = quickList

                // Free lifts always belong to the free mode template (read here too if the view model's
                // own loading of the templates, started with it, hasn't ended yet)
                if (myLiftTemplates.isEmpty()) myLiftTemplates = readMyLiftTemplates(GlobalSettings.userId)
                val freeList = readUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_FREE_AUTO.ordinal).filter {
                    // first throws NoSuchElementException when no template carries the free mode
                    // name. The lookup repeats for each free lift and never runs when there are
                    // none.
                    val template =
                        myLiftTemplates.first { template -> template.name == App.instance.getString(R.string.FREE_MODE) }
                    it.templateId == template.id
                }
                previousFreeAutoLifts = freeList

                if (withNotification) {
                    _viewState.value = ViewState.SUCCESS
                }
            }
        }
    }
}
