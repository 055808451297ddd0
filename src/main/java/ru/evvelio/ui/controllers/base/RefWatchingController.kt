package ru.evvelio.ui.controllers.base

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import ru.evvelio.util.getRefWatcher

/**
 *  Hands the controller to RefWatcher once it is destroyed, but not before
 *  its exit change has ended.
 */
abstract class RefWatchingController(bundle: Bundle?) : Controller(bundle) {

    var hasExited = false

    override fun onDestroy() {
        super.onDestroy()
        if (hasExited) {
            applicationContext?.getRefWatcher()?.watch(this)
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        // Updated on every finished change. It ends up true only if the last change was an exit.
        hasExited = !changeType.isEnter

        // The controller was destroyed before its exit change finished, so it is handed to
        // RefWatcher here instead of in onDestroy.
        if (isDestroyed)
            applicationContext?.getRefWatcher()?.watch(this)
    }
}
