/*
 * Janet command action whose declared result, delivered through its callback, is a String.
 */
package ru.evvelio.service.command

import io.janet.Command
import io.janet.command.annotations.CommandAction

@CommandAction
class ProposeBookCommand : Command<String>() {

    override fun run(callback: CommandCallback<String>) {
        TODO("not implemented")
    }
}
