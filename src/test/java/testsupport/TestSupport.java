/*
 * Shared helpers for the Robolectric tests. They find views on the real-name screens by resource
 * name, fill the name and number fields, check refusals, the success dialog and the web pages that
 * links open, and poll for results that arrive on other threads. Checks on the SDK's log match on
 * a prefix of its joined output.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.feature.activity.MpgWebActivity;
import com.meta.android.mpg.foundation.internal.ResourceUtil;

import com.meta.android.mpg.mix.util.LogUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Waits for answers that come from other threads, reads the SDK's log, and finds and fills the
 * real-name screens' views by name.
 */
public final class TestSupport {

    public static <T extends View> T view(Activity activity, String name) {
        // Ids are looked up by name at run time, so a misspelt name gives an unknown id and
        // findViewById returns null.
        return activity.findViewById(ResourceUtil.getViewId(activity, name));
    }

    public static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    /**
     * Both fields are set on every call, so each case fully replaces what the previous one left
     * behind.
     */
    public static void fill(Activity activity, String name, String number) {
        ((EditText) view(activity, "etIdentifyRealName")).setText(name);
        ((EditText) view(activity, "etIdentifyNumber")).setText(number);
    }

    /**
     * Submits each {name, number, message}: the message is shown and nothing is sent.
     */
    public static void assertRefusedBeforeSending(Activity activity, String[][] cases) {
        for (String[] c : cases) {
            fill(activity, c[0], c[1]);
            view(activity, "tvStartIdentifyCertification").performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // The loading view staying hidden shows that no request was started for the refused
            // input.
            assertEquals(View.GONE, view(activity, "loading_view").getVisibility());
        }
    }

    /**
     * Checks the success dialog's icon and text, then presses its button.
     */
    public static void confirmSuccessDialog(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("认证成功\n您已完成实名认证",
                ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "tv_dialog_message"))).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "iv_dialog_icon"))).getDrawable());
        dialog.findViewById(ResourceUtil.getViewId(activity, "tv_dialog_positive")).performClick();
    }

    public static void assertOpensWebPage(Activity activity, String link, String url, String title) {
        view(activity, link).performClick();
        MpgWebActivity web = Robolectric.buildActivity(MpgWebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(title, web.getTitle().toString());
        // The web page's WebView is taken to be the first child of the content frame, and the
        // shadow records the last address it was asked to load.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Checks the condition before each wait, so a condition that is already true returns at once
     * without running the looper. Otherwise it sleeps 10 ms and then runs the main looper's
     * pending tasks, so answers posted from other threads get delivered. The test fails with
     * "timed out" after about 10 seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static boolean logged(String message) {
        // LogUtil joins values with ", ", so a prefix such as "Analytics, onAuthSuccess" matches a
        // line whose first values are those. Any line logged earlier in the test counts.
        return ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(log -> log.msg.startsWith(message));
    }
}
