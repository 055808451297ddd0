/*
 * Fills nine fields of a SignUpCommand: an analytics handle, the summary DAO, an Android Context,
 * preferences, a cached data repository, the user API service and three ActionPipes for the book
 * list, user progress and attributes commands. The analytics field is set through
 * AuthCommand_MembersInjector's static setter, not one of this class's own, while the other eight
 * use setters defined here. injectMembers resolves the providers in declaration order, so later
 * fields are set only if every earlier get succeeds.
 */
package ru.evvelio.service.command;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.util.RxPreferences;

public final class SignUpCommand_MembersInjector implements MembersInjector<SignUpCommand> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<CachedDataRepository> cachedDataRepositoryProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider;

  private final Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider;

  /**
   * The nine providers are stored in the same order as the parameters. create forwards them
   * unchanged, so both signatures must be kept in step when a field is added or removed.
   */
  public SignUpCommand_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider, Provider<SummaryDao> summaryDaoProvider, Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider, Provider<UserApiService> userApiServiceProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider) {
    this.analyticsProvider = analyticsProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.cachedDataRepositoryProvider = cachedDataRepositoryProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.progressCommandProvider = progressCommandProvider;
    this.getAttributesCommandProvider = getAttributesCommandProvider;
  }

  public static MembersInjector<SignUpCommand> create(Provider<FirebaseAnalytics> analyticsProvider, Provider<SummaryDao> summaryDaoProvider, Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider, Provider<UserApiService> userApiServiceProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider) {
    return new SignUpCommand_MembersInjector(analyticsProvider, summaryDaoProvider, contextProvider, preferencesProvider, cachedDataRepositoryProvider, userApiServiceProvider, getBookListCommandProvider, progressCommandProvider, getAttributesCommandProvider);
  }

  @Override
  public void injectMembers(SignUpCommand instance) {
    // Analytics goes through AuthCommand_MembersInjector.injectAnalytics. For this to compile, a
    // SignUpCommand must be acceptable as that method's first parameter. No injectAnalytics exists
    // in this class, so that method is the only route for that field.
    AuthCommand_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    SignUpCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    // The Context is whatever the bound provider returns. This injector does not check whether it
    // is an application or activity context.
    SignUpCommand_MembersInjector.injectContext(instance, contextProvider.get());
    SignUpCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SignUpCommand_MembersInjector.injectCachedDataRepository(instance, cachedDataRepositoryProvider.get());
    SignUpCommand_MembersInjector.injectUserApiService(instance, userApiServiceProvider.get());
    // The three pipes come last. An exception from any earlier provider leaves all three unset, so
    // the command cannot send follow-up commands.
    SignUpCommand_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
    SignUpCommand_MembersInjector.injectProgressCommand(instance, progressCommandProvider.get());
    SignUpCommand_MembersInjector.injectGetAttributesCommand(instance, getAttributesCommandProvider.get());
  }

  public static void injectSummaryDao(SignUpCommand instance, SummaryDao summaryDao) {
    // Like every setter below, this is a single field write with no null check. The fields must
    // stay non-private for the assignments in this package to compile.
    instance.summaryDao = summaryDao;
  }

  public static void injectContext(SignUpCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(SignUpCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCachedDataRepository(SignUpCommand instance, CachedDataRepository cachedDataRepository) {
    instance.cachedDataRepository = cachedDataRepository;
  }

  public static void injectUserApiService(SignUpCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectGetBookListCommand(SignUpCommand instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  /**
   * Here the setter name uses progressCommand while the pipe's type is GetUserProgressCommand. The
   * field on SignUpCommand must carry exactly this name.
   */
  public static void injectProgressCommand(SignUpCommand instance, ActionPipe<GetUserProgressCommand> progressCommand) {
    instance.progressCommand = progressCommand;
  }

  public static void injectGetAttributesCommand(SignUpCommand instance, ActionPipe<GetAttributesCommand> getAttributesCommand) {
    instance.getAttributesCommand = getAttributesCommand;
  }
}
