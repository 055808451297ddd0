/*
 * Declares a Janet command action whose run method receives a callback expecting a Boolean result.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction

@CommandAction
class DeleteSubscribtionCommand : Command<Boolean>() {

    override fun run(callback: CommandCallback<Boolean>) {
        TODO("not implemented")
    }
}
