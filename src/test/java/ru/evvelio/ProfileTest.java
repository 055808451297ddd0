/*
 * Robolectric tests cover profile, logout, tariffs, purchase, subscription status and company
 * accounts, each driven through the app's screens against the AppHarness server. The static
 * helpers signIn, tap, text, openProfile and buyMonth are shared with other test classes. signIn
 * also stores its launched controller in started, so callers can later pause, restart or send new
 * intents to that activity. buyMonth replaces the static BillingClient.store with one that reports
 * payment as OK. The @After method puts back a plain Store after every test, so a paying store
 * never leaks into a later test. The company test sets the server's b2bDomain and resets it in a
 * finally block.
 */
package ru.evvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.evvelio.AppHarness.launch;
import static ru.evvelio.AppHarness.server;
import static ru.evvelio.AppHarness.view;
import static ru.evvelio.AppHarness.waitFor;
import static ru.evvelio.AppHarness.withText;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import ru.evvelio.ui.MainActivity;

/** J18 profile and log out, J20 tariffs and purchase (a company's accounts are offered the payment mail), J21 subscription. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /** The app's screen last started by signIn. */
    static ActivityController<MainActivity> started;

    /** Signs an account of the server (a new one unless made) in through the auth tabs and waits for home. */
    static MainActivity signIn(String email) {
        // The account is added only if absent, so a caller such as ReaderTest.openCard can create
        // it first with a purchase attached. The password typed below has to match "secret1".
        if (server().user(email) == null) server().addUser("Читатель", email, "secret1");
        // Overwritten on every call, so started always refers to the most recent launch.
        started = launch();
        MainActivity activity = started.get();
        // The email field and enter button appear together on the auth form; the bottom navigation
        // appearing afterwards marks arrival at home.
        waitFor(() -> view(activity, R.id.btn_enter) != null);
        ((EditText) view(activity, R.id.input_email)).setText(email);
        ((EditText) view(activity, R.id.input_password)).setText("secret1");
        view(activity, R.id.btn_enter).performClick();
        waitFor(() -> view(activity, R.id.bottom_navigation) != null);
        return activity;
    }

    static void tap(MainActivity activity, String text) {
        // withText is called again after the wait because the lambda's result is not kept. The
        // view must still exist when clicked.
        waitFor(() -> withText(activity, text) != null);
        withText(activity, text).performClick();
    }

    static String text(MainActivity activity, int id) {
        // Throws if the view is absent or is not a TextView.
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void openProfile(MainActivity activity) {
        view(activity, R.id.action_profile).performClick();
        // The buy button's presence marks the profile as loaded, even for a company account where
        // it exists but is hidden.
        waitFor(() -> view(activity, R.id.button_buy) != null);
    }

    /** Buys the month tariff from the profile with the billing stand-in set to paid (the test alone does). */
    static void buyMonth(MainActivity activity) {
        // This store's pay answers OK for any item, so the purchase flow goes on to server
        // verification.
        BillingClient.store = new BillingClient.Store() {
            @Override
            public int pay(SkuDetails item) {
                return BillingClient.BillingResponseCode.OK;
            }
        };
        openProfile(activity);
        view(activity, R.id.button_buy).performClick();
        // "Оформить" confirms the selected tariff; success ends with the "Подписка оформлена"
        // toast.
        tap(activity, "Оформить");
        waitFor(() -> "Подписка оформлена".equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void unpaid() {
        // Runs after every test so the unpaid-purchase test, which sets no store, gets the failing
        // default.
        BillingClient.store = new BillingClient.Store();
    }

    @Test
    public void profileShowsAccountAndLogoutLeadsToAuthTabsOnNextStart() {
        MainActivity activity = signIn("profile@example.com");
        openProfile(activity);
        assertEquals("profile@example.com", text(activity, R.id.text_email));
        assertEquals("Нет подписки", text(activity, R.id.title_subscription_value));
        assertEquals("Нет подписки", text(activity, R.id.title_end_value));
        // A fresh account has no archived data.
        assertEquals("(0.00 Мб)", text(activity, R.id.text_archive_data_subtitle));
        assertTrue(view(activity, R.id.button_buy).isShown());

        view(activity, R.id.text_logout).performClick();
        waitFor(() -> withText(activity, "Регистрация") != null);
        // The default of true keeps the wait from passing while the key is still missing; only a
        // stored false ends it.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("key_user_login", true));
        // A fresh launch after logout must open the auth tabs, not home.
        MainActivity next = launch().get();
        waitFor(() -> withText(next, "Регистрация") != null);
        assertNull(view(next, R.id.bottom_navigation));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void tariffsFromServerAreDateFilteredAndUnpaidPurchaseShowsBillingError() {
        MainActivity activity = signIn("tariffs@example.com");
        openProfile(activity);
        view(activity, R.id.button_buy).performClick();
        waitFor(() -> withText(activity, "1 месяц") != null);
        // Checks both which offers the server's tariffs produce and which are left out.
        assertNotNull(withText(activity, "Экономия 40%"));
        assertNotNull(withText(activity, "Месяц с пробным периодом"));
        assertNull(withText(activity, "Год со скидкой"));
        assertNull(withText(activity, "Полгода"));

        tap(activity, "Оформить");
        // With the plain store the purchase fails with this toast.
        waitFor(() -> "Покупки недоступны на этом устройстве".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment must not leave a purchase on the server.
        assertTrue(server().user("tariffs@example.com").purchases.isEmpty());
    }

    @Test
    public void subscriptionScreenShowsStatusAndOpensTariffs() {
        MainActivity activity = signIn("status@example.com");
        openProfile(activity);
        view(activity, R.id.action_settings).performClick();
        waitFor(() -> view(activity, R.id.settings_subscription) != null);
        // Without a subscription the cancel option exists but is hidden.
        assertFalse(view(activity, R.id.settings_cancel_subscription).isShown());
        view(activity, R.id.settings_subscription).performClick();
        waitFor(() -> view(activity, R.id.btn_change_rate) != null);
        assertEquals("Нет подписки", text(activity, R.id.title_subscription_value));
        view(activity, R.id.btn_change_rate).performClick();
        waitFor(() -> withText(activity, "1 месяц") != null);
    }

    @Test
    public void companyAccountGetsNoBuyButtonAndACardOffersThePaymentMail() {
        // Accounts on this domain count as company accounts; the finally block clears it so later
        // tests get ordinary accounts.
        server().b2bDomain = "company.example";
        try {
            MainActivity activity = signIn("anna@company.example");
            openProfile(activity);
            // The buy button stays in the layout but is hidden for company accounts.
            assertFalse(view(activity, R.id.button_buy).isShown());
            view(activity, R.id.action_library).performClick();
            SummaryTestsTest.tapRow(activity, "От нуля к единице");
            waitFor(() -> view(activity, R.id.btn_get_trial) != null && view(activity, R.id.btn_get_trial).isShown());
            view(activity, R.id.btn_get_trial).performClick();
            tap(activity, "Написать");
            // The mail intent arrives wrapped in a chooser and is unwrapped from its EXTRA_INTENT.
            Intent mail = BackgroundTest.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto", mail.getScheme());
            assertEquals(activity.getString(R.string.support_email), mail.getData().getSchemeSpecificPart());
            assertEquals(activity.getString(R.string.b2b_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // The template is filled with the account's server id as a long and the name
            // "Читатель" that signIn gave the account.
            assertEquals(activity.getString(R.string.b2b_email_template, (long) server().user("anna@company.example").id, "Читатель"),
                    mail.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server().b2bDomain = "";
        }
    }

    @Test
    public void paidPurchaseIsVerifiedByServerAndShownActiveThenRestored() {
        MainActivity activity = signIn("paid@example.com");
        buyMonth(activity);
        // The server records the first purchase with product id "1month".
        assertEquals("1month", server().user("paid@example.com").purchases.get(0).productId);
        // The tariff screen asks the server's status while the receipt is verified; when that older answer is
        // stored last, the app keeps the purchase's local mark ("Подписка активна") instead of the tariff's name.
        waitFor(() -> view(activity, R.id.title_subscription_value) != null
                && List.of("1 месяц", "Подписка активна").contains(text(activity, R.id.title_subscription_value)));

        view(activity, R.id.action_settings).performClick();
        waitFor(() -> view(activity, R.id.settings_cancel_subscription) != null);
        // After buying, the cancel option is shown.
        assertTrue(view(activity, R.id.settings_cancel_subscription).isShown());
        view(activity, R.id.settings_subscription).performClick();
        waitFor(() -> view(activity, R.id.btn_change_rate) != null);
        // On the subscription screen the status reads "Подписка активна" rather than the tariff's
        // name.
        assertEquals("Подписка активна", text(activity, R.id.title_subscription_value));
        view(activity, R.id.btn_change_rate).performClick();
        waitFor(() -> view(activity, R.id.restore_purchases) != null && view(activity, R.id.restore_purchases).isShown());
        // Restoring has the server verify the purchase again; the tariffs close and the dialog tells the days left.
        view(activity, R.id.restore_purchases).performClick();
        // The restore button going away together with the description text appearing means the
        // tariffs closed and the dialog opened.
        waitFor(() -> view(activity, R.id.restore_purchases) == null && view(activity, R.id.tv_description) != null
                && text(activity, R.id.tv_description).startsWith("Подписка восстановлена. Осталось "));
    }
}
