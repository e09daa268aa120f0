/*
 * Checks the static bridge calls that the game uses. The ad callbacks queue scripts for the GL
 * thread and run them in call order, and sendMes logs an event point with or without its values.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GameBcakCallTest {

    private static List<String> bridgeLogs() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void adCallbacksEvaluateTheirScriptsOnTheGlThread() throws Exception {
        // The first task holds the GL thread on this latch, so the five callbacks can only queue
        // behind it, and the empty-log check shows that none ran early.
        CountDownLatch glThreadBusy = new CountDownLatch(1);
        Cocos2dxHelper.runOnGLThread(() -> {
            try {
                glThreadBusy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        GameBcakCall.videoAdClose();
        GameBcakCall.faldForJs();
        GameBcakCall.bannerClose();
        GameBcakCall.closeInsertAD();
        GameBcakCall.insertAdClose();
        assertTrue(bridgeLogs().isEmpty());

        glThreadBusy.countDown();
        TestSupport.await(() -> bridgeLogs().size() == 5);
        // closeInsertAD and insertAdClose both lead to the same script, and the five lines come in
        // the order the calls were made.
        assertEquals(List.of("GLThread: Android233Ad.adEnd()", "GLThread: Android233Ad.fail()",
                "GLThread: Android233Ad.closeBanner()", "GLThread: Android233Ad.closeInsert()",
                "GLThread: Android233Ad.closeInsert()"), bridgeLogs());
    }

    @Test
    public void sendMesLogsThePointAndItsValues() {
        GameBcakCall.sendMes("level_start");
        GameBcakCall.sendMes("ad_show", "{\"level\":\"3\"}");
        List<String> logs = ShadowLog.getLogsForTag(GameBcakCall.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // With a value string, two lines are logged: first the values alone, then the point with
        // its values written as a map.
        assertEquals(List.of("传参点位参数level_start", "[3]", "传参点位参数2ad_show,所带参数{level=3}"), logs);
    }
}
