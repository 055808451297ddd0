/*
 * Provides an ActionPipe of HTMLCommand: get fetches Janet from its provider and passes it to the
 * module's provideHTMLCommand, returning the pipe once it is known not to be null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.HTMLCommand;

public final class PipeModule_ProvideHTMLCommandFactory implements Factory<ActionPipe<HTMLCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideHTMLCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<HTMLCommand> get() {
    // Nothing is memoised, so each call yields whatever the module builds for that Janet.
    return provideHTMLCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideHTMLCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideHTMLCommandFactory(module, janetProvider);
  }

  public static ActionPipe<HTMLCommand> provideHTMLCommand(PipeModule instance, Janet janet) {
    // A null pipe raises an error with the shown message.
    return Preconditions.checkNotNull(instance.provideHTMLCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
