/*
 * Supplies an ActionPipe of SaveUserSettingsFromNetCommand: get draws Janet from the provider and
 * passes it to provideSaveUserFromNetCommand on the module, returning the pipe after a null check.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand;

public final class PipeModule_ProvideSaveUserFromNetCommandFactory implements Factory<ActionPipe<SaveUserSettingsFromNetCommand>> {
  private final PipeModule module;

  /**
   * Consulted on each get, so the Janet used follows whatever scope this provider has.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSaveUserFromNetCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SaveUserSettingsFromNetCommand> get() {
    return provideSaveUserFromNetCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSaveUserFromNetCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSaveUserFromNetCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SaveUserSettingsFromNetCommand> provideSaveUserFromNetCommand(PipeModule instance, Janet janet) {
    // Static, so the pipe can be obtained from a module and a Janet directly; null fails with the
    // given message.
    return Preconditions.checkNotNull(instance.provideSaveUserFromNetCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
