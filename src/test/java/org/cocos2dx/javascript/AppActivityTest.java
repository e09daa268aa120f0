/*
 * Starts the game's main activity and checks sign-in in two cases: one with the local account
 * service running, where the stored id becomes the service's uid, and one without it, where login
 * logs a failure and the id stays at its default.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import accountservice.AccountServer;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        // The id is static and outlives each test, so it is cleared here; the first test can then
        // wait for it to become non-null.
        GameBcakCall.id = null;
    }

    @Test
    public void startSignsInAndIdIsTheServiceUid() throws Exception {
        AccountServer server = AccountServer.start(8090);
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
            TestSupport.await(() -> GameBcakCall.id != null);
            assertNotNull(server.getUid());
            assertEquals(server.getUid(), GameBcakCall.getId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void startWithoutServiceFailsLoginAndIdStaysDefault() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        TestSupport.await(() -> ShadowLog.getLogsForTag(GameBcakCall.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("登陆失败：-1")));
        // With no sign-in, getId is expected to return the literal "id".
        assertEquals("id", GameBcakCall.getId());
    }
}
