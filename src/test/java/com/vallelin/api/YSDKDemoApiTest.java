/*
 * Tests how YSDKDemoApi acts on anti-addiction instructions passed to the activity's two limit
 * callbacks. An instruction counts only when ret is 0. Type 1 shows a dialog that cannot be
 * cancelled, and only one can be open at a time. Type 2 shows a dialog whose button logs out and
 * ends the process. Type 3 opens a popup WebView of the instruction's URL, and closing it logs out
 * only when modal is 1. Any other type shows nothing. Every test starts logged in, with the static
 * execute flag cleared.
 */
package com.vallelin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.vallelin.YSDKActivity;
import com.vallelin.YSDKActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class YSDKDemoApiTest {
    YSDKActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(YSDKActivity.class).setup().get();
        YSDKActivity.SetupCallback(success -> { });
        YSDKActivity.Init();
        YSDKActivity.Login();
        // The flag is static, so it is cleared to make sure no instruction from an earlier test
        // still counts as running.
        YSDKDemoApi.mAntiAddictExecuteState = false;
    }

    /**
     * Title and content carry the type, so an assertion can tell which instruction built the
     * dialog.
     */
    static AntiAddictRet instruction(int ret, int type, int modal) {
        AntiAddictRet instruction = new AntiAddictRet();
        instruction.ret = ret;
        instruction.type = type;
        instruction.modal = modal;
        instruction.title = "title " + type;
        instruction.content = "content " + type;
        instruction.url = "https://example.com/limit";
        return instruction;
    }

    static void click(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through a posted message, so the looper must be
        // idled for the click listener to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    PopupWindow popup() {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void typeOneShowsOneDialogAtATime() {
        activity.onTimeLimitNotify(instruction(0, 1, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("title 1", shown.getTitle().toString());
        assertEquals("content 1", shown.getMessage().toString());
        assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shown.isCancelable());
        assertTrue(YSDKActivityTest.logged("executed instruction 1"));

        // While the first dialog is open, a login-limit instruction must not replace it; after the
        // click, the same instruction opens a new one.
        activity.onLoginLimitNotify(instruction(0, 1, 0));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        click(dialog);
        activity.onLoginLimitNotify(instruction(0, 1, 0));
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedOrUnknownInstructionsShowNothing() {
        // A non-zero ret or an unknown type such as 9 must show no dialog and no popup, and must
        // leave the execute flag false.
        activity.onTimeLimitNotify(instruction(1, 1, 0));
        activity.onLoginLimitNotify(instruction(1, 3, 0));
        activity.onTimeLimitNotify(instruction(0, 9, 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(popup());
        assertFalse(YSDKDemoApi.mAntiAddictExecuteState);
    }

    @Test
    public void typeTwoLogsOutAndEndsTheGame() {
        activity.onTimeLimitNotify(instruction(0, 2, 0));
        // The click is wrapped because the button's action ends the process.
        YSDKActivityTest.trapExit(() -> click(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(YSDKActivityTest.loggedIn());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void typeThreeShowsTheLimitPage() {
        activity.onTimeLimitNotify(instruction(0, 3, 0));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        // The popup width must be exactly 1000.
        assertEquals(1000, popup.getWidth());
        WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://example.com/limit", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // With modal 0, closing the popup keeps the login; the second instruction, with modal 1,
        // opens a new popup whose close logs out.
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
        assertTrue(YSDKActivityTest.loggedIn());

        activity.onTimeLimitNotify(instruction(0, 3, 1));
        popup().getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(YSDKActivityTest.loggedIn());
    }
}
