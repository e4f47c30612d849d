/*
 * Interface with one method that takes a MyLiftTemplatesFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftTemplatesFragment_GeneratedInjector {
  void injectMyLiftTemplatesFragment(MyLiftTemplatesFragment myLiftTemplatesFragment);
}
