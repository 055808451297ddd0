/*
 * Supplies an existing AppFirebaseMsgService with its ActionPipe for SetPushSettingsCommand. The
 * provider kept by create is asked for a pipe whenever injectMembers runs, and the static setter
 * writes it straight into the service's setPushCommand field.
 */
package ru.evvelio.service.pushnotification;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.command.SetPushSettingsCommand;

public final class AppFirebaseMsgService_MembersInjector implements MembersInjector<AppFirebaseMsgService> {
  private final Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider;

  public AppFirebaseMsgService_MembersInjector(
      Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    this.setPushCommandProvider = setPushCommandProvider;
  }

  public static MembersInjector<AppFirebaseMsgService> create(
      Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    return new AppFirebaseMsgService_MembersInjector(setPushCommandProvider);
  }

  @Override
  public void injectMembers(AppFirebaseMsgService instance) {
    injectSetPushCommand(instance, setPushCommandProvider.get());
  }

  public static void injectSetPushCommand(AppFirebaseMsgService instance,
      ActionPipe<SetPushSettingsCommand> setPushCommand) {
    // This is a plain field write with no check, so a null pipe from the provider is stored
    // unchanged and nothing here rejects it.
    instance.setPushCommand = setPushCommand;
  }
}
