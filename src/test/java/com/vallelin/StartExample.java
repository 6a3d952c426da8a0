/*
 * Runs the game's call order once and prints each step rather than asserting, as a hand-run demo.
 * The callback is set before Login because the stub answers a login at once, so a callback set
 * later would miss the result. The message box part queues a toast delayed by 2 seconds. It then
 * idles the looper for 3 seconds so that the toast exists before it is printed.
 */
package com.vallelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.module.msgbox.MsgItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import a.a.a.a.c.m.c.MsgBoxHandler;

/**
 * Start example: plays the game's C# scripts (SetupCallback, Init, Login, Logout) against the
 * launched YSDKActivity, and the SDK's part for the message box. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Robolectric.buildActivity(YSDKActivity.class).setup();
        System.out.println("launched: " + YSDKActivity.instance);

        YSDKActivity.SetupCallback(new IYSDListener() {
            @Override
            public void OnResult(boolean success) {
                System.out.println("login result: " + success);
            }
        });
        YSDKActivity.Init();
        YSDKActivity.Login();
        YSDKActivity.Logout();
        System.out.println("logged out");

        MsgBoxHandler handler = new MsgBoxHandler();
        handler.a(new a.a.a.a.c.m.c.a_2() {
            @Override
            public void a() {
                System.out.println("message box callback called");
            }
        });
        // Type 3 with a 2-second delay makes a toast; the 3-second idle below covers that delay.
        handler.a(new MsgItem("1", 3, "Hello from the message box", null, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
