/*
 * Hosts the app's screens in a Conductor router attached to the controller container, and picks
 * the first screen from an int extra holding a StartScreen ordinal. Both onCreate (through
 * processRouter) and onNewIntent read that extra, build a Home, Summary and optional Player
 * backstack, and then remove the extras from the intent. The backstack is replaced only when it
 * differs from the current one by controller class or summary id. The activity also owns the
 * navigation drawer, whose lock mode decides what the toolbar home button does. It also owns a
 * progress overlay and keyboard hiding, and it forwards activity results to the social auth
 * manager.
 */
package ru.evvelio.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.view.GravityCompat

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.firebase.iid.FirebaseInstanceId
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import ru.evvelio.R
import ru.evvelio.service.command.SubscribeCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.social.SocialAuthManager
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.controllers.HomeController
import ru.evvelio.ui.controllers.PlayerController
import ru.evvelio.ui.controllers.SplashController
import ru.evvelio.ui.controllers.SummaryController
import ru.evvelio.ui.viewmodel.RatePopupViewModel
import ru.evvelio.util.getComponent
import ru.evvelio.util.isFeaturedOnly

class MainActivity : RxAppCompatActivity() {
    /**
     * Compared by ordinal with the int under KEY_START_SCREEN, so reordering these constants
     * changes which screen a given intent opens.
     */
    enum class StartScreen {
        Home, Player, Summary
    }

    /**
     * Null until processRouter attaches it, which is why every use goes through a safe call.
     */
    private var router: Router? = null

    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var ratePopupViewModel: RatePopupViewModel
    @Inject
    lateinit var socialAuthManager: SocialAuthManager
    @Inject
    lateinit var subscribeCommand: ActionPipe<SubscribeCommand>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before onResume and onActivityResult use the injected fields.
        getComponent(applicationContext!!).inject(this)

        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        processRouter(savedInstanceState)
        setupDrawerLayout()

