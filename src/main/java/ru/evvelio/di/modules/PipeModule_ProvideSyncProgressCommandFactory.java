/*
 * Supplies the ActionPipe for SyncProgressCommand. get() resolves a Janet from its provider each
 * time and passes it with the PipeModule to the static provide method, which calls the module and
 * throws on a null pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SyncProgressCommand;

public final class PipeModule_ProvideSyncProgressCommandFactory implements Factory<ActionPipe<SyncProgressCommand>> {
  private final PipeModule module;

  /**
   * Kept as a provider rather than a Janet, so resolution waits until get() is called.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSyncProgressCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SyncProgressCommand> get() {
    return provideSyncProgressCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSyncProgressCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSyncProgressCommandFactory(module, janetProvider);
  }

  /**
   * Usable directly with a known module and Janet, bypassing the provider.
   */
  public static ActionPipe<SyncProgressCommand> provideSyncProgressCommand(PipeModule instance,
      Janet janet) {
    return Preconditions.checkNotNull(instance.provideSyncProgressCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
