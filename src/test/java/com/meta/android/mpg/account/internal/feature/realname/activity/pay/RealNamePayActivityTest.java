/*
 * Checks the payment-time real-name dialog screen against a local account service. It covers how
 * the window width follows the orientation, a submit that succeeds and then closes, input refused
 * before any request, a refusal from the service, and the notice link and back button. Its view
 * names match the other real-name screen, so the shared TestSupport helpers fill fields and read
 * state in the same way.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.fill;
import static testsupport.TestSupport.view;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.View;

import com.meta.android.mpg.common.MetaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import accountservice.AccountServer;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RealNamePayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        MetaApi.init(app);
        server = AccountServer.start(8090);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<RealNamePayActivity> open() {
        RealNamePayActivity.start(app);
        // The intent that start fires is captured by the shadow and used to build and set up the
        // activity.
        return Robolectric.buildActivity(RealNamePayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void windowWidthFollowsOrientation() {
        ActivityController<RealNamePayActivity> controller = open();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // In portrait the expected width is 90% of the screen width, truncated to an int.
        assertEquals((int) (metrics.widthPixels * 0.9f), controller.get().getWindow().getAttributes().width);

        // Switching the qualifier and calling configurationChange makes the screen lay out its
        // window again for landscape.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        metrics = app.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        // In landscape the width is expected to equal the screen height, which is the shorter side
        // once the device is turned.
        assertEquals(metrics.heightPixels, controller.get().getWindow().getAttributes().width);
    }

    @Test
    public void submitShowsSuccessDialogWhoseButtonCloses() throws Exception {
        RealNamePayActivity activity = open().get();
        assertTrue(TestSupport.logged("Analytics, reportShow"));
        // The name is padded with spaces, and the submit must still succeed.
        fill(activity, " 张三 ", "11010519491231002X");
        view(activity, "tvStartIdentifyCertification").performClick();
        assertEquals(View.VISIBLE, view(activity, "loading_view").getVisibility());
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, view(activity, "loading_view").getVisibility());
        assertTrue(TestSupport.logged("Analytics, reportSuccess, 支付环境实名认证弹窗"));
        TestSupport.confirmSuccessDialog(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invalidInputIsShownAsErrorAndNotSent() {
        RealNamePayActivity activity = open().get();
        String[][] cases = {
                {"张三", "", "请输入姓名和身份证号"},
                {"张", "11010519491231002X", "姓名应为2至15个字"},
                {"张三", "1101051949123", "身份证号应为15至18位"},
        };
        TestSupport.assertRefusedBeforeSending(activity, cases);
    }

    @Test
    public void refusedNumberLogsFailureAndStays() throws Exception {
        RealNamePayActivity activity = open().get();
        fill(activity, "张三", "110105194912310021");
        view(activity, "tvStartIdentifyCertification").performClick();
        // The toast shows a generic message here, while the analytics line below still records the
        // service's own reason.
        TestSupport.await(() -> "认证失败，请核对姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.logged("Analytics, reportFailure, 身份证号码不正确, 支付环境实名认证弹窗"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesAndNoticeOpensItsPage() {
        RealNamePayActivity activity = open().get();
        // The notice link must open the web screen with this address and title before back is
        // pressed.
        TestSupport.assertOpensWebPage(activity, "tvIdentifyNeedKnowledge",
                "http://webcdn.example/app/userAgreement/certification.html", "《实名认证须知》");
        view(activity, "ibBack").performClick();
        assertTrue(activity.isFinishing());
    }
}
