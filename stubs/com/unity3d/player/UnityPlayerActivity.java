// Stand-in for Unity's player activity: a plain Activity, the engine is not rebuilt.
package com.unity3d.player;

import android.app.Activity;

/**
 * Here the body is empty, unlike Unity's activity, which creates and shows the player view when it
 * is created.
 */
public class UnityPlayerActivity extends Activity {
}
