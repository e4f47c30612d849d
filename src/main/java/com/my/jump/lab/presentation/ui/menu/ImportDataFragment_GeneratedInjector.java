/*
 * Hilt entry point through which an ImportDataFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface ImportDataFragment_GeneratedInjector {
  void injectImportDataFragment(ImportDataFragment importDataFragment);
}
