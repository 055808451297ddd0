/*
 * Sets ReaderPageFragment's four injected fields (preferences and the HTML, consuming-progress and
 * local-progress command pipes) from the providers given to create or the constructor. Nothing is
 * fetched until injectMembers, which calls get() once per provider per injection. Each page
 * fragment therefore gets whatever the binding's scope gives for that call. The static inject
 * methods each assign one field and can be used alone.
 */
package ru.evvelio.ui;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.HTMLCommand;
import ru.evvelio.service.command.SetConsumingProgressCommand;
import ru.evvelio.service.command.UpdateLocalReadingProgressCommand;
import ru.evvelio.service.util.RxPreferences;

public final class ReaderPageFragment_MembersInjector implements MembersInjector<ReaderPageFragment> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<HTMLCommand>> htmlCommandProvider;

  private final Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider;

  private final Provider<ActionPipe<UpdateLocalReadingProgressCommand>> updateLocalReadProgressProvider;

  public ReaderPageFragment_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<HTMLCommand>> htmlCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider, Provider<ActionPipe<UpdateLocalReadingProgressCommand>> updateLocalReadProgressProvider) {
    this.preferencesProvider = preferencesProvider;
    this.htmlCommandProvider = htmlCommandProvider;
    this.setReadProgressProvider = setReadProgressProvider;
    this.updateLocalReadProgressProvider = updateLocalReadProgressProvider;
  }

  public static MembersInjector<ReaderPageFragment> create(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<HTMLCommand>> htmlCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider, Provider<ActionPipe<UpdateLocalReadingProgressCommand>> updateLocalReadProgressProvider) {
    return new ReaderPageFragment_MembersInjector(preferencesProvider, htmlCommandProvider, setReadProgressProvider, updateLocalReadProgressProvider);
  }

  @Override
  public void injectMembers(ReaderPageFragment instance) {
    // Order is fixed: preferences, htmlCommand, setReadProgress, updateLocalReadProgress. The
    // fragment reads none of them before onViewCreated.
    ReaderPageFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ReaderPageFragment_MembersInjector.injectHtmlCommand(instance, htmlCommandProvider.get());
    ReaderPageFragment_MembersInjector.injectSetReadProgress(instance, setReadProgressProvider.get());
    ReaderPageFragment_MembersInjector.injectUpdateLocalReadProgress(instance, updateLocalReadProgressProvider.get());
  }

  /**
   * Assigns the lateinit property's backing field directly, so the property must not be private;
   * reading it before this runs throws.
   */
  public static void injectPreferences(ReaderPageFragment instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The fragment sends an HTMLCommand through this pipe each time the reader config emits.
   */
  public static void injectHtmlCommand(ReaderPageFragment instance, ActionPipe<HTMLCommand> htmlCommand) {
    instance.htmlCommand = htmlCommand;
  }

  /**
   * This pipe carries SetConsumingProgressCommand, which the fragment sends from onPause when
   * progress has risen.
   */
  public static void injectSetReadProgress(ReaderPageFragment instance, ActionPipe<SetConsumingProgressCommand> setReadProgress) {
    instance.setReadProgress = setReadProgress;
  }

  /**
   * This pipe carries UpdateLocalReadingProgressCommand, which the fragment sends on each rise in
   * progress while scrolling.
   */
  public static void injectUpdateLocalReadProgress(ReaderPageFragment instance, ActionPipe<UpdateLocalReadingProgressCommand> updateLocalReadProgress) {
    instance.updateLocalReadProgress = updateLocalReadProgress;
  }
}
