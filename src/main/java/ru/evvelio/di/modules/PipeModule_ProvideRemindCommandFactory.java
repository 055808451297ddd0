/*
 * Provides an ActionPipe of RemindCommand: get obtains Janet from its provider, passes it to the
 * module's provideRemindCommand, and returns the pipe unless it is null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.RemindCommand;

public final class PipeModule_ProvideRemindCommandFactory implements Factory<ActionPipe<RemindCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideRemindCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<RemindCommand> get() {
    // Repeated calls repeat both steps and nothing is kept between them, so reuse of a single pipe
    // depends on the module.
    return provideRemindCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideRemindCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideRemindCommandFactory(module, janetProvider);
  }

  public static ActionPipe<RemindCommand> provideRemindCommand(PipeModule instance, Janet janet) {
    // Null from the module raises an error carrying this message.
    return Preconditions.checkNotNull(instance.provideRemindCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
