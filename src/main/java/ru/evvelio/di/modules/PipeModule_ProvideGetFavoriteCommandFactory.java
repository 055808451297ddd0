/*
 * Resolves an ActionPipe of GetFavoriteCommand for injection by pulling Janet from the provider
 * and calling provideGetFavoriteCommand on the held module, then rejecting a null return.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetFavoriteCommand;

public final class PipeModule_ProvideGetFavoriteCommandFactory implements Factory<ActionPipe<GetFavoriteCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetFavoriteCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetFavoriteCommand> get() {
    return provideGetFavoriteCommand(module, janetProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores both arguments, so nothing runs until get is
   * called.
   */
  public static PipeModule_ProvideGetFavoriteCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetFavoriteCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetFavoriteCommand> provideGetFavoriteCommand(PipeModule instance, Janet janet) {
    // Static, so the pipe can be built from a module and a Janet without a factory object.
    return Preconditions.checkNotNull(instance.provideGetFavoriteCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
