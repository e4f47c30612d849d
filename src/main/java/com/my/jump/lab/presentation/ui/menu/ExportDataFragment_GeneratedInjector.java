/*
 * Hilt entry point through which an ExportDataFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface ExportDataFragment_GeneratedInjector {
  void injectExportDataFragment(ExportDataFragment exportDataFragment);
}
