/*
 * Supplies an ActionPipe of GetCachedDataCommand to Dagger: get takes a Janet from the injected
 * provider and hands it to the module's provideGetCachedDataCommand, and that result is
 * null-checked before it is returned.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetCachedDataCommand;

public final class PipeModule_ProvideGetCachedDataCommandFactory implements Factory<ActionPipe<GetCachedDataCommand>> {
  private final PipeModule module;

  /**
   * Read on each get call, so whether the same Janet is reused depends on the provider passed in.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetCachedDataCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetCachedDataCommand> get() {
    return provideGetCachedDataCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetCachedDataCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetCachedDataCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetCachedDataCommand> provideGetCachedDataCommand(PipeModule instance, Janet janet) {
    // A null pipe from the module stops here with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetCachedDataCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
