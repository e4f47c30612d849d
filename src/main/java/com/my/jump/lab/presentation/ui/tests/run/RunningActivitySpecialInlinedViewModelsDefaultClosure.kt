/*
 * Returns the activity's default ViewModel factory, read from the activity each time it is invoked
 * rather than captured at construction.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RunningActivitySpecialInlinedViewModelsDefaultClosure(
  private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
