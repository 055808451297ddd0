/*
 * Supplies a GetCachedDataCommand with a Context, a SummaryDao, RxPreferences and a
 * CachedDataRepository. Each Provider is kept from construction and read only inside
 * injectMembers. The values go through static setters that assign the command's fields one by one,
 * and a caller who already holds the objects can skip the Providers and call the setters directly.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.util.RxPreferences;

public final class GetCachedDataCommand_MembersInjector implements MembersInjector<GetCachedDataCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<CachedDataRepository> cachedDataRepositoryProvider;

  public GetCachedDataCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider,
      Provider<CachedDataRepository> cachedDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.cachedDataRepositoryProvider = cachedDataRepositoryProvider;
  }

  /**
   * Same as calling the constructor, with the four Providers in the order context, dao,
   * preferences, repository.
   */
  public static MembersInjector<GetCachedDataCommand> create(Provider<Context> contextProvider,
      Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider,
      Provider<CachedDataRepository> cachedDataRepositoryProvider) {
    return new GetCachedDataCommand_MembersInjector(contextProvider, summaryDaoProvider, preferencesProvider, cachedDataRepositoryProvider);
  }

  @Override
  public void injectMembers(GetCachedDataCommand instance) {
    // Fields are set in the order context, dao, preferences, repository. A throw from any get()
    // stops the rest, so the command may be left with some fields filled and the others as they
    // were.
    injectContext(instance, contextProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCachedDataRepository(instance, cachedDataRepositoryProvider.get());
  }

  public static void injectContext(GetCachedDataCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectSummaryDao(GetCachedDataCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectPreferences(GetCachedDataCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCachedDataRepository(GetCachedDataCommand instance,
      CachedDataRepository cachedDataRepository) {
    instance.cachedDataRepository = cachedDataRepository;
  }
}
