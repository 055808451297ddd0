/*
 * Sets the two ActionPipe fields of an existing MusicService, one for SetConsumingProgressCommand
 * and one for SetReadCommand. create stores both providers, and injectMembers pulls one value from
 * each and passes it to the matching static setter; those setters can also be used alone when the
 * pipes are already at hand.
 */
package ru.evvelio.service.player;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.command.SetConsumingProgressCommand;
import ru.evvelio.service.command.SetReadCommand;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  public MusicService_MembersInjector(
      Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider,
      Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    this.setProgressCommandProvider = setProgressCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider,
      Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    return new MusicService_MembersInjector(setProgressCommandProvider, setReadCommandProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // Fields are filled in a fixed order: if the first provider throws, neither field is set, and
    // if the second throws, setProgressCommand is already assigned but setReadCommand is not.
    injectSetProgressCommand(instance, setProgressCommandProvider.get());
    injectSetReadCommand(instance, setReadCommandProvider.get());
  }

  public static void injectSetProgressCommand(MusicService instance,
      ActionPipe<SetConsumingProgressCommand> setProgressCommand) {
    instance.setProgressCommand = setProgressCommand;
  }

  public static void injectSetReadCommand(MusicService instance,
      ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }
}
