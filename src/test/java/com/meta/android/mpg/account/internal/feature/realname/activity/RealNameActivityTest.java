/*
 * Drives the real-name screen in start mode and edit mode against a local account service started
 * for each test. Each test opens the screen from the intent that the screen's own start method
 * fires, then fills the two fields and presses the main button. It checks results in three places:
 * view state, the SDK's log lines, and the RealNameEvent messages that the dispatcher delivers
 * under code 1001 into the events list. Service answers come back on other threads, so the checks
 * wait on conditions instead of assuming timing.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.meta.android.mpg.account.internal.feature.realname.RealNameManager;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.mix.dispatch.MessageDispatcher;
import com.meta.android.mpg.mix.event.RealNameEvent;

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

import java.util.ArrayList;
import java.util.List;

import accountservice.AccountServer;
import testsupport.TestSupport;

import static testsupport.TestSupport.fill;
import static testsupport.TestSupport.text;
import static testsupport.TestSupport.view;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    /**
     * Eighteen characters, so it passes the screen's 15 to 18 length check; the other number has
     * the same length and is refused only by the service.
     */
    static final String VALID_ID = "11010519491231002X";
    static final String WRONG_CHECK_DIGIT_ID = "110105194912310021";

    private final List<RealNameEvent> events = new ArrayList<>();
    /**
     * Every message sent under code 1001 is cast to RealNameEvent, so a message of another type
     * under that code would make this listener throw.
     */
    private final MessageDispatcher.Listener listener = (what, msg) -> events.add((RealNameEvent) msg);
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        MetaApi.init(app);
        server = AccountServer.start(8090);
        // The dispatcher comes from getInstance and is shared across tests, so tearDown must
        // unregister this listener or events from later tests would go into this test's list.
        MessageDispatcher.getInstance().register(1001, listener);
    }

    @After
    public void tearDown() {
        MessageDispatcher.getInstance().unregister(1001, listener);
        server.stop();
    }

    private ActivityController<RealNameActivity> open(boolean edit) {
        if (edit) {
            RealNameActivity.startEdit(app);
        } else {
            RealNameActivity.start(app);
        }
        // The start methods only fire an intent from the application, and the shadow captures it.
        // Building from that intent gives the screen the same extras that a real launch would, and
        // setup runs it through create, start and resume.
        return Robolectric.buildActivity(RealNameActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void startModeAuthenticatesAndReportsSuccess() throws Exception {
        RealNameActivity activity = open(false).get();
        assertEquals(View.VISIBLE, view(activity, "ll_parent_agree").getVisibility());
        assertEquals("开始认证", text(activity, "tvStartIdentifyCertification"));
        // The button stays disabled until both fields hold text, so one filled field is still not
        // enough.
        assertFalse(view(activity, "tvStartIdentifyCertification").isEnabled());
        fill(activity, "张三", "");
        assertFalse(view(activity, "tvStartIdentifyCertification").isEnabled());
        fill(activity, "张三", VALID_ID);
        assertTrue(view(activity, "tvStartIdentifyCertification").isEnabled());

        view(activity, "tvStartIdentifyCertification").performClick();
        assertEquals(View.VISIBLE, view(activity, "loading_view").getVisibility());
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, view(activity, "loading_view").getVisibility());
        assertTrue(TestSupport.logged("Analytics, onAuthSuccess, 其他入口实名认证"));

        // The result is reported only once the success dialog's button is pressed, not when the
        // service answers.
        assertTrue(events.isEmpty());
        TestSupport.confirmSuccessDialog(activity);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).errorCode);
        assertTrue(events.get(0).result.isSuccess());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invalidInputIsRefusedBeforeSubmitting() {
        RealNameActivity activity = open(false).get();
        // Each row is {name, number, expected message}. A name of 1 character and one of 16
        // characters are both refused, as are numbers of 14 and 19 characters.
        String[][] cases = {
                {"", VALID_ID, "请输入姓名和身份证号"},
                {"张", VALID_ID, "姓名应为2至15个字"},
                {"张三张三张三张三张三张三张三张三", VALID_ID, "姓名应为2至15个字"},
                {"张三", "11010519491231", "身份证号应为15至18位"},
                {"张三", VALID_ID + "1", "身份证号应为15至18位"},
        };
        TestSupport.assertRefusedBeforeSending(activity, cases);
    }

    @Test
    public void refusedNumberShowsServiceMessageAndStays() throws Exception {
        RealNameActivity activity = open(false).get();
        fill(activity, "张三", WRONG_CHECK_DIGIT_ID);
        view(activity, "tvStartIdentifyCertification").performClick();
        // The toast shows the service's own message, and the failure log line carries that same
        // text.
        TestSupport.await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.logged("Analytics, onAuthFail, 身份证号码不正确, 其他入口实名认证"));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void backReportsCloseAndTracksThePage() {
        ActivityController<RealNameActivity> controller = open(false);
        assertTrue(TestSupport.logged("Analytics, onPageShow, 其他入口实名认证"));
        assertTrue(TestSupport.logged("PageTracker, onPageStart, RealNameActivity"));
        view(controller.get(), "ibBack").performClick();
        // Backing out reports error code 10 at once, with no service call.
        assertEquals(10, events.get(0).errorCode);
        assertTrue(controller.get().isFinishing());
        controller.pause();
        // The trailing ", " matters because logged only matches prefixes, so whatever value
        // follows the page name is accepted.
        assertTrue(TestSupport.logged("PageTracker, onPageEnd, RealNameActivity, "));
    }

    @Test
    public void editModeShowsRememberedInfoThenSavesNewInfo() throws Exception {
        List<Boolean> seeded = new ArrayList<>();
        // Authenticating through the manager first gives edit mode a remembered name and number to
        // show; the wait makes sure the service has answered before the screen opens.
        RealNameManager.getInstance().authenticate(VALID_ID, "李四", result -> seeded.add(result.isSuccess()));
        TestSupport.await(() -> !seeded.isEmpty());

        RealNameActivity activity = open(true).get();
        assertTrue(TestSupport.logged("Analytics, onPageShow, 查看实名信息"));
        TestSupport.await(() -> text(activity, "etIdentifyRealName").equals("李四"));
        // Only the number's first and last characters are shown.
        assertEquals("1****************X", text(activity, "etIdentifyNumber"));
        assertEquals(View.GONE, view(activity, "ll_parent_agree").getVisibility());
        assertEquals("修改实名信息", text(activity, "tvStartIdentifyCertification"));
        assertTrue(view(activity, "tvStartIdentifyCertification").isEnabled());

        view(activity, "tvStartIdentifyCertification").performClick();
        assertTrue(TestSupport.logged("Analytics, onEditClick"));
        assertEquals("", text(activity, "etIdentifyRealName"));
        assertEquals("", text(activity, "etIdentifyNumber"));
        assertEquals(View.VISIBLE, view(activity, "ll_parent_agree").getVisibility());
        assertEquals("保存", text(activity, "tvStartIdentifyCertification"));

        fill(activity, "王五", "110101199001010015");
        view(activity, "tvStartIdentifyCertification").performClick();
        // In edit mode saving reports its result directly, and no success dialog has to be
        // confirmed first.
        TestSupport.await(() -> !events.isEmpty());
        assertEquals(0, events.get(0).errorCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reusedScreenTakesEditModeAndCanEditWithNothingRemembered() throws Exception {
        ActivityController<RealNameActivity> controller = open(false);
        RealNameActivity.startEdit(app);
        // newIntent sends the edit request to the screen that is already open, so the same
        // instance must switch to edit mode. There is nothing remembered, so loading fails with a
        // toast, but the button still works.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        RealNameActivity activity = controller.get();
        TestSupport.await(() -> "获取实名信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改实名信息", text(activity, "tvStartIdentifyCertification"));
        assertTrue(view(activity, "tvStartIdentifyCertification").isEnabled());
        view(activity, "tvStartIdentifyCertification").performClick();
        assertEquals("保存", text(activity, "tvStartIdentifyCertification"));
    }

    @Test
    public void linksOpenTheirPages() {
        RealNameActivity activity = open(false).get();
        // Each row is {view name, page address, page title}.
        String[][] links = {
                {"tvIdentifyWhatIs", "https://webcdn.portal.example/app/explain/certificationsteps/index.html", "什么是实名认证？"},
                {"tvIdentifyNeedKnowledge", "http://webcdn.minigames.example/app/userAgreement/sdk/certification.html", "《实名认证须知》"},
        };
        for (String[] link : links) {
            TestSupport.assertOpensWebPage(activity, link[0], link[1], link[2]);
        }
    }
}
