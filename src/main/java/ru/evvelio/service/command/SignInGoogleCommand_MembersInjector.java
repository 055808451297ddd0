/*
 * Fills a SignInGoogleCommand with nine dependencies from providers: analytics, the user API
 * service, preferences, an Android Context, three janet ActionPipes, the summary DAO and the
 * cached data repository. Its inputs and field writes match the SignInCommand injector one for
 * one. Providers are stored at construction and read only in injectMembers. Analytics is routed
 * through AuthCommand_MembersInjector.injectAnalytics, while every other field is written directly
 * or through its own static setter.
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

public final class SignInGoogleCommand_MembersInjector implements MembersInjector<SignInGoogleCommand> {
  /**
   * Read only in injectMembers and passed to AuthCommand_MembersInjector; this class has no static
   * analytics setter.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the pipe for sending GetBookListCommand actions; the two pipe providers below do the
   * same for progress and attribute commands.
   */
  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider;

  private final Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider;

  /**
   * Together with cachedDataRepositoryProvider, this is the input the Facebook and VK sign-in
   * injectors do not take.
   */
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<CachedDataRepository> cachedDataRepositoryProvider;

  /**
   * Stores the nine providers without calling any of them, so dependencies are created only at
   * injection time.
   */
  public SignInGoogleCommand_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider,
      Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider, Provider<SummaryDao> summaryDaoProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.progressCommandProvider = progressCommandProvider;
    this.getAttributesCommandProvider = getAttributesCommandProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.cachedDataRepositoryProvider = cachedDataRepositoryProvider;
  }

  /**
   * Takes the same nine providers in constructor order and forwards them unchanged.
   */
  public static MembersInjector<SignInGoogleCommand> create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider,
      Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider, Provider<SummaryDao> summaryDaoProvider, Provider<CachedDataRepository> cachedDataRepositoryProvider) {
    return new SignInGoogleCommand_MembersInjector(analyticsProvider, userApiServiceProvider, preferencesProvider, contextProvider, getBookListCommandProvider, progressCommandProvider, getAttributesCommandProvider, summaryDaoProvider, cachedDataRepositoryProvider);
  }

  @Override
  public void injectMembers(SignInGoogleCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    instance.userApiService = userApiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.getBookListCommand = getBookListCommandProvider.get();
    instance.progressCommand = progressCommandProvider.get();
    instance.getAttributesCommand = getAttributesCommandProvider.get();
    // summaryDao and cachedDataRepository are set here but not by the Facebook or VK injectors.
    instance.summaryDao = summaryDaoProvider.get();
    instance.cachedDataRepository = cachedDataRepositoryProvider.get();
  }

  /**
   * Assigns a single field from a caller-supplied value without consulting any provider; each
   * static setter below does the same for its own field.
   */
  public static void injectUserApiService(SignInGoogleCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectPreferences(SignInGoogleCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(SignInGoogleCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectGetBookListCommand(SignInGoogleCommand instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectProgressCommand(SignInGoogleCommand instance, ActionPipe<GetUserProgressCommand> progressCommand) {
    instance.progressCommand = progressCommand;
  }

  public static void injectGetAttributesCommand(SignInGoogleCommand instance, ActionPipe<GetAttributesCommand> getAttributesCommand) {
    instance.getAttributesCommand = getAttributesCommand;
  }

  /**
   * Lets a caller supply the DAO by hand; without this or injectMembers, the field keeps whatever
   * value the command already had.
   */
  public static void injectSummaryDao(SignInGoogleCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectCachedDataRepository(SignInGoogleCommand instance, CachedDataRepository cachedDataRepository) {
    instance.cachedDataRepository = cachedDataRepository;
  }
}
