/*
 * Sets ReaderActivity's load-file command pipe and its preferences from two providers. Each value
 * is fetched only when injectMembers runs, and again on every later run.
 */
package ru.evvelio.ui;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.LoadFileCommand;
import ru.evvelio.service.util.RxPreferences;

public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  private final Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public ReaderActivity_MembersInjector(Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.loadFileCommandProvider = loadFileCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ReaderActivity> create(Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new ReaderActivity_MembersInjector(loadFileCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    // The pipe is set before the preferences. A repeated injection calls both providers again, so
    // it may replace the fields with new objects unless the bindings are scoped.
    ReaderActivity_MembersInjector.injectLoadFileCommand(instance, loadFileCommandProvider.get());
    ReaderActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * A direct field write, which needs the activity's field to be non-private and in this package's
   * reach.
   */
  public static void injectLoadFileCommand(ReaderActivity instance, ActionPipe<LoadFileCommand> loadFileCommand) {
    instance.loadFileCommand = loadFileCommand;
  }

  public static void injectPreferences(ReaderActivity instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
