/*
 * Provides an ActionPipe of SetPushSettingsCommand: get takes Janet from its provider, hands it to
 * the module's provideSetPushNotificationSettingsCommand, and returns the pipe once it is
 * confirmed not null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SetPushSettingsCommand;

public final class PipeModule_ProvideSetPushNotificationSettingsCommandFactory implements Factory<ActionPipe<SetPushSettingsCommand>> {
  private final PipeModule module;

  /**
   * Not called during construction; each get asks it for Janet, so this factory holds no Janet of
   * its own.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetPushNotificationSettingsCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SetPushSettingsCommand> get() {
    return provideSetPushNotificationSettingsCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSetPushNotificationSettingsCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetPushNotificationSettingsCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SetPushSettingsCommand> provideSetPushNotificationSettingsCommand(PipeModule instance, Janet janet) {
    // A null pipe from the module stops here with the message shown.
    return Preconditions.checkNotNull(instance.provideSetPushNotificationSettingsCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
