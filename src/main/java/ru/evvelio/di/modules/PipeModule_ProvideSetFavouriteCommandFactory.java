/*
 * Resolves an ActionPipe of SetFavoriteCommand by calling the module's provideSetFavouriteCommand
 * with a Janet taken from janetProvider and refusing a null return.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SetFavoriteCommand;

public final class PipeModule_ProvideSetFavouriteCommandFactory implements Factory<ActionPipe<SetFavoriteCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetFavouriteCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SetFavoriteCommand> get() {
    // Janet is fetched fresh each time, then the module is asked again; no pipe is cached in this
    // factory.
    return provideSetFavouriteCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSetFavouriteCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetFavouriteCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SetFavoriteCommand> provideSetFavouriteCommand(PipeModule instance, Janet janet) {
    // Fails with the fixed message when the module returns null.
    return Preconditions.checkNotNull(instance.provideSetFavouriteCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
