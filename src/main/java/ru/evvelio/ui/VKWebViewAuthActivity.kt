/*
 * Runs the VK OAuth login in a WebView and returns its outcome to the calling activity as a result
 * intent. It loads the authorize page, and its inner client watches every navigation for the
 * redirect address. When that address appears, the client parses the URL fragment into parameters,
 * sets RESULT_OK or RESULT_CANCELED with the access token, email and raw fragment as extras, and
 * finishes. The WebView stays hidden behind a progress bar until a page finishes without error. A
 * load error shows a dialog whose retry clears the error flag and calls loadUrl again.
 */
package ru.evvelio.ui

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import ru.evvelio.R
import ru.evvelio.util.serverUrl

class VKWebViewAuthActivity : Activity() {
    companion object {
        /**
         * Any navigation starting with this address ends the flow; the token parameters arrive in
         * its fragment after "#".
         */
        private const val REDIRECT_URL = "https://oauth.vk.com/blank.html"
        private const val VK_RESULT_INTENT_NAME = "com.vk.auth-token"
        private const val VK_API_VERSION = "5.90"
        /**
         * This holds a resource id, not the app id itself; loadUrl resolves it with
         * resources.getInteger.
         */
        private val VK_APP_ID = R.integer.com_vk_sdk_AppId

        /**
         * Joined with commas into the scope parameter, giving "OFFLINE,EMAIL".
         */
        @JvmStatic
        private val scope = arrayListOf("OFFLINE", "EMAIL")

        /**
         * Extra keys read by the caller: the token, the email and the whole fragment string.
         */
        const val VK_EXTRA_TOKEN_DATA = "extra-token-data"
        const val VK_EXTRA_EMAIL_DATA = "extra-email-data"
        const val VK_EXTRA_DATA = "extra-data"
        /**
         * Request code the caller matches in onActivityResult to recognise this activity's result.
         */
        const val VK_APP_AUTH_CODE = 282

        fun startForAuth(activity: Activity) {
            activity.startActivityForResult(Intent(activity, VKWebViewAuthActivity::class.java), VK_APP_AUTH_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth_web_view)

        configureWebView()
        // Runs after configureWebView so that OAuthWebViewClient is already installed when the
        // first navigation happens.
        loadUrl()
    }

    private fun configureWebView() {
        findViewById<WebView>(R.id.web_view).apply {
            webViewClient = OAuthWebViewClient()
            isVerticalScrollBarEnabled = false
            // Stays invisible until showWebView hides the progress bar and reveals the page.
            visibility = View.INVISIBLE
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
    }

    /**
     * Also re-run by the error dialog's retry button. Any exception while building or loading the
     * URL finishes the activity with RESULT_CANCELED.
     */
    fun loadUrl() {
        try {
            val loadURL = serverUrl(
                "https://oauth.vk.com/authorize?client_id=" + resources.getInteger(VK_APP_ID) + "&scope=" + scope.joinToString(
                    ","
                ) + "&redirect_uri=" + REDIRECT_URL + "&display=mobile&v=" + VK_API_VERSION + "&response_type=token&revoke=1")
            findViewById<WebView>(R.id.web_view).loadUrl(loadURL)
        } catch (e: Exception) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun showWebView() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.web_view).destroy()
        super.onDestroy()
    }

    inner class OAuthWebViewClient : WebViewClient() {
        /**
         * Set by showError and cleared by retry; while true, onPageFinished leaves the WebView
         * hidden.
         */
        private var hasError = false

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives the string "null", which never matches the redirect, so that
            // navigation proceeds normally.
            return handleUrl(request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(url)
        }

        /**
         * Returns true when it has ended the flow, so the WebView does not load the redirect page.
         * Returns false for every other URL.
         */
        private fun handleUrl(url: String?): Boolean {
            if (url?.startsWith(REDIRECT_URL) == true) {
                val intent = Intent(VK_RESULT_INTENT_NAME)
                val data = url.substring(url.indexOf("#") + 1)
                intent.putExtra(VK_EXTRA_DATA, data)
                val queryString = explodeQueryString(data)
                // An "error" or "cancel" key means cancelled. Otherwise the result is OK even when
                // no access_token is present.
                val code =
                    if (queryString?.containsKey("error") == true || queryString?.containsKey("cancel") == true) {
                        Activity.RESULT_CANCELED
                    } else Activity.RESULT_OK
                // Missing token or email values become empty strings, not absent extras.
                val token = queryString?.get("access_token") ?: ""
                intent.putExtra(VK_EXTRA_TOKEN_DATA, token)
                val emailData = queryString?.get("email") ?: ""
                intent.putExtra(VK_EXTRA_EMAIL_DATA, emailData)

                setResult(code, intent)
                finish()
                return true
            }
            return false
        }


        /**
         * Parses the URL query string about parameters to a map
         * @param query format is key1=value1&key2=value2
         * @return keys and values
         */
        private fun explodeQueryString(query: String?): HashMap<String, String>? {
            // Example: "a=1&b&c=x=y" gives a→"1", b→"" and c→"x", because only the part after the
            // first "=" is kept. A repeated key keeps its last value, and "" yields the single
            // entry ""→"".
            if (query == null) return null
            val parameters = query.split("&")
            val result = HashMap<String, String>(parameters.size)
            parameters.forEach {
                val keyValue = it.split("=")
                result[keyValue[0]] = keyValue.getOrElse(1) { "" }
            }
            return result
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Page starts are checked as well, so a redirect that reaches loading still ends the
            // flow. The return value is ignored here.
            handleUrl(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After an error the page stays hidden, so the user sees only the dialog.
            if (!hasError) showWebView()
        }

        /**
         * Only the page's own failure is an error, not a failed image or script. The base method
         * would also hand it to the overload below, which shows a second dialog.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures reach showError. The description is read on M and above;
            // otherwise the dialog gets a null message.
            if (request?.isForMainFrame == true)
                showError(view, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error?.description?.toString() else null)
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            showError(view, description)
        }

        /**
         * hasError is set before the dialog so that the onPageFinished which follows a failed load
         * keeps the WebView hidden.
         */
        private fun showError(view: WebView?, description: String?) {
            hasError = true
            val builder = AlertDialog.Builder(view?.context)
                .setMessage(description)
                .setPositiveButton("Повторить") { _, _ ->
                    hasError = false
                    loadUrl()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            // If the dialog cannot be shown, the flow ends as cancelled rather than leaving an
            // invisible WebView.
            try {
                builder.show()
            } catch (e: Exception) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

}
