/*
 * Injects a summary DAO and RxPreferences into an UpdateLocalReadingProgressCommand. This command
 * gets no API service or pipe, only the local DAO and preferences. The providers are resolved in
 * injectMembers and each value is stored through a public static setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.util.RxPreferences;

public final class UpdateLocalReadingProgressCommand_MembersInjector implements MembersInjector<UpdateLocalReadingProgressCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public UpdateLocalReadingProgressCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<UpdateLocalReadingProgressCommand> create(Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider) {
    return new UpdateLocalReadingProgressCommand_MembersInjector(summaryDaoProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(UpdateLocalReadingProgressCommand instance) {
    // The DAO comes first, then preferences. A failing second get leaves the command with a DAO
    // and null preferences.
    UpdateLocalReadingProgressCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    UpdateLocalReadingProgressCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * This is a bare assignment to a field that must be visible to this package. A null argument is
   * stored without complaint.
   */
  public static void injectSummaryDao(UpdateLocalReadingProgressCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectPreferences(UpdateLocalReadingProgressCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
