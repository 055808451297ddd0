package ru.evvelio.service.util

import android.content.Context
import io.janet.ActionService
import io.janet.ActionServiceWrapper
import ru.evvelio.util.getComponent

/**
 * Injects each command through the app component's inject overload for its class just before the
 * wrapped service runs it.
 */
class InjectableCommandsActionService(private val context: Context, actionService: ActionService) : ActionServiceWrapper(actionService) {

    override fun <A> onInterceptSend(action: A) {
        val component = context.getComponent()
        component.javaClass.getMethod("inject", (action as Any).javaClass).invoke(component, action)
    }
}
