// Stand-in for the SDK's logger.
package a.a.a.a.b.e;

import android.util.Log;

public class d {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
