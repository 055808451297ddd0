/*
 * Resolves an ActionPipe of GetUserBooksCommand: get asks janetProvider for Janet, hands it to
 * provideGetUserBooksCommand on the held module, and returns the result after a null check.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetUserBooksCommand;

public final class PipeModule_ProvideGetUserBooksCommandFactory implements Factory<ActionPipe<GetUserBooksCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetUserBooksCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetUserBooksCommand> get() {
    // Each call repeats both the provider lookup and the module call; no pipe is kept here.
    return provideGetUserBooksCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetUserBooksCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetUserBooksCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetUserBooksCommand> provideGetUserBooksCommand(PipeModule instance, Janet janet) {
    // A null pipe fails here with the fixed message, so injection sites never see null.
    return Preconditions.checkNotNull(instance.provideGetUserBooksCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
