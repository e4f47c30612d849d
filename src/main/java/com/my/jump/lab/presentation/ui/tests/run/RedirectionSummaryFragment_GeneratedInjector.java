/*
 * Single-method contract for injecting dependencies into a RedirectionSummaryFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RedirectionSummaryFragment_GeneratedInjector {
  void injectRedirectionSummaryFragment(RedirectionSummaryFragment redirectionSummaryFragment);
}