        setupFirebase()
    }

    override fun onResume() {
        super.onResume()

        // bindUntilEvent ends the subscription at pause, so every resume subscribes again. Any
        // emitted value, true or false, shows the popup.
        ratePopupViewModel.bind()
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(it: Boolean) {
                        ratePopupViewModel.showRatePopup(router)
                    }
                })
    }

    private fun printHashKey() {

        try {
            val info = packageManager.getPackageInfo("ru.evvelio", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("Project KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }

    }

    private fun setupDrawerLayout() {
        setDrawerEnabled(false)

        // Any drawer state change, such as the user starting to drag it, hides the soft keyboard.
        drawer_layout.addDrawerListener(object : androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                hideKeyboard()
            }
        })
    }

    private fun setupFirebase() {
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { instanceIdResult ->
                    Log.e(
                            "TAG",
                            "FCM token received"
                    )
                }
    }

    /**
     * When a running activity receives a new intent, it is routed the same way as at creation. An
     * intent that asks for neither screen leaves the current backstack untouched.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (isStartScreen(intent, StartScreen.Player)) {
            startPlayerScreen(intent)
        } else if (isStartScreen(intent, StartScreen.Summary)) {
            startSummaryScreen(intent)
        }
    }

    private fun processRouter(savedInstanceState: Bundle?) {
        // With a saved state, Conductor restores the previous backstack, so the root check below
        // sees an existing root.
        router = Conductor.attachRouter(this, controller_container, savedInstanceState)

        if (isStartScreen(intent, StartScreen.Player)) {
            startPlayerScreen(intent)
        } else if (isStartScreen(intent, StartScreen.Summary)) {
            startSummaryScreen(intent)
        } else {
            // A splash root is set only when nothing was restored, so a rotation does not reset
            // navigation to the splash screen.
            if (router?.hasRootController() == false) {
                router?.setRoot(RouterTransaction.with(SplashController()))
            }
        }
    }

    private fun startPlayerScreen(intent: Intent?) {
        intent?.let {
            val summaryEntity: SummaryEntity? = it.getParcelableExtra(SummaryController.KEY_SUMMARY_ENTITY)
            // The extras are removed after reading, so a later isStartScreen check on this same
            // intent object returns false and does not reroute.
            it.removeExtra(SummaryController.KEY_SUMMARY_ENTITY)
            it.removeExtra(KEY_START_SCREEN)

            // The Home, Summary, Player order means back goes from the player to the summary and
            // then home. The intent must carry a SummaryEntity, because the !! throws otherwise.
            val backstack = mutableListOf(
                    RouterTransaction.with(HomeController()),
                    RouterTransaction.with(SummaryController(summaryEntity!!)),
                    RouterTransaction.with(PlayerController(summaryEntity))
            )

            // Skipping an equal stack keeps the screens already shown when the same summary is
            // requested twice.
            if (!backstacksAreEqual(backstack, router?.backstack)) {
                router?.setBackstack(backstack, FadeChangeHandler())
            }
        }
    }

    private fun startSummaryScreen(intent: Intent?) {
        intent?.let {
            val summaryEntity: SummaryEntity? = it.getParcelableExtra(SummaryController.KEY_SUMMARY_ENTITY)
            it.removeExtra(SummaryController.KEY_SUMMARY_ENTITY)
            it.removeExtra(KEY_START_SCREEN)

            // For a featured-only summary, the extras are already gone, so processRouter(null)
            // matches no start screen. It sets a splash root only when the router has no root, and
            // otherwise keeps the current stack.
            if (isFeaturedOnly(summaryEntity!!)) {
                processRouter(null)
            } else {
                val backstack = mutableListOf(
                        RouterTransaction.with(HomeController()),
                        RouterTransaction.with(SummaryController(summaryEntity))
                )

                if (!backstacksAreEqual(backstack, router?.backstack)) {
                    router?.setBackstack(backstack, FadeChangeHandler())
                }
            }
        }
    }

    private fun backstacksAreEqual(newList: MutableList<RouterTransaction>, oldList: List<RouterTransaction>?): Boolean {
        if (oldList == null || newList.size != oldList.size) return false

        for (i in 0 until oldList.size)
            // Controllers match by class and by the summary they show. A null old list or a size
            // mismatch counts as different, and then the backstack is replaced.
            if (oldList[i].controller().javaClass != newList[i].controller().javaClass ||
                    summaryId(oldList[i].controller()) != summaryId(newList[i].controller())) {
                return false
            }
        return true
    }

    /**
     * Returns null when the controller's args hold no entity, so two such controllers count as
     * equal on id.
     */
    private fun summaryId(controller: Controller) =
            controller.args.getParcelable<SummaryEntity>(SummaryController.KEY_SUMMARY_ENTITY)?.id

    /**
     * Returns true only when the extra is present and equals the ordinal. For example, an extra of
     * 1 matches Player and an extra of 2 matches Summary.
     */
    private fun isStartScreen(intent: Intent?, startScreen: StartScreen): Boolean {
        intent?.let {
            if (intent.hasExtra(KEY_START_SCREEN)) {
                val startScreenResult = intent.getIntExtra(KEY_START_SCREEN, 0)
                if (startScreenResult == startScreen.ordinal) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        val KEY_START_SCREEN = "key_start_screen"
    }

    override fun onBackPressed() {
        // The router pops its own backstack first, and the default back, which finishes the
        // activity, runs only when it has nothing left to pop.
        if (router?.handleBack() == false) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the social auth manager before the superclass, so its login flows receive
        // them.
        socialAuthManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button toggles the drawer only when it is unlocked and otherwise acts as back,
        // which matches the icon set in setDrawerEnabled.
        if (item.itemId == android.R.id.home && drawer_layout.getDrawerLockMode(GravityCompat.START) == androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED) {
            toggleDrawer()

            return true
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showProgress() {
        progress_bar_layout.visibility = View.VISIBLE
    }

    /**
     * Also hides the percentage text that updateProgress shows.
     */
    fun hideProgress() {
        progress_bar_layout.visibility = View.GONE
        progress_value.visibility = View.GONE
    }

    fun updateProgress(progress: Int) {
        // Formats the number into the string resource. updateProgress(40) shows the overlay with
        // that formatted text.
        val progressValue = resources.getString(R.string.progress_value_title, progress)
        progress_value.text = progressValue
        progress_value.visibility = View.VISIBLE
        progress_bar_layout.visibility = View.VISIBLE
    }

    /**
     * The lock mode set here is what onOptionsItemSelected reads to choose between toggling the
     * drawer and going back.
     */
    fun setDrawerEnabled(enabled: Boolean) {
        if (enabled) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
            drawer_layout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            drawer_layout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    fun getNavigationView(): com.google.android.material.navigation.NavigationView {
        return findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        // When nothing has focus, a new View is created so that the call below still has a view to
        // take a window token from.
        if (view == null && applicationContext != null) {
            view = View(applicationContext)
        }
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun toggleDrawer() {
        // Openness is checked on nav_view, while opening and closing use the START gravity.
        if (drawer_layout.isDrawerOpen(nav_view)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            drawer_layout.openDrawer(GravityCompat.START)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the social auth manager once the activity is destroyed.
        socialAuthManager.destroy()
    }

    fun requestReadWritePermissions() {
        try {
            // Both storage permissions are asked for in one request, and any throwable raised
            // while building or starting the request is printed rather than rethrown.
            val rxPermissions = RxPermissions(this)
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
