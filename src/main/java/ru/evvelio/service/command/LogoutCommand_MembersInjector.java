/*
 * Fills the dependencies of a LogoutCommand: an Android Context, RxPreferences, the summary DAO,
 * the cached-data repository and the social auth manager. The providers are kept at construction,
 * and injectMembers reads each one once and assigns the result to the command through the static
 * setters. The command's fields are set by these calls, so injectMembers has to run on an instance
 * before that instance uses them.
 */
package ru.evvelio.service.command;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.social.SocialAuthManager;
import ru.evvelio.service.util.RxPreferences;

public final class LogoutCommand_MembersInjector implements MembersInjector<LogoutCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<CachedDataRepository> cachedDataRepositoryProvider;

  private final Provider<SocialAuthManager> socialAuthManagerProvider;

  /**
   * Only stores the five providers; nothing is fetched until injectMembers.
   */
  public LogoutCommand_MembersInjector(Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider, Provider<SocialAuthManager> socialAuthManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.cachedDataRepositoryProvider = cachedDataRepositoryProvider;
    this.socialAuthManagerProvider = socialAuthManagerProvider;
  }

  public static MembersInjector<LogoutCommand> create(Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider, Provider<SocialAuthManager> socialAuthManagerProvider) {
    return new LogoutCommand_MembersInjector(contextProvider, preferencesProvider, summaryDaoProvider, cachedDataRepositoryProvider, socialAuthManagerProvider);
  }

  /**
   * Resolves the providers in the order they are declared, one get() each, for every command
   * instance passed in.
   */
  @Override
  public void injectMembers(LogoutCommand instance) {
    LogoutCommand_MembersInjector.injectContext(instance, contextProvider.get());
    LogoutCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    LogoutCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    LogoutCommand_MembersInjector.injectCachedDataRepository(instance, cachedDataRepositoryProvider.get());
    LogoutCommand_MembersInjector.injectSocialAuthManager(instance, socialAuthManagerProvider.get());
  }

  /**
   * The static setters write the command's fields directly, so those fields must remain accessible
   * from this package; null arguments are stored as given.
   */
  public static void injectContext(LogoutCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(LogoutCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSummaryDao(LogoutCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectCachedDataRepository(LogoutCommand instance, CachedDataRepository cachedDataRepository) {
    instance.cachedDataRepository = cachedDataRepository;
  }

  /**
   * Last of the five assignments, made after the context, preferences, DAO and repository are in
   * place.
   */
  public static void injectSocialAuthManager(LogoutCommand instance, SocialAuthManager socialAuthManager) {
    instance.socialAuthManager = socialAuthManager;
  }
}
