/*
 * Supplies Dagger with one Janet ActionPipe per command class, so any class that injects
 * ActionPipe<SomeCommand> receives a pipe created from the shared Janet instance. Every provider
 * takes the Janet from the graph and calls createPipe with the command class and a scheduler.
 * Every pipe except the book-list pipe gets the single thread-pool scheduler held by the module,
 * so their work competes for the same fixed set of threads. The book-list pipe uses RxJava's io
 * scheduler instead. No provider is scoped, so Dagger calls the method, and builds a fresh pipe,
 * for each injection it satisfies.
 */
package ru.evvelio.di.modules

import dagger.Module
import dagger.Provides

import io.janet.ActionPipe
import io.janet.Janet
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import ru.evvelio.service.command.ChangePasswordCommand
import ru.evvelio.service.command.DeleteCacheCommand
import ru.evvelio.service.command.DeleteSubscribtionCommand
import ru.evvelio.service.command.FeedbackCommand
import ru.evvelio.service.command.GetAttributesCommand
import ru.evvelio.service.command.GetBookListCommand
import ru.evvelio.service.command.GetCachedDataCommand
import ru.evvelio.service.command.GetCategoryListCommand
import ru.evvelio.service.command.GetFavoriteCommand
import ru.evvelio.service.command.GetLastEmailCommand
import ru.evvelio.service.command.GetPushNotificationSettingsCommand
import ru.evvelio.service.command.GetReadBooksCommand
import ru.evvelio.service.command.GetRecommendedCommand
import ru.evvelio.service.command.GetSubscribtionListCommand
import ru.evvelio.service.command.GetSubscriptionStatusCommand
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand
import ru.evvelio.service.command.GetSummariesByIdCommand
import ru.evvelio.service.command.GetSummaryByIdCommand
import ru.evvelio.service.command.GetSummaryDetailsCommand
import ru.evvelio.service.command.GetTariffFromNetCommand
import ru.evvelio.service.command.GetTariffInfoCommand
import ru.evvelio.service.command.GetTestResultCommand
import ru.evvelio.service.command.GetUserBooksCommand
import ru.evvelio.service.command.GetUserProgressCommand
import ru.evvelio.service.command.HTMLCommand
import ru.evvelio.service.command.InitCommand
import ru.evvelio.service.command.LoadFileCommand
import ru.evvelio.service.command.LoginOldUserCommand
import ru.evvelio.service.command.LogoutCommand
import ru.evvelio.service.command.PasswordRecoveryCommand
import ru.evvelio.service.command.ProposeBookCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.RestorePurchaseCommand
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand
import ru.evvelio.service.command.SendCachedStatusCommand
import ru.evvelio.service.command.SetConsumingProgressCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetPushSettingsCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.command.SetTestingResultCommand
import ru.evvelio.service.command.SignInCommand
import ru.evvelio.service.command.SignInFacebookCommand
import ru.evvelio.service.command.SignInGoogleCommand
import ru.evvelio.service.command.SignInOffLineCommand
import ru.evvelio.service.command.SignInVKCommand
import ru.evvelio.service.command.SignUpCommand
import ru.evvelio.service.command.SubscribeCommand
import ru.evvelio.service.command.SyncProgressCommand
import ru.evvelio.service.command.UpdateLocalReadingProgressCommand
import ru.evvelio.service.command.UpdateSummaryCommand

/**
 * Dagger can create this module through its no-argument constructor. Every pipe produced by one
 * module instance shares that instance's scheduler field.
 */
@Module
class PipeModule {

