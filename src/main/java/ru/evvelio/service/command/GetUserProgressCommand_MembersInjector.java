/*
 * Fills three fields of a GetUserProgressCommand, userApiService, summaryDao and preferences,
 * under Dagger's MembersInjector contract. The providers arrive in that order through create or
 * the constructor and are kept unchanged. injectMembers pulls one value from each in the same
 * order and passes it to the matching static helper, which assigns the field directly.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetUserProgressCommand_MembersInjector
    implements MembersInjector<GetUserProgressCommand> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public GetUserProgressCommand_MembersInjector(Provider<UserApiService> userApiServiceProvider,
      Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetUserProgressCommand> create(
      Provider<UserApiService> userApiServiceProvider, Provider<SummaryDao> summaryDaoProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new GetUserProgressCommand_MembersInjector(
        userApiServiceProvider,
        summaryDaoProvider,
        preferencesProvider);
  }

  /**
   * If one provider throws, the fields before it in this sequence are already written and those
   * after it keep their prior values, so the command can be left partly filled.
   */
  @Override
  public void injectMembers(GetUserProgressCommand instance) {
    injectUserApiService(instance, userApiServiceProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectUserApiService(GetUserProgressCommand instance,
      UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectSummaryDao(GetUserProgressCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  /**
   * This is the last of the three writes in injectMembers.
   */
  public static void injectPreferences(GetUserProgressCommand instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
