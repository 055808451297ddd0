package ru.evvelio.service.command

import android.util.Log
import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.Observable
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import javax.inject.Inject

@CommandAction
class SyncProgressCommand(val data: Set<String>) : Command<SummaryEntity>() {

    @Inject lateinit var getSummaryByIdCommand: ActionPipe<GetSummaryByIdCommand>
    @Inject lateinit var setProgressCommand: ActionPipe<SetConsumingProgressCommand>
    @Inject lateinit var preferences: RxPreferences

    override fun run(callback: CommandCallback<SummaryEntity>?) {
        // One GetSummaryByIdCommand is sent for each id in data, and only its own result is handled
        // (a summary that can't be read is skipped); an empty set sends nothing and leaves the
        // pending ids untouched. The command ends once every id is handled.
        Observable.fromIterable(data)
                .flatMapMaybe { summaryId ->
                    Log.d("SyncProgressCommand", "Start")
                    getSummaryByIdCommand.createObservableResult(GetSummaryByIdCommand(summaryId))
                            .toMaybe().onErrorComplete().doOnSuccess {
                        it.result.apply {
                            // Audio progress takes precedence, so a summary with both audio and
                            // reading progress only syncs the audio position. A null status throws
                            // here.
                            if (status!!.progressAudioMs > 0) {
                                // The audio position goes in the third argument, with the second
                                // left null.
                                setProgressCommand.send(SetConsumingProgressCommand(id, null, status!!.progressAudioMs))
                            } else if (status!!.progressReading > 0) {
                                setProgressCommand.send(SetConsumingProgressCommand(id, status!!.progressReading))
                            } else {
                                // Nothing to sync for this summary: drop it from the pending ids
                                val ids = preferences.getStringList("key_ids_not_sync").get()
                                // Converting to a set also drops duplicate ids before the list is
                                // written back.
                                val idSet = ids.toMutableSet()
                                idSet.remove(summaryId)
                                preferences.getStringList("key_ids_not_sync").set(idSet.toList())
                            }
                        }
                    }
                }
                .subscribe({}, { callback?.onFail(it) }, { callback?.onSuccess(null) })
    }
}
