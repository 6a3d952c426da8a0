/*
 * Tests YSDKActivity's login handling, its static references and its game exit. Each test launches
 * a fresh activity and records every login result in results. It then runs Init. The helpers read
 * the stub's login record and Robolectric's captured log. trapExit turns System.exit into an
 * exception so that a test can watch the process end without the JVM stopping.
 */
package com.vallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.vallelin.api.YSDKDemoApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YSDKActivityTest {
    YSDKActivity activity;
    /**
     * Every boolean sent through the callback lands here in order, so a test can check the count
     * as well as the value.
     */
    final List<Boolean> results = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(YSDKActivity.class).setup().get();
        YSDKActivity.SetupCallback(results::add);
        YSDKActivity.Init();
    }

    /**
     * Builds a login notification with only the given flag and login type set; ret and platform
     * stay 0.
     */
    static UserLoginRet ret(int flag, int loginType) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.loginType = loginType;
        return ret;
    }

    /**
     * The stub's record sets ret to 0 only while a platform is logged in, and to 1 after logout.
     */
    public static boolean loggedIn() {
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        return record.ret == 0;
    }

    /**
     * Searches every tag, not just one, for a line that starts with msg.
     */
    public static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    /** Runs code that ends the process and returns once System.exit(0) is trapped. */
    public static void trapExit(Runnable code) {
        // On Java 18 and later, setSecurityManager throws unless the JVM runs with
        // java.security.manager=allow.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            // fail throws an AssertionError, which the SecurityException catch does not catch, so
            // a run that never exits fails the test.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // Only exit status 0 passes.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void launchStoresTheActivity() {
        assertSame(activity, YSDKActivity.activity);
        assertSame(activity, YSDKActivity.instance);
        assertSame(activity, YSDKDemoApi.sActivityRef.get());
    }

    @Test
    public void guestLoginReportsSuccess() {
        YSDKActivity.Login();
        assertEquals(List.of(true), results);
        assertTrue(loggedIn());
        assertTrue(logged("anti-addiction started"));
    }

    @Test
    public void loginTypeTwoSendsNoResult() {
        // Logs in first so the record exists, then clears the true that this login sends; a
        // notification with login type 2 must then send nothing.
        YSDKApi.login(ePlatform.Guest);
        results.clear();
        activity.OnLoginNotify(ret(0, 2));
        assertEquals(List.of(), results);
    }

    @Test
    public void failedLoginRecordLogsOut() {
        // With no login record left, a flag-0 notification must log the error, stay logged out and
        // report false.
        YSDKActivity.Logout();
        activity.OnLoginNotify(ret(0, 1));
        assertTrue(logged("UserLogin error!!!"));
        assertFalse(loggedIn());
        assertEquals(List.of(false), results);
    }

    @Test
    public void flag3000RetriesOnceThenFails() {
        // The same activity gets flag 3000 twice: the first time reports true, the second reports
        // false and logs out, so whatever allows the retry is used up by the first call.
        activity.OnLoginNotify(ret(3000, 1));
        assertEquals(List.of(true), results);
        activity.OnLoginNotify(ret(3000, 1));
        assertEquals(List.of(true, false), results);
        assertFalse(loggedIn());
    }

    @Test
    public void failureFlagsLogOutAndReportFailure() {
        for (int flag : new int[] {3101, 3103, 1004}) {
            // Each flag starts from a fresh login with cleared results, so the single false must
            // come from that flag alone.
            YSDKActivity.Login();
            results.clear();
            activity.OnLoginNotify(ret(flag, 1));
            assertEquals(List.of(false), results);
            assertFalse(loggedIn());
        }
        assertTrue(logged("eFlag.default1004"));
    }

    @Test
    public void logoutLeavesNoLoginRecord() {
        YSDKActivity.Login();
        YSDKActivity.Logout();
        assertFalse(loggedIn());
    }

    @Test
    public void exitGameRemovesTasksAndEndsTheProcess() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
        // exitGame must finish and remove every app task, kill its own process and then call
        // System.exit(0); trapExit catches that last step.
        trapExit(activity::exitGame);
        assertTrue(shadowOf(task).isFinishedAndRemoved());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
