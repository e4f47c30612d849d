/*
 * Loads the user's lift templates into the view model, picks the one matching the stored
 * liftTemplate setting, and builds a fresh myLiftAuto from that template and the selected test.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.Test

import kotlinx.coroutines.CoroutineScope

internal class MyLiftAutoViewModelClosure1x1(
    private val model: MyLiftAutoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            myLiftTemplates = readMyLiftTemplates(GlobalSettings.userId)

            // No template selected (-1) means the free mode template is used
            val templates = myLiftTemplates.filter { template ->
                if (GlobalSettings.liftTemplate == -1) {
                    template.name == App.instance.getString(R.string.FREE_MODE)
                } else {
                    template.id == GlobalSettings.liftTemplate
                }
            }

            // With no matching template the block returns early, so myLiftAuto keeps its old value
            // even though myLiftTemplates has already been replaced.
            val template = if (templates.isNotEmpty()) templates.first() else return
            // Enum valueOf throws IllegalArgumentException when selectedTest names no Test
            // constant.
            val s = Test.valueOf(GlobalSettings.selectedTest)

            // typeId stores the test's enum ordinal rather than its name.
            myLiftAuto = MyLiftAuto(
                typeId = s.ordinal,
                templateId = template.id,
                exercise = template.name,
                speedRM = template.v1RM,
            )
        }
    }
}
