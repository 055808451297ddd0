/*
 * Lists a members-injection method for each command class, kept apart from AppComponent so those
 * overloads are inherited rather than repeated. The interface has no Dagger annotation and is
 * never implemented by hand. Dagger generates its methods only because AppComponent extends it,
 * and they then draw on the same @Singleton bindings as the rest of the graph. Separately,
 * ApiModule builds a Janet instance whose single action service wraps CommandActionService in
 * InjectableCommandsActionService together with the application Context.
 */
package ru.evvelio.di.components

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

interface PipeComponent {

    fun inject(pipe: GetAttributesCommand)
    fun inject(pipe: SignInCommand)
    fun inject(pipe: SignInOffLineCommand)
    fun inject(pipe: SignInFacebookCommand)
    fun inject(pipe: SignInVKCommand)
    fun inject(pipe: SignInGoogleCommand)
    fun inject(pipe: GetReadBooksCommand)
    fun inject(pipe: GetUserBooksCommand)
    fun inject(pipe: ProposeBookCommand)
    fun inject(pipe: GetSummaryByIdCommand)
    fun inject(pipe: SetReadCommand)
    fun inject(pipe: GetSummaryDetailsCommand)
    fun inject(pipe: GetTariffInfoCommand)
    fun inject(pipe: SignUpCommand)
    fun inject(pipe: PasswordRecoveryCommand)
    fun inject(pipe: GetSubscribtionListCommand)
    fun inject(pipe: GetCategoryListCommand)
    fun inject(pipe: UpdateSummaryCommand)
    fun inject(pipe: GetBookListCommand)
    /**
     * Overloads are chosen by static type at compile time. Code that holds a command only through
     * a shared supertype must name the concrete class to reach one of these, because none of them
     * takes a common base type.
     */
    fun inject(pipe: GetRecommendedCommand)
    fun inject(pipe: SubscribeCommand)
    fun inject(pipe: SetFavoriteCommand)
    fun inject(pipe: GetFavoriteCommand)
    fun inject(pipe: UpdateLocalReadingProgressCommand)
    fun inject(pipe: SyncProgressCommand)
    fun inject(pipe: GetSubscriptionStatusCommand)
    fun inject(pipe: GetSubscriptionStatusFromNetCommand)
    fun inject(pipe: RestorePurchaseCommand)
    fun inject(pipe: RemindCommand)
    fun inject(pipe: GetSummariesByIdCommand)
    fun inject(pipe: GetTariffFromNetCommand)
    fun inject(pipe: FeedbackCommand)
    fun inject(pipe: SaveUserSettingsFromNetCommand)
    fun inject(pipe: DeleteCacheCommand)
    fun inject(pipe: GetLastEmailCommand)
    fun inject(pipe: SetPushSettingsCommand)
    fun inject(pipe: GetPushNotificationSettingsCommand)
    fun inject(pipe: GetCachedDataCommand)
    fun inject(pipe: DeleteSubscribtionCommand)
    /**
     * Only the parameter type tells Dagger which members to inject; the parameter name means
     * nothing to it. Kotlin rejects two overloads with the same parameter type, so each command
     * type can appear only once.
     */
    fun inject(pipe: ChangePasswordCommand)
    fun inject(pipe: LogoutCommand)
    fun inject(pipe: GetUserProgressCommand)
    fun inject(pipe: SetConsumingProgressCommand)
    fun inject(pipe: LoginOldUserCommand)
    fun inject(pipe: InitCommand)
    fun inject(pipe: SendCachedStatusCommand)
    fun inject(pipe: GetTestResultCommand)
    fun inject(pipe: SetTestingResultCommand)
    fun inject(pipe: HTMLCommand)
    fun inject(pipe: LoadFileCommand)
}
