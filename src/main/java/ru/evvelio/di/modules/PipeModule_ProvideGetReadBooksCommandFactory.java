/*
 * Hands Dagger an ActionPipe of GetReadBooksCommand: each get obtains Janet from janetProvider,
 * calls the module's provideGetReadBooksCommand with it, and returns the checked result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetReadBooksCommand;

public final class PipeModule_ProvideGetReadBooksCommandFactory implements Factory<ActionPipe<GetReadBooksCommand>> {
  private final PipeModule module;

  /**
   * Not resolved in the constructor; Janet is requested at get time, so building this factory does
   * not touch the provider.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetReadBooksCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetReadBooksCommand> get() {
    return provideGetReadBooksCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetReadBooksCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetReadBooksCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetReadBooksCommand> provideGetReadBooksCommand(PipeModule instance, Janet janet) {
    // Fails with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGetReadBooksCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
