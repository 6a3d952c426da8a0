// Stand-in for the SDK's stat report: the event is logged.
package a.a.a.a.c.m.c;

import android.util.Log;

public class e {
    public static void a(String event, int result, String action, String messageId, String url) {
        Log.d("YSDK STAT", event + " " + result + " " + action + " " + messageId + " " + url);
    }
}
