/*
 * Wires the app's object graph with Dagger and injects members into commands, activities,
 * fragments, controllers, services and the application object. The constructor runs initialize,
 * which wraps every binding in a DoubleCheck provider, so each object is built on its first get()
 * and then reused for as long as this component lives. Each public inject overload hands its
 * target to a private helper, which writes members through the matching MembersInjector. Those
 * members are either singletons taken from the Provider fields or ActionPipes, which the
 * getActionPipeOf methods request from PipeModule using the shared Janet. Builder requires an
 * AppModule and creates the other three modules itself when none are given. Seven inject overloads
 * write nothing at all.
 */
package ru.evvelio.di.components;

import android.app.AlarmManager;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import pl.gumyns.retrofit_progress.ProgressListenerPool;

import retrofit2.Retrofit;

import ru.evvelio.EvvelioApplication;
import ru.evvelio.EvvelioApplication_MembersInjector;
import ru.evvelio.business.RatePopupInteractor;
import ru.evvelio.business.RatePopupInteractorImpl;
import ru.evvelio.business.playback.PlaybackInteractor;
import ru.evvelio.business.playback.PlaybackInteractorImpl;
import ru.evvelio.business.playback.PlaybackInteractorImpl_MembersInjector;
import ru.evvelio.di.modules.ApiModule;
import ru.evvelio.di.modules.ApiModule_ProvideGsonFactory;
import ru.evvelio.di.modules.ApiModule_ProvideHttpCacheFactory;
import ru.evvelio.di.modules.ApiModule_ProvideJanetFactory;
import ru.evvelio.di.modules.ApiModule_ProvideOkHttpFactory;
import ru.evvelio.di.modules.ApiModule_ProvideProgressListenerPoolFactory;
import ru.evvelio.di.modules.ApiModule_ProvideRetrofitFactory;
import ru.evvelio.di.modules.AppModule;
import ru.evvelio.di.modules.AppModule_ProvideAnaliticsFactory;
import ru.evvelio.di.modules.AppModule_ProvideApplicatinContextFactory;
import ru.evvelio.di.modules.AppModule_ProvideRxPreferencesFactory;
import ru.evvelio.di.modules.PipeModule;
import ru.evvelio.di.modules.PipeModule_GetLastEmailCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideDeleteCacheCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideFeedbackCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetAttributesCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetBookByIdCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetBookListCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetBooksByIdCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetCachedDataCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetCategoryListFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetFavoriteCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetReadBooksCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetRecommendedCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetSubscribtionCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetSubscriptionFromNetCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetSummaryDetailsCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetTariffFromNetCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetTestResultCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetUserBooksCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideGetUserPogressCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideHTMLCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideInitCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideLoadFileCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideLoginOldUserCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideLogoutCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvidePasswordChangeCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvidePasswordRecoveryCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideRemindCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideRestorePurchaseCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSaveUserFromNetCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetFavouriteCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetPushNotificationSettingsCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetReadCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetReadListCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetReadProgressCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSetTestingResultCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignInCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignInFacebookCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignInGoogleCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignInOffLineCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignInVKCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSignUpCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSubscribeCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideSyncProgressCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideUpdateLocalReadingProgressCommandFactory;
import ru.evvelio.di.modules.PipeModule_ProvideUpdateSummaryCommandFactory;
import ru.evvelio.di.modules.ServiceModule;
import ru.evvelio.di.modules.ServiceModule_ProvideAlarmManagerFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideAppRoomDatabaseFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideAuthentificateManagerFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideBooksDaoFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideCachedDataRepositoryFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideLibraryApiServiceFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideMusicRepositoryFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideOkHttp3DownloaderFactory;
import ru.evvelio.di.modules.ServiceModule_ProvidePicassoFactory;
import ru.evvelio.di.modules.ServiceModule_ProvidePlaybackInteractorFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideRateDialogViewModelFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideRatePopupInteractorFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideReactivePlayBillingFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideSubscriptionApiServiceFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideSummaryApiServiceFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideSummaryDaoFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideTokenApiServiceFactory;
import ru.evvelio.di.modules.ServiceModule_ProvideUserApiServiceFactory;
import ru.evvelio.service.command.AuthCommand_MembersInjector;
import ru.evvelio.service.command.ChangePasswordCommand;
import ru.evvelio.service.command.ChangePasswordCommand_MembersInjector;
import ru.evvelio.service.command.DeleteCacheCommand;
import ru.evvelio.service.command.DeleteCacheCommand_MembersInjector;
import ru.evvelio.service.command.DeleteSubscribtionCommand;
import ru.evvelio.service.command.FeedbackCommand;
import ru.evvelio.service.command.FeedbackCommand_MembersInjector;
import ru.evvelio.service.command.GetAttributesCommand;
import ru.evvelio.service.command.GetAttributesCommand_MembersInjector;
import ru.evvelio.service.command.GetBookListCommand;
import ru.evvelio.service.command.GetBookListCommand_MembersInjector;
import ru.evvelio.service.command.GetCachedDataCommand;
import ru.evvelio.service.command.GetCachedDataCommand_MembersInjector;
import ru.evvelio.service.command.GetCategoryListCommand;
import ru.evvelio.service.command.GetCategoryListCommand_MembersInjector;
import ru.evvelio.service.command.GetFavoriteCommand;
import ru.evvelio.service.command.GetFavoriteCommand_MembersInjector;
import ru.evvelio.service.command.GetLastEmailCommand;
import ru.evvelio.service.command.GetLastEmailCommand_MembersInjector;
import ru.evvelio.service.command.GetPushNotificationSettingsCommand;
import ru.evvelio.service.command.GetReadBooksCommand;
import ru.evvelio.service.command.GetReadBooksCommand_MembersInjector;
import ru.evvelio.service.command.GetRecommendedCommand;
import ru.evvelio.service.command.GetRecommendedCommand_MembersInjector;
import ru.evvelio.service.command.GetSubscribtionListCommand;
import ru.evvelio.service.command.GetSubscriptionStatusCommand;
import ru.evvelio.service.command.GetSubscriptionStatusCommand_MembersInjector;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand_MembersInjector;
import ru.evvelio.service.command.GetSummariesByIdCommand;
import ru.evvelio.service.command.GetSummariesByIdCommand_MembersInjector;
import ru.evvelio.service.command.GetSummaryByIdCommand;
import ru.evvelio.service.command.GetSummaryByIdCommand_MembersInjector;
import ru.evvelio.service.command.GetSummaryDetailsCommand;
import ru.evvelio.service.command.GetSummaryDetailsCommand_MembersInjector;
import ru.evvelio.service.command.GetTariffFromNetCommand;
import ru.evvelio.service.command.GetTariffFromNetCommand_MembersInjector;
import ru.evvelio.service.command.GetTariffInfoCommand;
import ru.evvelio.service.command.GetTariffInfoCommand_MembersInjector;
import ru.evvelio.service.command.GetTestResultCommand;
import ru.evvelio.service.command.GetTestResultCommand_MembersInjector;
import ru.evvelio.service.command.GetUserBooksCommand;
import ru.evvelio.service.command.GetUserBooksCommand_MembersInjector;
import ru.evvelio.service.command.GetUserProgressCommand;
import ru.evvelio.service.command.GetUserProgressCommand_MembersInjector;
import ru.evvelio.service.command.HTMLCommand;
import ru.evvelio.service.command.HTMLCommand_MembersInjector;
import ru.evvelio.service.command.InitCommand;
import ru.evvelio.service.command.InitCommand_MembersInjector;
import ru.evvelio.service.command.LoadFileCommand;
import ru.evvelio.service.command.LoadFileCommand_MembersInjector;
import ru.evvelio.service.command.LoginOldUserCommand;
import ru.evvelio.service.command.LoginOldUserCommand_MembersInjector;
import ru.evvelio.service.command.LogoutCommand;
import ru.evvelio.service.command.LogoutCommand_MembersInjector;
import ru.evvelio.service.command.PasswordRecoveryCommand;
import ru.evvelio.service.command.PasswordRecoveryCommand_MembersInjector;
import ru.evvelio.service.command.ProposeBookCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.RemindCommand_MembersInjector;
import ru.evvelio.service.command.RestorePurchaseCommand;
import ru.evvelio.service.command.RestorePurchaseCommand_MembersInjector;
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand;
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand_MembersInjector;
import ru.evvelio.service.command.SendCachedStatusCommand;
import ru.evvelio.service.command.SendCachedStatusCommand_MembersInjector;
import ru.evvelio.service.command.SetConsumingProgressCommand;
import ru.evvelio.service.command.SetConsumingProgressCommand_MembersInjector;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetFavoriteCommand_MembersInjector;
import ru.evvelio.service.command.SetPushSettingsCommand;
import ru.evvelio.service.command.SetPushSettingsCommand_MembersInjector;
import ru.evvelio.service.command.SetReadCommand;
import ru.evvelio.service.command.SetReadCommand_MembersInjector;
import ru.evvelio.service.command.SetTestingResultCommand;
import ru.evvelio.service.command.SetTestingResultCommand_MembersInjector;
import ru.evvelio.service.command.SignInCommand;
import ru.evvelio.service.command.SignInCommand_MembersInjector;
import ru.evvelio.service.command.SignInFacebookCommand;
import ru.evvelio.service.command.SignInFacebookCommand_MembersInjector;
import ru.evvelio.service.command.SignInGoogleCommand;
import ru.evvelio.service.command.SignInGoogleCommand_MembersInjector;
import ru.evvelio.service.command.SignInOffLineCommand;
import ru.evvelio.service.command.SignInOffLineCommand_MembersInjector;
import ru.evvelio.service.command.SignInVKCommand;
import ru.evvelio.service.command.SignInVKCommand_MembersInjector;
import ru.evvelio.service.command.SignUpCommand;
import ru.evvelio.service.command.SignUpCommand_MembersInjector;
import ru.evvelio.service.command.SubscribeCommand;
import ru.evvelio.service.command.SubscribeCommand_MembersInjector;
import ru.evvelio.service.command.SyncProgressCommand;
import ru.evvelio.service.command.SyncProgressCommand_MembersInjector;
import ru.evvelio.service.command.UpdateLocalReadingProgressCommand;
import ru.evvelio.service.command.UpdateLocalReadingProgressCommand_MembersInjector;
import ru.evvelio.service.command.UpdateSummaryCommand;
import ru.evvelio.service.command.UpdateSummaryCommand_MembersInjector;
import ru.evvelio.service.database.AppRoomDatabase;
import ru.evvelio.service.database.BooksDao;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.interceptors.ExoPlayerInteractorImpl;
import ru.evvelio.service.interceptors.ExoPlayerInteractorImpl_MembersInjector;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.network.SubscriptionApiService;
import ru.evvelio.service.network.SummaryApiService;
import ru.evvelio.service.network.TokenApiService;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.player.MusicService;
import ru.evvelio.service.player.MusicService_MembersInjector;
import ru.evvelio.service.pushnotification.AppFirebaseMsgService;
import ru.evvelio.service.pushnotification.AppFirebaseMsgService_MembersInjector;
import ru.evvelio.service.receiver.FCMNotificationReceiver;
import ru.evvelio.service.receiver.FCMNotificationReceiver_MembersInjector;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.repository.MusicRepository;
import ru.evvelio.service.repository.MusicRepositoryImpl;
import ru.evvelio.service.repository.MusicRepositoryImpl_MembersInjector;
import ru.evvelio.service.social.SocialAuthManager;
import ru.evvelio.service.util.RxPreferences;
import ru.evvelio.service.workers.NotifyWork;
import ru.evvelio.service.workers.NotifyWork_MembersInjector;
import ru.evvelio.ui.MainActivity;
import ru.evvelio.ui.MainActivity_MembersInjector;
import ru.evvelio.ui.ReaderActivity;
import ru.evvelio.ui.ReaderActivity_MembersInjector;
import ru.evvelio.ui.ReaderConfigurationFragment;
import ru.evvelio.ui.ReaderConfigurationFragment_MembersInjector;
import ru.evvelio.ui.ReaderPageFragment;
import ru.evvelio.ui.ReaderPageFragment_MembersInjector;
import ru.evvelio.ui.controllers.AuthTabController;
import ru.evvelio.ui.controllers.AuthTabController_MembersInjector;
import ru.evvelio.ui.controllers.ChangePasswordController;
import ru.evvelio.ui.controllers.ChangePasswordController_MembersInjector;
import ru.evvelio.ui.controllers.DeveloperLoggerController;
import ru.evvelio.ui.controllers.DeveloperLoggerController_MembersInjector;
import ru.evvelio.ui.controllers.FavoriteController;
import ru.evvelio.ui.controllers.FavoriteController_MembersInjector;
import ru.evvelio.ui.controllers.FeedbackController;
import ru.evvelio.ui.controllers.FeedbackController_MembersInjector;
import ru.evvelio.ui.controllers.FileManagerAudioController;
import ru.evvelio.ui.controllers.FileManagerAudioController_MembersInjector;
import ru.evvelio.ui.controllers.FileManagerEpubController;
import ru.evvelio.ui.controllers.FileManagerEpubController_MembersInjector;
import ru.evvelio.ui.controllers.FileManagerParentController;
import ru.evvelio.ui.controllers.FileManagerParentController_MembersInjector;
import ru.evvelio.ui.controllers.ForgotPasswordController;
import ru.evvelio.ui.controllers.ForgotPasswordController_MembersInjector;
import ru.evvelio.ui.controllers.GetSubscribtionController;
import ru.evvelio.ui.controllers.GetSubscribtionController_MembersInjector;
import ru.evvelio.ui.controllers.HomeController;
import ru.evvelio.ui.controllers.HomeController_MembersInjector;
import ru.evvelio.ui.controllers.LibraryListController;
import ru.evvelio.ui.controllers.LibraryListController_MembersInjector;
import ru.evvelio.ui.controllers.LibraryTabController;
import ru.evvelio.ui.controllers.LibraryTabController_MembersInjector;
import ru.evvelio.ui.controllers.PlayerController;
import ru.evvelio.ui.controllers.PlayerController_MembersInjector;
import ru.evvelio.ui.controllers.ProfileController;
import ru.evvelio.ui.controllers.ProfileController_MembersInjector;
import ru.evvelio.ui.controllers.ReadController;
import ru.evvelio.ui.controllers.ReadController_MembersInjector;
import ru.evvelio.ui.controllers.ReadingAudioController;
import ru.evvelio.ui.controllers.ReadingAudioController_MembersInjector;
import ru.evvelio.ui.controllers.ReadingEpubController;
import ru.evvelio.ui.controllers.ReadingEpubController_MembersInjector;
import ru.evvelio.ui.controllers.ReadingTabController;
import ru.evvelio.ui.controllers.ReadingTabController_MembersInjector;
import ru.evvelio.ui.controllers.RecommendedController;
import ru.evvelio.ui.controllers.RecommendedController_MembersInjector;
import ru.evvelio.ui.controllers.SettingsController;
import ru.evvelio.ui.controllers.SettingsController_MembersInjector;
import ru.evvelio.ui.controllers.SignInController;
import ru.evvelio.ui.controllers.SignInController_MembersInjector;
import ru.evvelio.ui.controllers.SignUpController;
import ru.evvelio.ui.controllers.SignUpController_MembersInjector;
import ru.evvelio.ui.controllers.SplashController;
import ru.evvelio.ui.controllers.SplashController_MembersInjector;
import ru.evvelio.ui.controllers.SubscriptionController;
import ru.evvelio.ui.controllers.SubscriptionController_MembersInjector;
import ru.evvelio.ui.controllers.SummaryController;
import ru.evvelio.ui.controllers.SummaryController_MembersInjector;
import ru.evvelio.ui.controllers.TariffController;
import ru.evvelio.ui.controllers.TariffController_MembersInjector;
import ru.evvelio.ui.controllers.TestController;
import ru.evvelio.ui.controllers.TestResultController;
import ru.evvelio.ui.controllers.TestResultController_MembersInjector;
import ru.evvelio.ui.controllers.TestingResultListController;
import ru.evvelio.ui.controllers.TestingResultListController_MembersInjector;
import ru.evvelio.ui.view.ReaderWebView;
import ru.evvelio.ui.view.ReaderWebView_MembersInjector;
import ru.evvelio.ui.viewmodel.RatePopupViewModel;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Only this module is kept as a field. The getActionPipeOf methods call into PipeModule every
   * time a target is injected, long after initialize has returned. The other three modules are
   * needed only while initialize builds the factories, so the factories capture them and the
   * component does not store them.
   */
  private final PipeModule pipeModule;

  /**
   * A single Gson instance is shared by RxPreferences, the HTTP client, Retrofit,
   * SetTestingResultCommand and FCMNotificationReceiver. Because all of them read it through this
   * one DoubleCheck provider, they all see the same object.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Most of the graph hangs off this provider: the HTTP cache, preferences, the HTTP client, the
   * database, Janet, analytics, AlarmManager, billing, the social auth manager, Picasso and more
   * all capture it. That is why initialize assigns it inside its very first statement.
   */
  private Provider<Context> provideApplicatinContextProvider;

  /**
   * This is the most widely injected binding in the component: nearly every command and controller
   * that keeps settings receives this one instance. It is built from the context and Gson
   * providers, so the first get() also creates those two if they do not exist yet.
   */
  private Provider<RxPreferences> provideRxPreferencesProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<ProgressListenerPool> provideProgressListenerPoolProvider;

  /**
   * The HTTP client captures five providers: cache, progress listener pool, Gson, preferences and
   * context. Resolving it for the first time therefore instantiates all five, and through the
   * cache and preferences it also resolves the context.
   */
  private Provider<OkHttpClient> provideOkHttpProvider;

  /**
   * One Retrofit instance backs five API service bindings: user, library, subscription, summary
   * and token. Changing how it is built affects every network-facing command at once.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserApiService> provideUserApiServiceProvider;

  private Provider<LibraryApiService> provideLibraryApiServiceProvider;

  /**
   * Both DAO providers read this database provider. SummaryDao and BooksDao are therefore taken
   * from the same AppRoomDatabase instance within one component.
   */
  private Provider<AppRoomDatabase> provideAppRoomDatabaseProvider;

  private Provider<SummaryDao> provideSummaryDaoProvider;

  /**
   * Every getActionPipeOf method calls get() on this provider, so every pipe handed out by this
   * component is created against one Janet instance. The first pipe request of the component's
   * life is what creates it.
   */
  private Provider<Janet> provideJanetProvider;

  private Provider<SubscriptionApiService> provideSubscriptionApiServiceProvider;

  private Provider<FirebaseAnalytics> provideAnaliticsProvider;

  private Provider<CachedDataRepository> provideCachedDataRepositoryProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<SummaryApiService> provideSummaryApiServiceProvider;

  /**
   * Built from the context alone in initialize. PlayerController and DeleteCacheCommand both
   * receive this one instance.
   */
  private Provider<PlaybackInteractor> providePlaybackInteractorProvider;

  private Provider<SocialAuthManager> provideAuthentificateManagerProvider;

  private Provider<BooksDao> provideBooksDaoProvider;

  private Provider<RatePopupInteractor> provideRatePopupInteractorProvider;

  /**
   * Built from the context and the RatePopupInteractor singleton. MainActivity is the only target
   * here that receives it.
   */
  private Provider<RatePopupViewModel> provideRateDialogViewModelProvider;

  /**
   * The BillingClient is injected only into GetSubscribtionController.
   */
  private Provider<BillingClient> provideReactivePlayBillingProvider;

  /**
   * The MusicRepository binding is built from the context alone. ExoPlayerInteractorImpl and
   * PlaybackInteractorImpl both receive this same instance when they are injected.
   */
  private Provider<MusicRepository> provideMusicRepositoryProvider;

  private Provider<TokenApiService> provideTokenApiServiceProvider;

  /**
   * The image downloader captures context, preferences and the TokenApiService provider. Resolving
   * it therefore builds the token service, and through that the whole Retrofit and HTTP client
   * chain.
   */
  private Provider<OkHttp3Downloader> provideOkHttp3DownloaderProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * Private, so instances come only from Builder.build, which has already filled in any missing
   * optional module. All four parameters are non-null when they arrive here.
   */
  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam, PipeModule pipeModuleParam,
      ServiceModule serviceModuleParam) {
    this.pipeModule = pipeModuleParam;
    // initialize only creates provider wrappers and instantiates no dependency. Construction is
    // therefore cheap, and each real object appears on the first get() of its provider.
    initialize(appModuleParam, apiModuleParam, pipeModuleParam, serviceModuleParam);
  }

  /**
   * Each builder is independent. Components built from separate builders, or from separate build
   * calls, hold separate singleton sets.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Backed by PipeModule's provideGetBookByIdCommand; the module's method names do not always
   * match the command types, so trace pipes by this getter's command type. Every call reads the
   * Janet singleton and asks the module again, and no pipe is stored in this class. Used by
   * SyncProgressCommand, TestResultController and NotifyWork.
   */
  private ActionPipe<GetSummaryByIdCommand> getActionPipeOfGetSummaryByIdCommand() {    
    return PipeModule_ProvideGetBookByIdCommandFactory.provideGetBookByIdCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Comes from provideSetReadProgressCommand. Requested when injecting SyncProgressCommand,
   * ReaderPageFragment, SummaryController and MusicService.
   */
  private ActionPipe<SetConsumingProgressCommand> getActionPipeOfSetConsumingProgressCommand() {    
    return PipeModule_ProvideSetReadProgressCommandFactory.provideSetReadProgressCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * This is the pipe requested most often. SetConsumingProgressCommand, SendCachedStatusCommand,
   * MusicService and six controllers (LibraryList, Summary, Read, Favorite, ReadingAudio,
   * ReadingEpub) each get one from their own call.
   */
  private ActionPipe<SetReadCommand> getActionPipeOfSetReadCommand() {    
    return PipeModule_ProvideSetReadCommandFactory.provideSetReadCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested by all six account commands that receive follow-up pipes: SignIn, SignInFacebook,
   * SignInVK, SignInGoogle, SignUp and LoginOldUser. RecommendedController, LibraryTabController,
   * LibraryListController and SummaryController request it as well.
   */
  private ActionPipe<GetBookListCommand> getActionPipeOfGetBookListCommand() {    
    return PipeModule_ProvideGetBookListCommandFactory.provideGetBookListCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Supplied by the module method provideGetUserPogressCommand, whose spelling differs from the
   * command type. The same six account commands use it, plus FCMNotificationReceiver.
   */
  private ActionPipe<GetUserProgressCommand> getActionPipeOfGetUserProgressCommand() {    
    return PipeModule_ProvideGetUserPogressCommandFactory.provideGetUserPogressCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested only by the six account commands, as their third follow-up pipe alongside the book
   * list and progress pipes.
   */
  private ActionPipe<GetAttributesCommand> getActionPipeOfGetAttributesCommand() {    
    return PipeModule_ProvideGetAttributesCommandFactory.provideGetAttributesCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * The module method here is provideGetCategoryList, without the Command suffix. InitCommand and
   * HomeController request it.
   */
  private ActionPipe<GetCategoryListCommand> getActionPipeOfGetCategoryListCommand() {    
    return PipeModule_ProvideGetCategoryListFactory.provideGetCategoryList(pipeModule, provideJanetProvider.get());  
  }

  /**
   * InitCommand, LoadFileCommand and all three file-manager controllers request this pipe.
   */
  private ActionPipe<GetCachedDataCommand> getActionPipeOfGetCachedDataCommand() {    
    return PipeModule_ProvideGetCachedDataCommandFactory.provideGetCachedDataCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * InitCommand and RecommendedController request it.
   */
  private ActionPipe<GetRecommendedCommand> getActionPipeOfGetRecommendedCommand() {    
    return PipeModule_ProvideGetRecommendedCommandFactory.provideGetRecommendedCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * InitCommand is the only target that receives a LoginOldUserCommand pipe.
   */
  private ActionPipe<LoginOldUserCommand> getActionPipeOfLoginOldUserCommand() {    
    return PipeModule_ProvideLoginOldUserCommandFactory.provideLoginOldUserCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested by GetSummaryDetailsCommand, ReaderActivity and PlayerController. A details command
   * can therefore dispatch a file load, and the load command in turn holds a cached-data pipe.
   */
  private ActionPipe<LoadFileCommand> getActionPipeOfLoadFileCommand() {    
    return PipeModule_ProvideLoadFileCommandFactory.provideLoadFileCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested by RestorePurchaseCommand, MainActivity, TariffController and
   * GetSubscribtionController.
   */
  private ActionPipe<SubscribeCommand> getActionPipeOfSubscribeCommand() {    
    return PipeModule_ProvideSubscribeCommandFactory.provideSubscribeCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * UpdateSummaryCommand and all three file-manager controllers request this pipe.
   */
  private ActionPipe<DeleteCacheCommand> getActionPipeOfDeleteCacheCommand() {    
    return PipeModule_ProvideDeleteCacheCommandFactory.provideDeleteCacheCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only ReaderPageFragment receives an HTMLCommand pipe.
   */
  private ActionPipe<HTMLCommand> getActionPipeOfHTMLCommand() {    
    return PipeModule_ProvideHTMLCommandFactory.provideHTMLCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only ReaderPageFragment receives this pipe, alongside its SetConsumingProgressCommand pipe.
   */
  private ActionPipe<UpdateLocalReadingProgressCommand> getActionPipeOfUpdateLocalReadingProgressCommand() {    
    return PipeModule_ProvideUpdateLocalReadingProgressCommandFactory.provideUpdateLocalReadingProgressCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Comes from provideSetPushNotificationSettingsCommand. Requested by AppFirebaseMsgService,
   * SignInController and SignUpController.
   */
  private ActionPipe<SetPushSettingsCommand> getActionPipeOfSetPushSettingsCommand() {    
    return PipeModule_ProvideSetPushNotificationSettingsCommandFactory.provideSetPushNotificationSettingsCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * SplashController is the single target that receives the InitCommand pipe.
   */
  private ActionPipe<InitCommand> getActionPipeOfInitCommand() {    
    return PipeModule_ProvideInitCommandFactory.provideInitCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * ReadingTabController, ReadingAudioController and ReadingEpubController request it.
   */
  private ActionPipe<GetUserBooksCommand> getActionPipeOfGetUserBooksCommand() {    
    return PipeModule_ProvideGetUserBooksCommandFactory.provideGetUserBooksCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Supplied by provideGetSubscribtionCommand, spelled as in PipeModule. ProfileController and
   * SubscriptionController request it.
   */
  private ActionPipe<GetSubscriptionStatusCommand> getActionPipeOfGetSubscriptionStatusCommand() {    
    return PipeModule_ProvideGetSubscribtionCommandFactory.provideGetSubscribtionCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only ProfileController receives a LogoutCommand pipe.
   */
  private ActionPipe<LogoutCommand> getActionPipeOfLogoutCommand() {    
    return PipeModule_ProvideLogoutCommandFactory.provideLogoutCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Mapped to provideGetSubscriptionFromNetCommand. Requested by the Profile, Recommended, Tariff
   * and Summary controllers.
   */
  private ActionPipe<GetSubscriptionStatusFromNetCommand> getActionPipeOfGetSubscriptionStatusFromNetCommand() {    
    return PipeModule_ProvideGetSubscriptionFromNetCommandFactory.provideGetSubscriptionFromNetCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * This pipe and the Facebook, VK and plain sign-in pipes below are requested only by
   * SignInController.
   */
  private ActionPipe<SignInGoogleCommand> getActionPipeOfSignInGoogleCommand() {    
    return PipeModule_ProvideSignInGoogleCommandFactory.provideSignInGoogleCommand(pipeModule, provideJanetProvider.get());  
  }

  private ActionPipe<SignInFacebookCommand> getActionPipeOfSignInFacebookCommand() {    
    return PipeModule_ProvideSignInFacebookCommandFactory.provideSignInFacebookCommand(pipeModule, provideJanetProvider.get());  
  }

  private ActionPipe<SignInVKCommand> getActionPipeOfSignInVKCommand() {    
    return PipeModule_ProvideSignInVKCommandFactory.provideSignInVKCommand(pipeModule, provideJanetProvider.get());  
  }

  private ActionPipe<SignInCommand> getActionPipeOfSignInCommand() {    
    return PipeModule_ProvideSignInCommandFactory.provideSignInCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * The module method getLastEmailCommand is the one pipe method here without the provide prefix.
   * Only SignInController uses this pipe.
   */
  private ActionPipe<GetLastEmailCommand> getActionPipeOfGetLastEmailCommand() {    
    return PipeModule_GetLastEmailCommandFactory.getLastEmailCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested only by SignInController, next to the four other sign-in pipes.
   */
  private ActionPipe<SignInOffLineCommand> getActionPipeOfSignInOffLineCommand() {    
    return PipeModule_ProvideSignInOffLineCommandFactory.provideSignInOffLineCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * SignUpController is the only consumer.
   */
  private ActionPipe<SignUpCommand> getActionPipeOfSignUpCommand() {    
    return PipeModule_ProvideSignUpCommandFactory.provideSignUpCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * ForgotPasswordController is the only consumer.
   */
  private ActionPipe<PasswordRecoveryCommand> getActionPipeOfPasswordRecoveryCommand() {    
    return PipeModule_ProvidePasswordRecoveryCommandFactory.providePasswordRecoveryCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * SettingsController and TariffController request this pipe.
   */
  private ActionPipe<RestorePurchaseCommand> getActionPipeOfRestorePurchaseCommand() {    
    return PipeModule_ProvideRestorePurchaseCommandFactory.provideRestorePurchaseCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Backed by providePasswordChangeCommand. Used only by ChangePasswordController.
   */
  private ActionPipe<ChangePasswordCommand> getActionPipeOfChangePasswordCommand() {    
    return PipeModule_ProvidePasswordChangeCommandFactory.providePasswordChangeCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Backed by provideSaveUserFromNetCommand. Used only by RecommendedController.
   */
  private ActionPipe<SaveUserSettingsFromNetCommand> getActionPipeOfSaveUserSettingsFromNetCommand() {    
    return PipeModule_ProvideSaveUserFromNetCommandFactory.provideSaveUserFromNetCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * The module method is spelled provideSetFavouriteCommand. Six controllers request this pipe
   * together with the SetRead and Remind pipes.
   */
  private ActionPipe<SetFavoriteCommand> getActionPipeOfSetFavoriteCommand() {    
    return PipeModule_ProvideSetFavouriteCommandFactory.provideSetFavouriteCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Always requested together with the SetFavorite and SetRead pipes, by the same six controllers.
   */
  private ActionPipe<RemindCommand> getActionPipeOfRemindCommand() {    
    return PipeModule_ProvideRemindCommandFactory.provideRemindCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only TariffController receives this pipe.
   */
  private ActionPipe<GetTariffFromNetCommand> getActionPipeOfGetTariffFromNetCommand() {    
    return PipeModule_ProvideGetTariffFromNetCommandFactory.provideGetTariffFromNetCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Backed by provideGetBooksByIdCommand. Used only by SummaryController.
   */
  private ActionPipe<GetSummariesByIdCommand> getActionPipeOfGetSummariesByIdCommand() {    
    return PipeModule_ProvideGetBooksByIdCommandFactory.provideGetBooksByIdCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only SummaryController receives this pipe.
   */
  private ActionPipe<GetSummaryDetailsCommand> getActionPipeOfGetSummaryDetailsCommand() {    
    return PipeModule_ProvideGetSummaryDetailsCommandFactory.provideGetSummaryDetailsCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only ReadController receives this pipe.
   */
  private ActionPipe<GetReadBooksCommand> getActionPipeOfGetReadBooksCommand() {    
    return PipeModule_ProvideGetReadBooksCommandFactory.provideGetReadBooksCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only FavoriteController receives this pipe.
   */
  private ActionPipe<GetFavoriteCommand> getActionPipeOfGetFavoriteCommand() {    
    return PipeModule_ProvideGetFavoriteCommandFactory.provideGetFavoriteCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested by TestResultController, which stores it in a member named testResultCommand.
   */
  private ActionPipe<SetTestingResultCommand> getActionPipeOfSetTestingResultCommand() {    
    return PipeModule_ProvideSetTestingResultCommandFactory.provideSetTestingResultCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Requested by TestingResultListController, which also names its member testResultCommand but
   * receives this GetTestResultCommand pipe.
   */
  private ActionPipe<GetTestResultCommand> getActionPipeOfGetTestResultCommand() {    
    return PipeModule_ProvideGetTestResultCommandFactory.provideGetTestResultCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only FeedbackController receives this pipe.
   */
  private ActionPipe<FeedbackCommand> getActionPipeOfFeedbackCommand() {    
    return PipeModule_ProvideFeedbackCommandFactory.provideFeedbackCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * FCMNotificationReceiver is the only consumer.
   */
  private ActionPipe<UpdateSummaryCommand> getActionPipeOfUpdateSummaryCommand() {    
    return PipeModule_ProvideUpdateSummaryCommandFactory.provideUpdateSummaryCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Only EvvelioApplication receives this pipe.
   */
  private ActionPipe<SyncProgressCommand> getActionPipeOfSyncProgressCommand() {    
    return PipeModule_ProvideSyncProgressCommandFactory.provideSyncProgressCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Supplied by provideSetReadListCommand. Used only by EvvelioApplication.
   */
  private ActionPipe<SendCachedStatusCommand> getActionPipeOfSendCachedStatusCommand() {    
    return PipeModule_ProvideSetReadListCommandFactory.provideSetReadListCommand(pipeModule, provideJanetProvider.get());  
  }

  /**
   * Builds all 27 provider fields, each wrapped by DoubleCheck.provider: the first get() computes
   * and caches the value, and later calls return that same object, with locking so concurrent
   * first calls still yield one instance. The statement order follows the dependencies. Each
   * factory's create receives the current value of a Provider field, so a field still null at that
   * moment would be captured as null and would not pick up a later assignment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam,
      final PipeModule pipeModuleParam, final ServiceModule serviceModuleParam) {
    // The context provider is assigned inside the argument list, so it exists before the HTTP
    // cache factory captures it. Every later statement that needs the context reads this field, so
    // it must stay in the first statement.
    this.provideHttpCacheProvider = DoubleCheck.provider(ApiModule_ProvideHttpCacheFactory.create(apiModuleParam, provideApplicatinContextProvider = DoubleCheck.provider(AppModule_ProvideApplicatinContextFactory.create(appModuleParam))));
    // The progress listener pool and Gson take no other providers. They only have to be set before
    // RxPreferences, the HTTP client and Retrofit capture them.
    this.provideProgressListenerPoolProvider = DoubleCheck.provider(ApiModule_ProvideProgressListenerPoolFactory.create(apiModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
    // Worked example: the first provideRxPreferencesProvider.get() makes the factory pull the
    // context and Gson, creating them if needed. After that, all three are cached, and later calls
    // return the same RxPreferences.
    this.provideRxPreferencesProvider = DoubleCheck.provider(AppModule_ProvideRxPreferencesFactory.create(appModuleParam, provideApplicatinContextProvider, provideGsonProvider));
    // This statement needs the cache, pool, Gson, preferences and context providers already
    // assigned, which the four statements above guarantee. Moving it earlier would hand null
    // providers to the factory.
    this.provideOkHttpProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpFactory.create(apiModuleParam, provideHttpCacheProvider, provideProgressListenerPoolProvider, provideGsonProvider, provideRxPreferencesProvider, provideApplicatinContextProvider));
    // Retrofit reads the same Gson and progress pool providers as the HTTP client. The converter
    // side and the client side therefore share one instance of each.
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam, provideOkHttpProvider, provideGsonProvider, provideProgressListenerPoolProvider));
    // This and the library, subscription, summary and token services below each capture the
    // Retrofit provider. Retrofit is built once and then shared by all five.
    this.provideUserApiServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUserApiServiceFactory.create(serviceModuleParam, provideRetrofitProvider));
    this.provideLibraryApiServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLibraryApiServiceFactory.create(serviceModuleParam, provideRetrofitProvider));
    // The database depends only on the context. Both DAO providers are derived from it, so it has
    // to be assigned before SummaryDao and BooksDao.
    this.provideAppRoomDatabaseProvider = DoubleCheck.provider(ServiceModule_ProvideAppRoomDatabaseFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    this.provideSummaryDaoProvider = DoubleCheck.provider(ServiceModule_ProvideSummaryDaoFactory.create(serviceModuleParam, provideAppRoomDatabaseProvider));
    // Janet depends only on the context, not on the HTTP stack as wired here. Because initialize
    // runs inside the constructor, this field is set before any getActionPipeOf method can run.
    this.provideJanetProvider = DoubleCheck.provider(ApiModule_ProvideJanetFactory.create(apiModuleParam, provideApplicatinContextProvider));
    this.provideSubscriptionApiServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSubscriptionApiServiceFactory.create(serviceModuleParam, provideRetrofitProvider));
    this.provideAnaliticsProvider = DoubleCheck.provider(AppModule_ProvideAnaliticsFactory.create(appModuleParam, provideApplicatinContextProvider));
    // The cached data repository combines preferences and SummaryDao. Its first get() therefore
    // also builds the database through the DAO provider if that has not happened yet.
    this.provideCachedDataRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideCachedDataRepositoryFactory.create(serviceModuleParam, provideRxPreferencesProvider, provideSummaryDaoProvider));
    this.provideAlarmManagerProvider = DoubleCheck.provider(ServiceModule_ProvideAlarmManagerFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    this.provideSummaryApiServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSummaryApiServiceFactory.create(serviceModuleParam, provideRetrofitProvider));
    // The playback interactor is built from the context only. The MusicRepository member of
    // PlaybackInteractorImpl is written only when inject(PlaybackInteractorImpl) is called.
    this.providePlaybackInteractorProvider = DoubleCheck.provider(ServiceModule_ProvidePlaybackInteractorFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    this.provideAuthentificateManagerProvider = DoubleCheck.provider(ServiceModule_ProvideAuthentificateManagerFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    // BooksDao captures the same database provider as SummaryDao, so both DAOs come from one
    // AppRoomDatabase.
    this.provideBooksDaoProvider = DoubleCheck.provider(ServiceModule_ProvideBooksDaoFactory.create(serviceModuleParam, provideAppRoomDatabaseProvider));
    // The interactor must be assigned before the next statement, because the rate dialog view
    // model factory captures this provider.
    this.provideRatePopupInteractorProvider = DoubleCheck.provider(ServiceModule_ProvideRatePopupInteractorFactory.create(serviceModuleParam, provideRxPreferencesProvider));
    this.provideRateDialogViewModelProvider = DoubleCheck.provider(ServiceModule_ProvideRateDialogViewModelFactory.create(serviceModuleParam, provideApplicatinContextProvider, provideRatePopupInteractorProvider));
    this.provideReactivePlayBillingProvider = DoubleCheck.provider(ServiceModule_ProvideReactivePlayBillingFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    this.provideMusicRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideMusicRepositoryFactory.create(serviceModuleParam, provideApplicatinContextProvider));
    // The token service is set here, just before the downloader that captures it. Worked example:
    // the first Picasso get() builds the downloader, which builds the token service, Retrofit, the
    // HTTP client, the cache, preferences, Gson and the context, in that dependency order.
    this.provideTokenApiServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTokenApiServiceFactory.create(serviceModuleParam, provideRetrofitProvider));
    this.provideOkHttp3DownloaderProvider = DoubleCheck.provider(ServiceModule_ProvideOkHttp3DownloaderFactory.create(serviceModuleParam, provideApplicatinContextProvider, provideRxPreferencesProvider, provideTokenApiServiceProvider));
    // Picasso is the last binding, because it needs both the context and the downloader providers
    // assigned above.
    this.providePicassoProvider = DoubleCheck.provider(ServiceModule_ProvidePicassoFactory.create(serviceModuleParam, provideApplicatinContextProvider, provideOkHttp3DownloaderProvider));
  }

  /**
   * Each public overload forwards to a private helper that returns the instance it filled. The
   * return value is dropped here, so callers see the changes only through the object they passed
   * in.
   */
  @Override
  public void inject(FeedbackCommand command) {
    injectFeedbackCommand(command);
  }

  @Override
  public void inject(GetBookListCommand command) {
    injectGetBookListCommand(command);
  }

  @Override
  public void inject(GetCategoryListCommand command) {
    injectGetCategoryListCommand(command);
  }

  @Override
  public void inject(SyncProgressCommand command) {
    injectSyncProgressCommand(command);
  }

  @Override
  public void inject(GetSubscriptionStatusCommand command) {
    injectGetSubscriptionStatusCommand(command);
  }

  @Override
  public void inject(GetTariffInfoCommand command) {
    injectGetTariffInfoCommand(command);
  }

  @Override
  public void inject(ChangePasswordCommand command) {
    injectChangePasswordCommand(command);
  }

  @Override
  public void inject(SetFavoriteCommand command) {
    injectSetFavoriteCommand(command);
  }

  @Override
  public void inject(SetPushSettingsCommand command) {
    injectSetPushSettingsCommand(command);
  }

  @Override
  public void inject(SetReadCommand command) {
    injectSetReadCommand(command);
  }

  @Override
  public void inject(SetConsumingProgressCommand command) {
    injectSetConsumingProgressCommand(command);
  }

  @Override
  public void inject(SignInCommand command) {
    injectSignInCommand(command);
  }

  @Override
  public void inject(SignInOffLineCommand command) {
    injectSignInOffLineCommand(command);
  }

  @Override
  public void inject(GetLastEmailCommand command) {
    injectGetLastEmailCommand(command);
  }

  @Override
  public void inject(SignInFacebookCommand command) {
    injectSignInFacebookCommand(command);
  }

  @Override
  public void inject(SignInVKCommand command) {
    injectSignInVKCommand(command);
  }

  @Override
  public void inject(SignInGoogleCommand command) {
    injectSignInGoogleCommand(command);
  }

  @Override
  public void inject(SignUpCommand command) {
    injectSignUpCommand(command);
  }

  @Override
  public void inject(SubscribeCommand command) {
    injectSubscribeCommand(command);
  }

  @Override
  public void inject(PasswordRecoveryCommand command) {
    injectPasswordRecoveryCommand(command);
  }

  /**
   * Writes no members and resolves no binding. Passing a DeleteSubscribtionCommand here leaves it
   * as it was.
   */
  @Override
  public void inject(DeleteSubscribtionCommand command) {
  }

  @Override
  public void inject(GetRecommendedCommand command) {
    injectGetRecommendedCommand(command);
  }

  @Override
  public void inject(InitCommand command) {
    injectInitCommand(command);
  }

  @Override
  public void inject(GetFavoriteCommand command) {
    injectGetFavoriteCommand(command);
  }

  /**
   * Has an empty body: nothing on the command is set and no provider is touched.
   */
  @Override
  public void inject(GetPushNotificationSettingsCommand command) {
  }

  @Override
  public void inject(RemindCommand command) {
    injectRemindCommand(command);
  }

  /**
   * Has an empty body: the command's members are not touched.
   */
  @Override
  public void inject(GetSubscribtionListCommand command) {
  }

  @Override
  public void inject(LoadFileCommand command) {
    injectLoadFileCommand(command);
  }

  @Override
  public void inject(GetReadBooksCommand command) {
    injectGetReadBooksCommand(command);
  }

  @Override
  public void inject(GetSummariesByIdCommand command) {
    injectGetSummariesByIdCommand(command);
  }

  /**
   * No-op for ProposeBookCommand: no injector is called.
   */
  @Override
  public void inject(ProposeBookCommand command) {
  }

  @Override
  public void inject(SendCachedStatusCommand command) {
    injectSendCachedStatusCommand(command);
  }

  @Override
  public void inject(GetSummaryDetailsCommand command) {
    injectGetSummaryDetailsCommand(command);
  }

  @Override
  public void inject(SetTestingResultCommand command) {
    injectSetTestingResultCommand(command);
  }

  @Override
  public void inject(GetCachedDataCommand command) {
    injectGetCachedDataCommand(command);
  }

  @Override
  public void inject(DeleteCacheCommand command) {
    injectDeleteCacheCommand(command);
  }

  @Override
  public void inject(RestorePurchaseCommand command) {
    injectRestorePurchaseCommand(command);
  }

  @Override
  public void inject(GetUserBooksCommand command) {
    injectGetUserBooksCommand(command);
  }

  @Override
  public void inject(GetSummaryByIdCommand command) {
    injectGetSummaryByIdCommand(command);
  }

  @Override
  public void inject(LogoutCommand command) {
    injectLogoutCommand(command);
  }

  @Override
  public void inject(HTMLCommand command) {
    injectHTMLCommand(command);
  }

  @Override
  public void inject(GetUserProgressCommand command) {
    injectGetUserProgressCommand(command);
  }

  @Override
  public void inject(GetTestResultCommand command) {
    injectGetTestResultCommand(command);
  }

  @Override
  public void inject(GetAttributesCommand command) {
    injectGetAttributesCommand(command);
  }

  @Override
  public void inject(LoginOldUserCommand command) {
    injectLoginOldUserCommand(command);
  }

  @Override
  public void inject(UpdateSummaryCommand command) {
    injectUpdateSummaryCommand(command);
  }

  @Override
  public void inject(UpdateLocalReadingProgressCommand command) {
    injectUpdateLocalReadingProgressCommand(command);
  }

  @Override
  public void inject(GetSubscriptionStatusFromNetCommand command) {
    injectGetSubscriptionStatusFromNetCommand(command);
  }

  @Override
  public void inject(GetTariffFromNetCommand command) {
    injectGetTariffFromNetCommand(command);
  }

  @Override
  public void inject(SaveUserSettingsFromNetCommand command) {
    injectSaveUserSettingsFromNetCommand(command);
  }

  /**
   * Returns the same application Context singleton that is injected everywhere else. If no
   * injection has resolved it yet, this call creates it.
   */
  @Override
  public Context provideContext() {
    return provideApplicatinContextProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(ReaderActivity activity) {
    injectReaderActivity(activity);
  }

  @Override
  public void inject(ReaderPageFragment fragment) {
    injectReaderPageFragment(fragment);
  }

  @Override
  public void inject(ReaderConfigurationFragment fragment) {
    injectReaderConfigurationFragment(fragment);
  }

  @Override
  public void inject(AppFirebaseMsgService service) {
    injectAppFirebaseMsgService(service);
  }

  @Override
  public void inject(SplashController controller) {
    injectSplashController(controller);
  }

  @Override
  public void inject(HomeController controller) {
    injectHomeController(controller);
  }

  @Override
  public void inject(ReadingTabController controller) {
    injectReadingTabController(controller);
  }

  @Override
  public void inject(ProfileController controller) {
    injectProfileController(controller);
  }

  @Override
  public void inject(SignInController controller) {
    injectSignInController(controller);
  }

  @Override
  public void inject(SignUpController controller) {
    injectSignUpController(controller);
  }

  @Override
  public void inject(ForgotPasswordController controller) {
    injectForgotPasswordController(controller);
  }

  @Override
  public void inject(SettingsController controller) {
    injectSettingsController(controller);
  }

  @Override
  public void inject(ChangePasswordController controller) {
    injectChangePasswordController(controller);
  }

  @Override
  public void inject(RecommendedController controller) {
    injectRecommendedController(controller);
  }

  @Override
  public void inject(AuthTabController controller) {
    injectAuthTabController(controller);
  }

  @Override
  public void inject(LibraryTabController controller) {
    injectLibraryTabController(controller);
  }

  @Override
  public void inject(LibraryListController controller) {
    injectLibraryListController(controller);
  }

  /**
   * Does nothing for TestController: no members are written.
   */
  @Override
  public void inject(TestController controller) {
  }

  @Override
  public void inject(SubscriptionController controller) {
    injectSubscriptionController(controller);
  }

  @Override
  public void inject(TariffController controller) {
    injectTariffController(controller);
  }

  @Override
  public void inject(SummaryController controller) {
    injectSummaryController(controller);
  }

  @Override
  public void inject(ReadController controller) {
    injectReadController(controller);
  }

  @Override
  public void inject(FavoriteController controller) {
    injectFavoriteController(controller);
  }

  @Override
  public void inject(PlayerController controller) {
    injectPlayerController(controller);
  }

  @Override
  public void inject(TestResultController controller) {
    injectTestResultController(controller);
  }

  @Override
  public void inject(ReadingAudioController controller) {
    injectReadingAudioController(controller);
  }

  @Override
  public void inject(ReadingEpubController controller) {
    injectReadingEpubController(controller);
  }

  @Override
  public void inject(TestingResultListController controller) {
    injectTestingResultListController(controller);
  }

  @Override
  public void inject(FeedbackController controller) {
    injectFeedbackController(controller);
  }

  @Override
  public void inject(FileManagerParentController controller) {
    injectFileManagerParentController(controller);
  }

  @Override
  public void inject(FileManagerEpubController controller) {
    injectFileManagerEpubController(controller);
  }

  @Override
  public void inject(FileManagerAudioController controller) {
    injectFileManagerAudioController(controller);
  }

  @Override
  public void inject(DeveloperLoggerController controller) {
    injectDeveloperLoggerController(controller);
  }

  @Override
  public void inject(GetSubscribtionController controller) {
    injectGetSubscribtionController(controller);
  }

  /**
   * Writes nothing into the view model passed in. The RatePopupViewModel that MainActivity
   * receives is built by the ServiceModule factory in initialize instead.
   */
  @Override
  public void inject(RatePopupViewModel viewModel) {
  }

  @Override
  public void inject(MusicRepositoryImpl musicRepositoryImpl) {
    injectMusicRepositoryImpl(musicRepositoryImpl);
  }

  @Override
  public void inject(ExoPlayerInteractorImpl exoPlayerInteractorImpl) {
    injectExoPlayerInteractorImpl(exoPlayerInteractorImpl);
  }

  @Override
  public void inject(PlaybackInteractorImpl playbackInteractorImpl) {
    injectPlaybackInteractorImpl(playbackInteractorImpl);
  }

  @Override
  public void inject(FCMNotificationReceiver receiver) {
    injectFCMNotificationReceiver(receiver);
  }

  /**
   * Empty body: the interactor passed in gets no members from this component.
   */
  @Override
  public void inject(RatePopupInteractorImpl ratePopupInteractorImpl) {
  }

  @Override
  public void inject(ReaderWebView view) {
    injectReaderWebView(view);
  }

  @Override
  public void inject(NotifyWork worker) {
    injectNotifyWork(worker);
  }

  /**
   * Resolving Picasso in the helper below builds the whole HTTP and token chain on the first call,
   * if no earlier injection has done so.
   */
  @Override
  public void inject(EvvelioApplication application) {
    injectEvvelioApplication(application);
  }

  @Override
  public void inject(MusicService service) {
    injectMusicService(service);
  }

  /**
   * Sets only the user API service. Its first resolution builds Retrofit and the HTTP client
   * behind it.
   */
  private FeedbackCommand injectFeedbackCommand(FeedbackCommand instance) {
    FeedbackCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    return instance;
  }

  /**
   * Writes four members: the library and user API services, the SummaryDao and preferences. A
   * first injection here can therefore instantiate both the network stack and the database.
   */
  private GetBookListCommand injectGetBookListCommand(GetBookListCommand instance) {
    GetBookListCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    GetBookListCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    GetBookListCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetBookListCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes the library API service and preferences, and no DAO.
   */
  private GetCategoryListCommand injectGetCategoryListCommand(GetCategoryListCommand instance) {
    GetCategoryListCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    GetCategoryListCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Gets two pipes instead of services. It reaches summary data and progress saving only through
   * GetSummaryByIdCommand and SetConsumingProgressCommand, and those commands receive their own
   * members from their own inject overloads.
   */
  private SyncProgressCommand injectSyncProgressCommand(SyncProgressCommand instance) {
    SyncProgressCommand_MembersInjector.injectGetSummaryByIdCommand(instance, getActionPipeOfGetSummaryByIdCommand());
    SyncProgressCommand_MembersInjector.injectSetProgressCommand(instance, getActionPipeOfSetConsumingProgressCommand());
    SyncProgressCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes the subscription API service and preferences. The FromNet variant further down receives
   * the same two members in the opposite order.
   */
  private GetSubscriptionStatusCommand injectGetSubscriptionStatusCommand(GetSubscriptionStatusCommand instance) {
    GetSubscriptionStatusCommand_MembersInjector.injectSubscriptionApiService(instance, provideSubscriptionApiServiceProvider.get());
    GetSubscriptionStatusCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * GetTariffInfoCommand receives only the subscription API service. This component builds no pipe
   * for it.
   */
  private GetTariffInfoCommand injectGetTariffInfoCommand(GetTariffInfoCommand instance) {
    GetTariffInfoCommand_MembersInjector.injectSubscriptionApiService(instance, provideSubscriptionApiServiceProvider.get());
    return instance;
  }

  /**
   * Writes the user API service and the application context.
   */
  private ChangePasswordCommand injectChangePasswordCommand(ChangePasswordCommand instance) {
    ChangePasswordCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    ChangePasswordCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    return instance;
  }

  /**
   * Writes the library API service and SummaryDao, and no preferences.
   */
  private SetFavoriteCommand injectSetFavoriteCommand(SetFavoriteCommand instance) {
    SetFavoriteCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    SetFavoriteCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * The preferences member here is named rxPreferences rather than preferences, so look it up
   * under that name in the command.
   */
  private SetPushSettingsCommand injectSetPushSettingsCommand(SetPushSettingsCommand instance) {
    SetPushSettingsCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SetPushSettingsCommand_MembersInjector.injectRxPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes library API, preferences and SummaryDao, with no pipe. Because SetReadCommand gets no
   * SetConsumingProgress pipe, the two commands do not refer to each other in a cycle.
   */
  private SetReadCommand injectSetReadCommand(SetReadCommand instance) {
    SetReadCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    SetReadCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SetReadCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes the same three services as SetReadCommand plus a SetRead pipe. A progress command can
   * therefore dispatch a SetReadCommand through Janet.
   */
  private SetConsumingProgressCommand injectSetConsumingProgressCommand(SetConsumingProgressCommand instance) {
    SetConsumingProgressCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    SetConsumingProgressCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SetConsumingProgressCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    SetConsumingProgressCommand_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    return instance;
  }

  /**
   * Analytics is written through AuthCommand's injector, which accepts every account command here.
   * After that come the command's own members: user API, preferences, context, three follow-up
   * pipes, the DAO and the cached data repository.
   */
  private SignInCommand injectSignInCommand(SignInCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    SignInCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SignInCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignInCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    SignInCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    SignInCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    SignInCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    // summaryDao receives the SummaryDao singleton, not the BooksDao binding. The same holds in
    // SignInGoogleCommand, SignUpCommand and LogoutCommand. Only LoginOldUserCommand is given
    // provideBooksDaoProvider.
    SignInCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    SignInCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only preferences and context: no analytics, no API service and no pipes. Unlike the
   * other sign-in commands, it touches no network binding when injected.
   */
  private SignInOffLineCommand injectSignInOffLineCommand(SignInOffLineCommand instance) {
    SignInOffLineCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignInOffLineCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    return instance;
  }

  /**
   * The command is given only preferences.
   */
  private GetLastEmailCommand injectGetLastEmailCommand(GetLastEmailCommand instance) {
    GetLastEmailCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Unlike SignInCommand, SignInGoogleCommand and SignUpCommand, the Facebook and VK commands
   * receive neither a SummaryDao nor a CachedDataRepository. Only the user API, preferences, Context
   * and the three follow-up pipes are set.
   */
  private SignInFacebookCommand injectSignInFacebookCommand(SignInFacebookCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    SignInFacebookCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SignInFacebookCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignInFacebookCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    SignInFacebookCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    SignInFacebookCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    SignInFacebookCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    return instance;
  }

  /**
   * Receives the same members, in the same order, as the Facebook helper above: analytics, user
   * API, preferences, context, and the book list, progress and attributes pipes.
   */
  private SignInVKCommand injectSignInVKCommand(SignInVKCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    SignInVKCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SignInVKCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignInVKCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    SignInVKCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    SignInVKCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    SignInVKCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    return instance;
  }

  /**
   * Receives the same nine members as SignInCommand, in the same order.
   */
  private SignInGoogleCommand injectSignInGoogleCommand(SignInGoogleCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    SignInGoogleCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SignInGoogleCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignInGoogleCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    SignInGoogleCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    SignInGoogleCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    SignInGoogleCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    SignInGoogleCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    SignInGoogleCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives the same nine members as SignInCommand, but context and preferences come before the
   * user API service.
   */
  private SignUpCommand injectSignUpCommand(SignUpCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    SignUpCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    SignUpCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SignUpCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    SignUpCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    SignUpCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    SignUpCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    SignUpCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    SignUpCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Writes preferences and the subscription API service.
   */
  private SubscribeCommand injectSubscribeCommand(SubscribeCommand instance) {
    SubscribeCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SubscribeCommand_MembersInjector.injectSubscriptionApiService(instance, provideSubscriptionApiServiceProvider.get());
    return instance;
  }

  /**
   * Writes the user API service and the context.
   */
  private PasswordRecoveryCommand injectPasswordRecoveryCommand(PasswordRecoveryCommand instance) {
    PasswordRecoveryCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    PasswordRecoveryCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    return instance;
  }

  /**
   * Writes the library API service, preferences and SummaryDao.
   */
  private GetRecommendedCommand injectGetRecommendedCommand(GetRecommendedCommand instance) {
    GetRecommendedCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    GetRecommendedCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    GetRecommendedCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Receives four pipes and no services. Injecting it therefore resolves only Janet (and the
   * context behind it), and the commands it sends get their members from their own inject
   * overloads.
   */
  private InitCommand injectInitCommand(InitCommand instance) {
    InitCommand_MembersInjector.injectGetCategoriesCommand(instance, getActionPipeOfGetCategoryListCommand());
    InitCommand_MembersInjector.injectGetCachedDataCommand(instance, getActionPipeOfGetCachedDataCommand());
    InitCommand_MembersInjector.injectGetRecommendedCommand(instance, getActionPipeOfGetRecommendedCommand());
    InitCommand_MembersInjector.injectLoginOldUserCommand(instance, getActionPipeOfLoginOldUserCommand());
    return instance;
  }

  /**
   * Writes SummaryDao and the library API service.
   */
  private GetFavoriteCommand injectGetFavoriteCommand(GetFavoriteCommand instance) {
    GetFavoriteCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetFavoriteCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    return instance;
  }

  /**
   * RemindCommand is the only target here that receives the AlarmManager singleton. It also gets
   * context and preferences.
   */
  private RemindCommand injectRemindCommand(RemindCommand instance) {
    RemindCommand_MembersInjector.injectAlarmManager(instance, provideAlarmManagerProvider.get());
    RemindCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    RemindCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The library API service goes into a member named libActionService. The GetCachedData pipe lets
   * a load step dispatch a cache lookup.
   */
  private LoadFileCommand injectLoadFileCommand(LoadFileCommand instance) {
    LoadFileCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    LoadFileCommand_MembersInjector.injectLibActionService(instance, provideLibraryApiServiceProvider.get());
    LoadFileCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    LoadFileCommand_MembersInjector.injectGetCachedDataCommand(instance, getActionPipeOfGetCachedDataCommand());
    LoadFileCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes SummaryDao and the library API service.
   */
  private GetReadBooksCommand injectGetReadBooksCommand(GetReadBooksCommand instance) {
    GetReadBooksCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetReadBooksCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    return instance;
  }

  /**
   * Gets only SummaryDao, so injecting it resolves the database but no network binding.
   */
  private GetSummariesByIdCommand injectGetSummariesByIdCommand(GetSummariesByIdCommand instance) {
    GetSummariesByIdCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes the library API, SummaryDao and preferences, plus a SetRead pipe, so it can dispatch
   * SetReadCommand through Janet.
   */
  private SendCachedStatusCommand injectSendCachedStatusCommand(SendCachedStatusCommand instance) {
    SendCachedStatusCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    SendCachedStatusCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    SendCachedStatusCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SendCachedStatusCommand_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    return instance;
  }

  /**
   * Holds a LoadFile pipe, which gives a chain of pipe holders: GetSummaryDetailsCommand can send
   * LoadFileCommand, which itself holds a GetCachedData pipe.
   */
  private GetSummaryDetailsCommand injectGetSummaryDetailsCommand(GetSummaryDetailsCommand instance) {
    GetSummaryDetailsCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    GetSummaryDetailsCommand_MembersInjector.injectLoadFileCommand(instance, getActionPipeOfLoadFileCommand());
    GetSummaryDetailsCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetSummaryDetailsCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The only target given SummaryApiService. It also receives the shared Gson and preferences.
   */
  private SetTestingResultCommand injectSetTestingResultCommand(SetTestingResultCommand instance) {
    SetTestingResultCommand_MembersInjector.injectSummaryApiService(instance, provideSummaryApiServiceProvider.get());
    SetTestingResultCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SetTestingResultCommand_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Writes context, SummaryDao, preferences and the cached data repository, which itself wraps
   * preferences and SummaryDao.
   */
  private GetCachedDataCommand injectGetCachedDataCommand(GetCachedDataCommand instance) {
    GetCachedDataCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    GetCachedDataCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetCachedDataCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    GetCachedDataCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    return instance;
  }

  /**
   * Besides context, repository and preferences, this command is one of the two targets given the
   * PlaybackInteractor singleton; PlayerController is the other.
   */
  private DeleteCacheCommand injectDeleteCacheCommand(DeleteCacheCommand instance) {
    DeleteCacheCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    DeleteCacheCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    DeleteCacheCommand_MembersInjector.injectPlaybackInteractor(instance, providePlaybackInteractorProvider.get());
    DeleteCacheCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Gets preferences and a Subscribe pipe but no subscription service, so it can reach the network
   * only by dispatching SubscribeCommand.
   */
  private RestorePurchaseCommand injectRestorePurchaseCommand(RestorePurchaseCommand instance) {
    RestorePurchaseCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    RestorePurchaseCommand_MembersInjector.injectSubscribeCommand(instance, getActionPipeOfSubscribeCommand());
    return instance;
  }

  /**
   * Writes SummaryDao only.
   */
  private GetUserBooksCommand injectGetUserBooksCommand(GetUserBooksCommand instance) {
    GetUserBooksCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes SummaryDao only, so it works only from the local database as wired here.
   */
  private GetSummaryByIdCommand injectGetSummaryByIdCommand(GetSummaryByIdCommand instance) {
    GetSummaryByIdCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * The only command that receives the SocialAuthManager singleton. MainActivity and
   * SignInController hold the same instance.
   */
  private LogoutCommand injectLogoutCommand(LogoutCommand instance) {
    LogoutCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    LogoutCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    LogoutCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    LogoutCommand_MembersInjector.injectCachedDataRepository(instance, provideCachedDataRepositoryProvider.get());
    LogoutCommand_MembersInjector.injectSocialAuthManager(instance, provideAuthentificateManagerProvider.get());
    return instance;
  }

  /**
   * Writes context and preferences.
   */
  private HTMLCommand injectHTMLCommand(HTMLCommand instance) {
    HTMLCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    HTMLCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes the user API service, SummaryDao and preferences.
   */
  private GetUserProgressCommand injectGetUserProgressCommand(GetUserProgressCommand instance) {
    GetUserProgressCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    GetUserProgressCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    GetUserProgressCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes SummaryDao only.
   */
  private GetTestResultCommand injectGetTestResultCommand(GetTestResultCommand instance) {
    GetTestResultCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes the library API service and preferences.
   */
  private GetAttributesCommand injectGetAttributesCommand(GetAttributesCommand instance) {
    GetAttributesCommand_MembersInjector.injectLibraryApiService(instance, provideLibraryApiServiceProvider.get());
    GetAttributesCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Also receives analytics through AuthCommand's injector and the same three follow-up pipes as
   * the sign-in commands.
   */
  private LoginOldUserCommand injectLoginOldUserCommand(LoginOldUserCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, provideAnaliticsProvider.get());
    // This is the only place the BooksDao binding is injected. The sign-in, sign-up and logout
    // commands with a DAO member are handed SummaryDao instead.
    LoginOldUserCommand_MembersInjector.injectBooksDao(instance, provideBooksDaoProvider.get());
    LoginOldUserCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    LoginOldUserCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    LoginOldUserCommand_MembersInjector.injectContext(instance, provideApplicatinContextProvider.get());
    LoginOldUserCommand_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    LoginOldUserCommand_MembersInjector.injectProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    LoginOldUserCommand_MembersInjector.injectGetAttributesCommand(instance, getActionPipeOfGetAttributesCommand());
    return instance;
  }

  /**
   * Holds a DeleteCache pipe next to SummaryDao, so it can dispatch a cache deletion through
   * Janet.
   */
  private UpdateSummaryCommand injectUpdateSummaryCommand(UpdateSummaryCommand instance) {
    UpdateSummaryCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    UpdateSummaryCommand_MembersInjector.injectDeleteCacheCommand(instance, getActionPipeOfDeleteCacheCommand());
    return instance;
  }

  /**
   * Writes preferences and SummaryDao. There is no pipe and no API service.
   */
  private UpdateLocalReadingProgressCommand injectUpdateLocalReadingProgressCommand(UpdateLocalReadingProgressCommand instance) {
    UpdateLocalReadingProgressCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    UpdateLocalReadingProgressCommand_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Receives the same two members as GetSubscriptionStatusCommand, preferences first.
   */
  private GetSubscriptionStatusFromNetCommand injectGetSubscriptionStatusFromNetCommand(GetSubscriptionStatusFromNetCommand instance) {
    GetSubscriptionStatusFromNetCommand_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    GetSubscriptionStatusFromNetCommand_MembersInjector.injectSubscriptionApiService(instance, provideSubscriptionApiServiceProvider.get());
    return instance;
  }

  /**
   * The subscription API service is the only member written.
   */
  private GetTariffFromNetCommand injectGetTariffFromNetCommand(GetTariffFromNetCommand instance) {
    GetTariffFromNetCommand_MembersInjector.injectSubscriptionApiService(instance, provideSubscriptionApiServiceProvider.get());
    return instance;
  }

  /**
   * Only the user API service is written.
   */
  private SaveUserSettingsFromNetCommand injectSaveUserSettingsFromNetCommand(SaveUserSettingsFromNetCommand instance) {
    SaveUserSettingsFromNetCommand_MembersInjector.injectUserApiService(instance, provideUserApiServiceProvider.get());
    return instance;
  }

  /**
   * The first injection resolves the rate dialog view model, and with it the RatePopupInteractor
   * and preferences it was built from.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    MainActivity_MembersInjector.injectSocialAuthManager(instance, provideAuthentificateManagerProvider.get());
    MainActivity_MembersInjector.injectSubscribeCommand(instance, getActionPipeOfSubscribeCommand());
    MainActivity_MembersInjector.injectRatePopupViewModel(instance, provideRateDialogViewModelProvider.get());
    return instance;
  }

  /**
   * Writes a LoadFile pipe and preferences.
   */
  private ReaderActivity injectReaderActivity(ReaderActivity instance) {
    ReaderActivity_MembersInjector.injectLoadFileCommand(instance, getActionPipeOfLoadFileCommand());
    ReaderActivity_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Gets two progress pipes: SetConsumingProgressCommand, which holds the library API, and
   * UpdateLocalReadingProgressCommand, which holds only preferences and SummaryDao.
   */
  private ReaderPageFragment injectReaderPageFragment(ReaderPageFragment instance) {
    ReaderPageFragment_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    ReaderPageFragment_MembersInjector.injectHtmlCommand(instance, getActionPipeOfHTMLCommand());
    ReaderPageFragment_MembersInjector.injectSetReadProgress(instance, getActionPipeOfSetConsumingProgressCommand());
    ReaderPageFragment_MembersInjector.injectUpdateLocalReadProgress(instance, getActionPipeOfUpdateLocalReadingProgressCommand());
    return instance;
  }

  private ReaderConfigurationFragment injectReaderConfigurationFragment(ReaderConfigurationFragment instance) {
    ReaderConfigurationFragment_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The push settings pipe is the only member set.
   */
  private AppFirebaseMsgService injectAppFirebaseMsgService(AppFirebaseMsgService instance) {
    AppFirebaseMsgService_MembersInjector.injectSetPushCommand(instance, getActionPipeOfSetPushSettingsCommand());
    return instance;
  }

  /**
   * Writes preferences and the Init pipe, the only route by which InitCommand's four follow-up
   * pipes are reached from the UI.
   */
  private SplashController injectSplashController(SplashController instance) {
    SplashController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SplashController_MembersInjector.injectInitCommand(instance, getActionPipeOfInitCommand());
    return instance;
  }

  /**
   * Writes the category list pipe and preferences.
   */
  private HomeController injectHomeController(HomeController instance) {
    HomeController_MembersInjector.injectGetCategoriesCommand(instance, getActionPipeOfGetCategoryListCommand());
    HomeController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the GetUserBooks pipe only.
   */
  private ReadingTabController injectReadingTabController(ReadingTabController instance) {
    ReadingTabController_MembersInjector.injectGetUserBooksCommand(instance, getActionPipeOfGetUserBooksCommand());
    return instance;
  }

  /**
   * Holds both subscription status pipes: GetSubscriptionStatusCommand, which carries preferences
   * and the subscription API, and GetSubscriptionStatusFromNetCommand. It also gets the Logout
   * pipe.
   */
  private ProfileController injectProfileController(ProfileController instance) {
    ProfileController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    ProfileController_MembersInjector.injectGetSubscriptionStatusCommand(instance, getActionPipeOfGetSubscriptionStatusCommand());
    ProfileController_MembersInjector.injectLogoutCommand(instance, getActionPipeOfLogoutCommand());
    ProfileController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getActionPipeOfGetSubscriptionStatusFromNetCommand());
    return instance;
  }

  /**
   * Requests seven pipes, but every request reads the same Janet singleton, so Janet is created at
   * most once however many pipes are handed out. It also receives the SocialAuthManager singleton.
   */
  private SignInController injectSignInController(SignInController instance) {
    SignInController_MembersInjector.injectSignInGoogleCommand(instance, getActionPipeOfSignInGoogleCommand());
    SignInController_MembersInjector.injectSignInFacebookCommand(instance, getActionPipeOfSignInFacebookCommand());
    SignInController_MembersInjector.injectSignInVKCommand(instance, getActionPipeOfSignInVKCommand());
    SignInController_MembersInjector.injectSignInCommand(instance, getActionPipeOfSignInCommand());
    SignInController_MembersInjector.injectGetLastEmailCommand(instance, getActionPipeOfGetLastEmailCommand());
    SignInController_MembersInjector.injectSignInOffLineCommand(instance, getActionPipeOfSignInOffLineCommand());
    SignInController_MembersInjector.injectSocialAuthManager(instance, provideAuthentificateManagerProvider.get());
    SignInController_MembersInjector.injectSetPushCommand(instance, getActionPipeOfSetPushSettingsCommand());
    return instance;
  }

  /**
   * Writes the SignUp and push settings pipes.
   */
  private SignUpController injectSignUpController(SignUpController instance) {
    SignUpController_MembersInjector.injectSignUpCommand(instance, getActionPipeOfSignUpCommand());
    SignUpController_MembersInjector.injectSetPushCommand(instance, getActionPipeOfSetPushSettingsCommand());
    return instance;
  }

  /**
   * The PasswordRecovery pipe goes into a member named recoveryCommand.
   */
  private ForgotPasswordController injectForgotPasswordController(ForgotPasswordController instance) {
    ForgotPasswordController_MembersInjector.injectRecoveryCommand(instance, getActionPipeOfPasswordRecoveryCommand());
    return instance;
  }

  /**
   * The preferences member here is named rxPreferences, like SetPushSettingsCommand's.
   */
  private SettingsController injectSettingsController(SettingsController instance) {
    SettingsController_MembersInjector.injectRxPreferences(instance, provideRxPreferencesProvider.get());
    SettingsController_MembersInjector.injectRestorePurchaseCommand(instance, getActionPipeOfRestorePurchaseCommand());
    return instance;
  }

  /**
   * The ChangePassword pipe is the single member written.
   */
  private ChangePasswordController injectChangePasswordController(ChangePasswordController instance) {
    ChangePasswordController_MembersInjector.injectChangePasswordCommand(instance, getActionPipeOfChangePasswordCommand());
    return instance;
  }

  /**
   * Gets four pipes plus preferences, including both the recommended and the book list pipes.
   */
  private RecommendedController injectRecommendedController(RecommendedController instance) {
    RecommendedController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getActionPipeOfGetSubscriptionStatusFromNetCommand());
    RecommendedController_MembersInjector.injectGetRecommendedCommand(instance, getActionPipeOfGetRecommendedCommand());
    RecommendedController_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    RecommendedController_MembersInjector.injectSaveUserSettingsCommand(instance, getActionPipeOfSaveUserSettingsFromNetCommand());
    RecommendedController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences are the only member injected.
   */
  private AuthTabController injectAuthTabController(AuthTabController instance) {
    AuthTabController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The GetBookList pipe is the only member written.
   */
  private LibraryTabController injectLibraryTabController(LibraryTabController instance) {
    LibraryTabController_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    return instance;
  }

  /**
   * Sets the same favorite/read/remind pipe trio as five other controllers, plus the book list
   * pipe.
   */
  private LibraryListController injectLibraryListController(LibraryListController instance) {
    LibraryListController_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    LibraryListController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    LibraryListController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    LibraryListController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    return instance;
  }

  /**
   * Only the local GetSubscriptionStatus pipe is set, not the FromNet one.
   */
  private SubscriptionController injectSubscriptionController(SubscriptionController instance) {
    SubscriptionController_MembersInjector.injectGetSubscriptionStatusCommand(instance, getActionPipeOfGetSubscriptionStatusCommand());
    return instance;
  }

  /**
   * Gets five members: preferences, the Subscribe, GetTariffFromNet, GetSubscriptionStatusFromNet
   * and RestorePurchase pipes.
   */
  private TariffController injectTariffController(TariffController instance) {
    TariffController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    TariffController_MembersInjector.injectSubscribeCommand(instance, getActionPipeOfSubscribeCommand());
    TariffController_MembersInjector.injectGetTariffCommand(instance, getActionPipeOfGetTariffFromNetCommand());
    TariffController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getActionPipeOfGetSubscriptionStatusFromNetCommand());
    TariffController_MembersInjector.injectRestorePurchaseCommand(instance, getActionPipeOfRestorePurchaseCommand());
    return instance;
  }

  /**
   * The largest helper here, with nine members: eight pipes and preferences. Each pipe call goes
   * back to PipeModule.
   */
  private SummaryController injectSummaryController(SummaryController instance) {
    SummaryController_MembersInjector.injectSetReadProgress(instance, getActionPipeOfSetConsumingProgressCommand());
    SummaryController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getActionPipeOfGetSubscriptionStatusFromNetCommand());
    SummaryController_MembersInjector.injectGetSummariesByIdCommand(instance, getActionPipeOfGetSummariesByIdCommand());
    SummaryController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    SummaryController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    SummaryController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    SummaryController_MembersInjector.injectGetSummaryDetailsCommand(instance, getActionPipeOfGetSummaryDetailsCommand());
    SummaryController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    SummaryController_MembersInjector.injectGetBookListCommand(instance, getActionPipeOfGetBookListCommand());
    return instance;
  }

  /**
   * Writes the GetReadBooks pipe and the shared favorite/read/remind trio.
   */
  private ReadController injectReadController(ReadController instance) {
    ReadController_MembersInjector.injectGetReadBooksCommand(instance, getActionPipeOfGetReadBooksCommand());
    ReadController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    ReadController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    ReadController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    return instance;
  }

  /**
   * Writes the GetFavorite pipe and the same trio.
   */
  private FavoriteController injectFavoriteController(FavoriteController instance) {
    FavoriteController_MembersInjector.injectGetFavoriteCommand(instance, getActionPipeOfGetFavoriteCommand());
    FavoriteController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    FavoriteController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    FavoriteController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    return instance;
  }

  /**
   * Receives the PlaybackInteractor singleton built from the context, plus preferences and a
   * LoadFile pipe.
   */
  private PlayerController injectPlayerController(PlayerController instance) {
    PlayerController_MembersInjector.injectPlaybackInteractor(instance, providePlaybackInteractorProvider.get());
    PlayerController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    PlayerController_MembersInjector.injectLoadFileCommand(instance, getActionPipeOfLoadFileCommand());
    return instance;
  }

  /**
   * The testResultCommand member here receives the SetTestingResult pipe, not GetTestResult. It
   * also gets a GetSummaryById pipe.
   */
  private TestResultController injectTestResultController(TestResultController instance) {
    TestResultController_MembersInjector.injectTestResultCommand(instance, getActionPipeOfSetTestingResultCommand());
    TestResultController_MembersInjector.injectGetSummaryByIdCommand(instance, getActionPipeOfGetSummaryByIdCommand());
    return instance;
  }

  private ReadingAudioController injectReadingAudioController(ReadingAudioController instance) {
    ReadingAudioController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    ReadingAudioController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    ReadingAudioController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    ReadingAudioController_MembersInjector.injectGetUserBooksCommand(instance, getActionPipeOfGetUserBooksCommand());
    return instance;
  }

  private ReadingEpubController injectReadingEpubController(ReadingEpubController instance) {
    ReadingEpubController_MembersInjector.injectSetFavoriteCommand(instance, getActionPipeOfSetFavoriteCommand());
    ReadingEpubController_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    ReadingEpubController_MembersInjector.injectRemindCommand(instance, getActionPipeOfRemindCommand());
    ReadingEpubController_MembersInjector.injectGetUserBooksCommand(instance, getActionPipeOfGetUserBooksCommand());
    return instance;
  }

  /**
   * Receives the GetTestResult pipe and SummaryDao directly, so it can read summaries without a
   * pipe.
   */
  private TestingResultListController injectTestingResultListController(TestingResultListController instance) {
    TestingResultListController_MembersInjector.injectTestResultCommand(instance, getActionPipeOfGetTestResultCommand());
    TestingResultListController_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * Writes the Feedback pipe and preferences.
   */
  private FeedbackController injectFeedbackController(FeedbackController instance) {
    FeedbackController_MembersInjector.injectFeedbackCommand(instance, getActionPipeOfFeedbackCommand());
    FeedbackController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The parent and audio file-manager controllers each receive preferences. The EPUB one, below,
   * does not.
   */
  private FileManagerParentController injectFileManagerParentController(FileManagerParentController instance) {
    FileManagerParentController_MembersInjector.injectGetCachedDataCommand(instance, getActionPipeOfGetCachedDataCommand());
    FileManagerParentController_MembersInjector.injectDeleteCacheCommand(instance, getActionPipeOfDeleteCacheCommand());
    FileManagerParentController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Only the GetCachedData and DeleteCache pipes are set, with no preferences.
   */
  private FileManagerEpubController injectFileManagerEpubController(FileManagerEpubController instance) {
    FileManagerEpubController_MembersInjector.injectGetCachedDataCommand(instance, getActionPipeOfGetCachedDataCommand());
    FileManagerEpubController_MembersInjector.injectDeleteCacheCommand(instance, getActionPipeOfDeleteCacheCommand());
    return instance;
  }

  /**
   * Writes the same two pipes plus preferences.
   */
  private FileManagerAudioController injectFileManagerAudioController(FileManagerAudioController instance) {
    FileManagerAudioController_MembersInjector.injectGetCachedDataCommand(instance, getActionPipeOfGetCachedDataCommand());
    FileManagerAudioController_MembersInjector.injectDeleteCacheCommand(instance, getActionPipeOfDeleteCacheCommand());
    FileManagerAudioController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Only preferences are written.
   */
  private DeveloperLoggerController injectDeveloperLoggerController(DeveloperLoggerController instance) {
    DeveloperLoggerController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * The only target holding the BillingClient singleton. It also gets the Subscribe pipe and
   * preferences.
   */
  private GetSubscribtionController injectGetSubscribtionController(GetSubscribtionController instance) {
    GetSubscribtionController_MembersInjector.injectPlayBilling(instance, provideReactivePlayBillingProvider.get());
    GetSubscribtionController_MembersInjector.injectSubscribeCommand(instance, getActionPipeOfSubscribeCommand());
    GetSubscribtionController_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Fills a MusicRepositoryImpl passed in from outside with preferences and SummaryDao. The
   * MusicRepository singleton is built from the context in initialize, independently of this
   * method.
   */
  private MusicRepositoryImpl injectMusicRepositoryImpl(MusicRepositoryImpl instance) {
    MusicRepositoryImpl_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    MusicRepositoryImpl_MembersInjector.injectSummaryDao(instance, provideSummaryDaoProvider.get());
    return instance;
  }

  /**
   * This interactor and PlaybackInteractorImpl below receive the same MusicRepository instance
   * from one DoubleCheck provider.
   */
  private ExoPlayerInteractorImpl injectExoPlayerInteractorImpl(ExoPlayerInteractorImpl instance) {
    ExoPlayerInteractorImpl_MembersInjector.injectMusicRepository(instance, provideMusicRepositoryProvider.get());
    return instance;
  }

  /**
   * Writes only the shared MusicRepository into the instance passed in. The PlaybackInteractor
   * singleton held by the component comes from its own factory.
   */
  private PlaybackInteractorImpl injectPlaybackInteractorImpl(PlaybackInteractorImpl instance) {
    PlaybackInteractorImpl_MembersInjector.injectMusicRepository(instance, provideMusicRepositoryProvider.get());
    return instance;
  }

  /**
   * Combines two pipes with preferences and the shared Gson.
   */
  private FCMNotificationReceiver injectFCMNotificationReceiver(FCMNotificationReceiver instance) {
    FCMNotificationReceiver_MembersInjector.injectGetUserProgressCommand(instance, getActionPipeOfGetUserProgressCommand());
    FCMNotificationReceiver_MembersInjector.injectUpdateSummaryCommand(instance, getActionPipeOfUpdateSummaryCommand());
    FCMNotificationReceiver_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    FCMNotificationReceiver_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Preferences are the only member written.
   */
  private ReaderWebView injectReaderWebView(ReaderWebView instance) {
    ReaderWebView_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    return instance;
  }

  /**
   * Writes preferences and a GetSummaryById pipe.
   */
  private NotifyWork injectNotifyWork(NotifyWork instance) {
    NotifyWork_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    NotifyWork_MembersInjector.injectGetSummaryByIdCommand(instance, getActionPipeOfGetSummaryByIdCommand());
    return instance;
  }

  /**
   * Picasso is resolved first, which on a fresh component builds the downloader, the token
   * service, Retrofit, the HTTP client, preferences, Gson and the context. The two pipes then
   * resolve Janet.
   */
  private EvvelioApplication injectEvvelioApplication(EvvelioApplication instance) {
    EvvelioApplication_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    EvvelioApplication_MembersInjector.injectPreferences(instance, provideRxPreferencesProvider.get());
    EvvelioApplication_MembersInjector.injectSyncProgress(instance, getActionPipeOfSyncProgressCommand());
    EvvelioApplication_MembersInjector.injectSendCachedStatusCommand(instance, getActionPipeOfSendCachedStatusCommand());
    return instance;
  }

  /**
   * Writes the two progress-related pipes: SetConsumingProgress and SetRead.
   */
  private MusicService injectMusicService(MusicService instance) {
    MusicService_MembersInjector.injectSetProgressCommand(instance, getActionPipeOfSetConsumingProgressCommand());
    MusicService_MembersInjector.injectSetReadCommand(instance, getActionPipeOfSetReadCommand());
    return instance;
  }

  /**
   * All four module fields start null. build decides which of them may stay unset.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private PipeModule pipeModule;

    private ServiceModule serviceModule;

    private Builder() {  
    }

    /**
     * checkNotNull throws NullPointerException when given null. Calling a setter again replaces
     * the earlier module, and returning this allows chaining.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If it is never set, build writes a new ApiModule into this field.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional. If it is left null, build creates a PipeModule, which the component keeps as its
     * pipeModule field.
     */
    public Builder pipeModule(PipeModule pipeModule) {  
      this.pipeModule = Preconditions.checkNotNull(pipeModule);
      return this;
    }

    /**
     * Optional: build falls back to a new ServiceModule.
     */
    public Builder serviceModule(ServiceModule serviceModule) {  
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Worked example: builder().appModule(m).build() creates new Api, Pipe and Service modules and
     * passes all four to the constructor. Defaults are written into the builder's own fields, so
     * calling build again on the same builder reuses those module instances. Each call still
     * returns a new component with its own singletons.
     */
    public AppComponent build() {  
      // This is the only required module. If appModule was never set, checkBuilderRequirement
      // throws IllegalStateException before any module or component is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The optional modules are default-constructed only when null, so a module passed through a
      // setter is never replaced here.
      if (apiModule == null) {    
        this.apiModule = new ApiModule();
      }  
      if (pipeModule == null) {    
        this.pipeModule = new PipeModule();
      }  
      if (serviceModule == null) {    
        this.serviceModule = new ServiceModule();
      }  
      return new DaggerAppComponent(appModule, apiModule, pipeModule, serviceModule);
    }
  }
}
