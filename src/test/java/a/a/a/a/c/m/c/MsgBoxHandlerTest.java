/*
 * Checks under Robolectric how MsgBoxHandler treats message box items and callbacks. Items are
 * posted to the main looper and run after their delay in seconds. A type 3 item shows a toast.
 * Types 1, 2, 4 and 5 show a floating window instead. Each shown item reports a stat event. The
 * stub stat report writes these events under the tag "YSDK STAT", and the stub window manager
 * writes under "YSDK FLOATING", so the tests count log lines rather than drawn views.
 */
package a.a.a.a.c.m.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.module.msgbox.MsgItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MsgBoxHandlerTest {
    final MsgBoxHandler handler = new MsgBoxHandler();
    /**
     * Robolectric's paused main looper runs posted work only when the test idles it, which is how
     * the delays below are stepped through.
     */
    final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Counts this tag's lines that start with the prefix; an empty prefix counts every line under
     * the tag.
     */
    static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    @Test
    public void toastShowsItsTextOnceTheDelayHasPassed() {
        // A delay of 2 seconds means 2000 ms, so 1999 ms must show nothing and one more
        // millisecond must show the toast.
        handler.a(new MsgItem("7", 3, "hello", null, 2));
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(ShadowToast.getTextOfLatestToast());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The stub writes event, result, action, message id and URL, separated by spaces, so this
        // prefix matches only the line for id 7.
        assertEquals(1, logged("YSDK STAT", "YSDK_MsgBox_SHOW_TOAST 0 showToast 7"));
    }

    @Test
    public void callbackIsCalledAsSoonAsItIsHandedIn() {
        int[] calls = {0};
        // Neither call is followed by idling the looper, so both overloads must run the callback
        // on the spot; the cast to Object selects the second overload.
        handler.a((a_2) () -> calls[0]++);
        handler.a((Object) (a_2) () -> calls[0]++);
        assertEquals(2, calls[0]);
    }

    @Test
    public void windowTypesShowAWindowAndReportTheirOwnEvent() {
        for (int type : new int[] {1, 2, 4, 5}) {
            handler.a(new MsgItem("m" + type, type, "text", "url", 0));
            looper.idle();
        }
        // Each of the three window events is reported once, and the line below counts exactly
        // three stat lines in all, so one of the four types reports nothing and shows no window.
        for (String event : new String[] {"YSDK_MsgBox_POP", "YSDK_MsgBox_SHOW_TIPS", "YSDK_MsgBox_SHOW_H5"}) {
            assertEquals(event, 1, logged("YSDK STAT", event + " "));
        }
        assertEquals(3, logged("YSDK STAT", ""));
        assertEquals(3, logged("YSDK FLOATING", "show window"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void negativeDelayPostsAtOnce() {
        // The clock is not advanced here, so a negative delay must post with no wait.
        handler.a(new MsgItem("1", 3, "now", null, -5));
        looper.idle();
        assertEquals("now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nullMessageIsLoggedAndNothingIsPosted() {
        // The cast is required because a bare null fits both the MsgItem and the a_2 overloads; an
        // empty looper afterwards shows that nothing was queued.
        handler.a((MsgItem) null);
        assertEquals(1, logged("YSDK MSGBOX", "Msg is null"));
        assertTrue(looper.isIdle());
    }
}
