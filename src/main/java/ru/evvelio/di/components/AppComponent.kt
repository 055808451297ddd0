/*
 * Declares the application-wide Dagger graph. Dagger generates an implementation that builds its
 * bindings from AppModule and the modules it includes. Each inject overload fills the @Inject
 * fields and methods of an object that was constructed elsewhere. Because the interface extends
 * PipeComponent, the generated class also implements the command overloads declared there, so
 * commands and UI classes share one set of singletons. Callers hold the component and must call
 * the matching inject before reading any injected member, which stays unset until then.
 * provideContext hands the Context bound in AppModule to code that holds only the component.
 */
package ru.evvelio.di.components

import android.content.Context

import dagger.Component

import javax.inject.Singleton

import ru.evvelio.EvvelioApplication
import ru.evvelio.business.RatePopupInteractorImpl
import ru.evvelio.business.playback.PlaybackInteractorImpl
import ru.evvelio.di.modules.AppModule
import ru.evvelio.service.interceptors.ExoPlayerInteractorImpl
import ru.evvelio.service.player.MusicService
import ru.evvelio.service.pushnotification.AppFirebaseMsgService
import ru.evvelio.service.receiver.FCMNotificationReceiver
import ru.evvelio.service.repository.MusicRepositoryImpl
import ru.evvelio.service.workers.NotifyWork
import ru.evvelio.ui.MainActivity
import ru.evvelio.ui.ReaderActivity
import ru.evvelio.ui.ReaderConfigurationFragment
import ru.evvelio.ui.ReaderPageFragment
import ru.evvelio.ui.controllers.AuthTabController
import ru.evvelio.ui.controllers.ChangePasswordController
import ru.evvelio.ui.controllers.DeveloperLoggerController
import ru.evvelio.ui.controllers.FavoriteController
import ru.evvelio.ui.controllers.FeedbackController
import ru.evvelio.ui.controllers.FileManagerAudioController
import ru.evvelio.ui.controllers.FileManagerEpubController
import ru.evvelio.ui.controllers.FileManagerParentController
import ru.evvelio.ui.controllers.ForgotPasswordController
import ru.evvelio.ui.controllers.GetSubscribtionController
import ru.evvelio.ui.controllers.HomeController
import ru.evvelio.ui.controllers.LibraryListController
import ru.evvelio.ui.controllers.LibraryTabController
import ru.evvelio.ui.controllers.PlayerController
import ru.evvelio.ui.controllers.ProfileController
import ru.evvelio.ui.controllers.ReadController
import ru.evvelio.ui.controllers.ReadingAudioController
import ru.evvelio.ui.controllers.ReadingEpubController
import ru.evvelio.ui.controllers.ReadingTabController
import ru.evvelio.ui.controllers.RecommendedController
import ru.evvelio.ui.controllers.SettingsController
import ru.evvelio.ui.controllers.SignInController
import ru.evvelio.ui.controllers.SignUpController
import ru.evvelio.ui.controllers.SplashController
import ru.evvelio.ui.controllers.SubscriptionController
import ru.evvelio.ui.controllers.SummaryController
import ru.evvelio.ui.controllers.TariffController
import ru.evvelio.ui.controllers.TestController
import ru.evvelio.ui.controllers.TestResultController
import ru.evvelio.ui.controllers.TestingResultListController
import ru.evvelio.ui.view.ReaderWebView
import ru.evvelio.ui.viewmodel.RatePopupViewModel

@Singleton
@Component(modules = arrayOf(AppModule::class))
interface AppComponent : PipeComponent {

    // Begin Business
    fun inject(app: EvvelioApplication)
    fun inject(interactor: RatePopupInteractorImpl)
    fun inject(interactor: PlaybackInteractorImpl)
    // End Business


    // Begin Services
    fun inject(interactor: ExoPlayerInteractorImpl)
    /**
     * Objects that the framework instantiates through no-argument constructors cannot take
     * constructor injection, so they can only get their dependencies through calls like these.
     */
    fun inject(service: MusicService)
    fun inject(service: AppFirebaseMsgService)
    fun inject(reciever: FCMNotificationReceiver)
    fun inject(service: MusicRepositoryImpl)
    fun inject(worker: NotifyWork)
    // End Services


    // Begin Activities
    fun inject(activity: MainActivity)
    fun inject(activity: ReaderActivity)
    // End Activities


    // Begin Fragments
    fun inject(fragment: ReaderConfigurationFragment)
    fun inject(fragment: ReaderPageFragment)
    // End Fragments


    // Begin ViewModels
    fun inject(viewModel: RatePopupViewModel)
    // End ViewModels


    // Begin Controllers
    fun inject(controller: AuthTabController)
    fun inject(controller: RecommendedController)
    fun inject(controller: SignInController)
    fun inject(controller: SplashController)
    fun inject(controller: FeedbackController)
    fun inject(controller: TariffController)
    fun inject(controller: SummaryController)
    fun inject(controller: SettingsController)
    fun inject(controller: FavoriteController)
    fun inject(controller: FileManagerEpubController)
    fun inject(controller: FileManagerParentController)
    fun inject(controller: FileManagerAudioController)
    fun inject(controller: GetSubscribtionController)
    fun inject(controller: HomeController)
    fun inject(controller: LibraryListController)
    fun inject(controller: LibraryTabController)
    fun inject(controller: PlayerController)
    fun inject(controller: ReadingAudioController)
    fun inject(controller: ReadingTabController)
    fun inject(controller: ReadingEpubController)
    fun inject(controller: DeveloperLoggerController)
    fun inject(controller: SignUpController)
    fun inject(controller: SubscriptionController)
    fun inject(controller: ChangePasswordController)
    fun inject(controller: ForgotPasswordController)
    fun inject(controller: ProfileController)
    fun inject(controller: ReadController)
    fun inject(controller: TestController)
    fun inject(controller: TestResultController)
    fun inject(controller: TestingResultListController)
    // End Controllers


    // Begin Views
    fun inject(webView: ReaderWebView)
    // End Views

    fun provideContext(): Context
}