    /**
     * Built once when the module is constructed, so availableProcessors is read only at that
     * moment, and the pool gets three threads per reported processor. For example, 4 processors
     * give 12 threads. A fixed pool keeps exactly that many threads and queues further tasks
     * without bound, so when all 12 are busy a new command waits rather than starting another
     * thread. The field is a var, but nothing in this class reassigns it.
     */
    private var scheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 3))

    /**
     * Dagger matches providers by return type, here ActionPipe<SignInCommand>, not by method name.
     * A second provider of the same pipe type in one component would be reported as a duplicate
     * binding at compile time.
     */
    @Provides
    fun provideSignInCommand(janet: Janet): ActionPipe<SignInCommand> {
        // createPipe binds the pipe to actions of this class and takes the scheduler as the pipe's
        // default. Code that sends through the injected pipe therefore runs on the shared pool
        // without picking a scheduler itself.
        return janet.createPipe(SignInCommand::class.java, scheduler)
    }

    @Provides
    fun provideSignInOffLineCommand(janet: Janet): ActionPipe<SignInOffLineCommand> {
        return janet.createPipe(SignInOffLineCommand::class.java, scheduler)
    }

    @Provides
    fun getLastEmailCommand(janet: Janet): ActionPipe<GetLastEmailCommand> {
        return janet.createPipe(GetLastEmailCommand::class.java, scheduler)
    }

    @Provides
    fun provideSetReadCommand(janet: Janet): ActionPipe<SetReadCommand> {
        return janet.createPipe(SetReadCommand::class.java, scheduler)
    }

    @Provides
    fun provideDeleteSubscribtionCommand(janet: Janet): ActionPipe<DeleteSubscribtionCommand> {
        return janet.createPipe(DeleteSubscribtionCommand::class.java, scheduler)
    }

    @Provides
    fun provideFeedbackCommand(janet: Janet): ActionPipe<FeedbackCommand> {
        return janet.createPipe(FeedbackCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetBookListCommand(janet: Janet): ActionPipe<GetBookListCommand> {
        // This is the one pipe given Schedulers.io() instead of the shared pool. Its work runs on
        // RxJava's io threads, which are created as needed. It neither waits for the fixed pool
        // nor occupies its threads.
        return janet.createPipe(GetBookListCommand::class.java, Schedulers.io())
    }

    @Provides
    fun provideGetCategoryList(janet: Janet): ActionPipe<GetCategoryListCommand> {
        return janet.createPipe(GetCategoryListCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetPushNotificationSettingsCommand(janet: Janet): ActionPipe<GetPushNotificationSettingsCommand> {
        return janet.createPipe(GetPushNotificationSettingsCommand::class.java, scheduler)
    }

    /**
     * The method name says Subscribtion, but the binding is for GetSubscriptionStatusCommand.
     * GetSubscribtionListCommand has its own provider just below, so the two pipe types do not
     * collide.
     */
    @Provides
    fun provideGetSubscribtionCommand(janet: Janet): ActionPipe<GetSubscriptionStatusCommand> {
        return janet.createPipe(GetSubscriptionStatusCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetSubscribtionListCommand(janet: Janet): ActionPipe<GetSubscribtionListCommand> {
        return janet.createPipe(GetSubscribtionListCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetTarifInfoCommand(janet: Janet): ActionPipe<GetTariffInfoCommand> {
        return janet.createPipe(GetTariffInfoCommand::class.java, scheduler)
    }

    @Provides
    fun providePasswordChangeCommand(janet: Janet): ActionPipe<ChangePasswordCommand> {
        return janet.createPipe(ChangePasswordCommand::class.java, scheduler)
    }

    @Provides
    fun provideProposeBookCommand(janet: Janet): ActionPipe<ProposeBookCommand> {
        return janet.createPipe(ProposeBookCommand::class.java, scheduler)
    }

    @Provides
    fun provideSetFavouriteCommand(janet: Janet): ActionPipe<SetFavoriteCommand> {
        return janet.createPipe(SetFavoriteCommand::class.java, scheduler)
    }

    @Provides
    fun provideSetPushNotificationSettingsCommand(janet: Janet): ActionPipe<SetPushSettingsCommand> {
        return janet.createPipe(SetPushSettingsCommand::class.java, scheduler)
    }

    /**
     * Injection points must ask for ActionPipe<SetConsumingProgressCommand>; the ReadProgress
     * wording in the method name plays no part in resolving it.
     */
    @Provides
    fun provideSetReadProgressCommand(janet: Janet): ActionPipe<SetConsumingProgressCommand> {
        return janet.createPipe(SetConsumingProgressCommand::class.java, scheduler)
    }

    @Provides
    fun provideSignInFacebookCommand(janet: Janet): ActionPipe<SignInFacebookCommand> {
        return janet.createPipe(SignInFacebookCommand::class.java, scheduler)
    }

    @Provides
    fun provideSignInGoogleCommand(janet: Janet): ActionPipe<SignInGoogleCommand> {
        return janet.createPipe(SignInGoogleCommand::class.java, scheduler)
    }

    @Provides
    fun provideSignInVKCommand(janet: Janet): ActionPipe<SignInVKCommand> {
        return janet.createPipe(SignInVKCommand::class.java, scheduler)
    }

    @Provides
    fun provideSignUpCommand(janet: Janet): ActionPipe<SignUpCommand> {
        return janet.createPipe(SignUpCommand::class.java, scheduler)
    }

    @Provides
    fun provideSubscribeCommand(janet: Janet): ActionPipe<SubscribeCommand> {
        return janet.createPipe(SubscribeCommand::class.java, scheduler)
    }

    @Provides
    fun providePasswordRecoveryCommand(janet: Janet): ActionPipe<PasswordRecoveryCommand> {
        return janet.createPipe(PasswordRecoveryCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetRecommendedCommand(janet: Janet): ActionPipe<GetRecommendedCommand> {
        return janet.createPipe(GetRecommendedCommand::class.java, scheduler)
    }

    @Provides
    fun provideInitCommand(janet: Janet): ActionPipe<InitCommand> {
        return janet.createPipe(InitCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetFavoriteCommand(janet: Janet): ActionPipe<GetFavoriteCommand> {
        return janet.createPipe(GetFavoriteCommand::class.java, scheduler)
    }

    @Provides
    fun provideRemindCommand(janet: Janet): ActionPipe<RemindCommand> {
        return janet.createPipe(RemindCommand::class.java, scheduler)
    }

    @Provides
    fun provideLoadFileCommand(janet: Janet): ActionPipe<LoadFileCommand> {
        return janet.createPipe(LoadFileCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetReadBooksCommand(janet: Janet): ActionPipe<GetReadBooksCommand> {
        return janet.createPipe(GetReadBooksCommand::class.java, scheduler)
    }

    /**
     * This binds ActionPipe<GetSummariesByIdCommand>, while the next provider binds
     * GetSummaryByIdCommand. They are distinct types, so each needs its own provider, and both run
     * on the shared pool.
     */
    @Provides
    fun provideGetBooksByIdCommand(janet: Janet): ActionPipe<GetSummariesByIdCommand> {
        return janet.createPipe(GetSummariesByIdCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetBookByIdCommand(janet: Janet): ActionPipe<GetSummaryByIdCommand> {
        return janet.createPipe(GetSummaryByIdCommand::class.java, scheduler)
    }

    /**
     * This binds ActionPipe<SendCachedStatusCommand>. Code that injects this pipe must use that
     * type, whatever the method is called; renaming the method changes nothing for callers.
     */
    @Provides
    fun provideSetReadListCommand(janet: Janet): ActionPipe<SendCachedStatusCommand> {
        return janet.createPipe(SendCachedStatusCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetSummaryDetailsCommand(janet: Janet): ActionPipe<GetSummaryDetailsCommand> {
        return janet.createPipe(GetSummaryDetailsCommand::class.java, scheduler)
    }

    @Provides
    fun provideSetTestingResultCommand(janet: Janet): ActionPipe<SetTestingResultCommand> {
        return janet.createPipe(SetTestingResultCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetCachedDataCommand(janet: Janet): ActionPipe<GetCachedDataCommand> {
        return janet.createPipe(GetCachedDataCommand::class.java, scheduler)
    }

    @Provides
    fun provideDeleteCacheCommand(janet: Janet): ActionPipe<DeleteCacheCommand> {
        return janet.createPipe(DeleteCacheCommand::class.java, scheduler)
    }

    @Provides
    fun provideRestorePurchaseCommand(janet: Janet): ActionPipe<RestorePurchaseCommand> {
        return janet.createPipe(RestorePurchaseCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetUserBooksCommand(janet: Janet): ActionPipe<GetUserBooksCommand> {
        return janet.createPipe(GetUserBooksCommand::class.java, scheduler)
    }

    @Provides
    fun provideLogoutCommand(janet: Janet): ActionPipe<LogoutCommand> {
        return janet.createPipe(LogoutCommand::class.java, scheduler)
    }

    /**
     * The spelling of the method name is irrelevant to Dagger. Callers depend only on
     * ActionPipe<GetUserProgressCommand>, so the method can be renamed without touching injection
     * sites.
     */
    @Provides
    fun provideGetUserPogressCommand(janet: Janet): ActionPipe<GetUserProgressCommand> {
        return janet.createPipe(GetUserProgressCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetTestResultCommand(janet: Janet): ActionPipe<GetTestResultCommand> {
        return janet.createPipe(GetTestResultCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetAttributesCommand(janet: Janet): ActionPipe<GetAttributesCommand> {
        return janet.createPipe(GetAttributesCommand::class.java, scheduler)
    }

    @Provides
    fun provideHTMLCommand(janet: Janet): ActionPipe<HTMLCommand> {
        return janet.createPipe(HTMLCommand::class.java, scheduler)
    }

    @Provides
    fun provideLoginOldUserCommand(janet: Janet): ActionPipe<LoginOldUserCommand> {
        return janet.createPipe(LoginOldUserCommand::class.java, scheduler)
    }

    @Provides
    fun provideUpdateSummaryCommand(janet: Janet): ActionPipe<UpdateSummaryCommand> {
        return janet.createPipe(UpdateSummaryCommand::class.java, scheduler)
    }

    @Provides
    fun provideUpdateLocalReadingProgressCommand(janet: Janet): ActionPipe<UpdateLocalReadingProgressCommand> {
        return janet.createPipe(UpdateLocalReadingProgressCommand::class.java, scheduler)
    }

    /**
     * The FromNet commands here and below are classes separate from GetSubscriptionStatusCommand
     * and GetTariffInfoCommand above. Each therefore gets its own pipe binding, again on the
     * shared scheduler.
     */
    @Provides
    fun provideGetSubscriptionFromNetCommand(janet: Janet): ActionPipe<GetSubscriptionStatusFromNetCommand> {
        return janet.createPipe(GetSubscriptionStatusFromNetCommand::class.java, scheduler)
    }

    @Provides
    fun provideGetTariffFromNetCommand(janet: Janet): ActionPipe<GetTariffFromNetCommand> {
        return janet.createPipe(GetTariffFromNetCommand::class.java, scheduler)
    }

    /**
     * As with the other providers, removing this method breaks compilation of any component with
     * an injection point for ActionPipe<SaveUserSettingsFromNetCommand>, because Dagger would find
     * no binding for it.
     */
    @Provides
    fun provideSaveUserFromNetCommand(janet: Janet): ActionPipe<SaveUserSettingsFromNetCommand> {
        return janet.createPipe(SaveUserSettingsFromNetCommand::class.java, scheduler)
    }

    @Provides
    fun provideSyncProgressCommand(janet: Janet): ActionPipe<SyncProgressCommand> {
        // A further command is exposed by adding another provider of this shape. Passing scheduler
        // puts it on the shared pool, while passing another Scheduler, as the book-list provider
        // does, keeps its work off those threads.
        return janet.createPipe(SyncProgressCommand::class.java, scheduler)
    }
}
