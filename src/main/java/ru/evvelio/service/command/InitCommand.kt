package ru.evvelio.service.command

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The start's work, one step after another: an old user's sign-in and migration, then categories,
 * cached files and recommendations. A step that fails (offline, no user yet) is skipped, so the
 * command always ends with true.
 */
@CommandAction
class InitCommand : Command<Boolean>() {

    @Inject
    lateinit var getCategoriesCommand: ActionPipe<GetCategoryListCommand>
    @Inject
    lateinit var getCachedDataCommand: ActionPipe<GetCachedDataCommand>
    @Inject
    lateinit var getRecommendedCommand: ActionPipe<GetRecommendedCommand>
    @Inject
    lateinit var loginOldUserCommand: ActionPipe<LoginOldUserCommand>

    private var disposable: Disposable? = null

    override fun run(callback: CommandCallback<Boolean>) {
        val steps: List<Single<*>> = listOf(
                loginOldUserCommand.createObservableResult(LoginOldUserCommand()),
                getCategoriesCommand.createObservableResult(GetCategoryListCommand()),
                getCachedDataCommand.createObservableResult(GetCachedDataCommand()),
                getRecommendedCommand.createObservableResult(GetRecommendedCommand()))
        disposable = Observable.fromIterable(steps)
                .concatMapCompletable { it.ignoreElement().onErrorComplete() }
                .subscribe { callback.onSuccess(true) }
    }

    override fun cancel() {
        disposable?.dispose()
    }
}
