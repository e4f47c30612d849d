/*
 * Single-method contract for injecting dependencies into a RedirectionActivity instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RedirectionActivity_GeneratedInjector {
  void injectRedirectionActivity(RedirectionActivity redirectionActivity);
}
