/*
 * Supplies a LocalDataSource on request by forwarding to the held DataModule's
 * provideLocalDataSource, so every get() asks the module again; this class keeps no instance of
 * its own.
 */
package com.my.jump.lab.data;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final DataModule module;

  public DataModule_ProvideLocalDataSourceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public LocalDataSource get() {
    return provideLocalDataSource(module);
  }

  public static DataModule_ProvideLocalDataSourceFactory create(DataModule module) {
    return new DataModule_ProvideLocalDataSourceFactory(module);
  }

  public static LocalDataSource provideLocalDataSource(DataModule instance) {
    // A null from the module is rejected here with a NullPointerException instead of being handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource());
  }
}
