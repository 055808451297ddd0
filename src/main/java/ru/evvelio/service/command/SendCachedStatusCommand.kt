/*
 * Flushes the cached read and unread ids from preferences. It sends one SetReadCommand per list
 * through the injected action pipe, then clears both lists and succeeds.
 */
package ru.evvelio.service.command

import io.janet.ActionPipe
import io.janet.Command
import io.janet.command.annotations.CommandAction
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.network.LibraryApiService
import ru.evvelio.service.util.RxPreferences

@CommandAction
class SendCachedStatusCommand : Command<Boolean>() {

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var libraryApiService: LibraryApiService

    @Inject
    lateinit var summaryDao: SummaryDao

    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>


    override fun run(callback: CommandCallback<Boolean>) {
        // Ids under key_wait_to_set_read are sent with true, and those under
        // key_wait_to_set_unread with false, the keys SetReadCommand queues them under.
        val idsToRead = preferences.getStringList("key_wait_to_set_read")
        val idsUnread = preferences.getStringList("key_wait_to_set_unread")
        setReadCommand.send(SetReadCommand(idsToRead.get(), true))
        setReadCommand.send(SetReadCommand(idsUnread.get(), false))
        // Both lists are deleted and success is reported right after the two sends, without
        // observing their outcomes. So this command succeeds even when a list is empty or a
        // dispatched read command later fails.
        idsToRead.delete()
        idsUnread.delete()
        callback.onSuccess(true)
    }
}
