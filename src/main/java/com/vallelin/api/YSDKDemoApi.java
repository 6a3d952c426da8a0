/*
 * These static helpers check the login record, log the user out and carry out anti-addiction
 * instructions. They show a notice dialog, a dialog that ends the game, or a web-page popup. The
 * shared mAntiAddictExecuteState flag allows only one instruction UI at a time, and the user's
 * button press clears it again. sActivityRef must be set, as YSDKActivity.onCreate does, before
 * executeInstruction runs, because every UI here is built from that activity.
 */
package com.vallelin.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.vallelin.YSDKActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.R;

import java.lang.ref.WeakReference;

public class YSDKDemoApi {
    public static final String TAG = "YSDK_DEMO:";

    // 游戏的 Activity
    public static WeakReference<Activity> sActivityRef;

    // 用户登录监听器
    public static UserListener sUserListener;
    // 防沉迷监听器
    public static AntiAddictListener sAntiAddictListener;
    // bugly 监听器
    public static BuglyListener sBuglyListener;
    // 支付监听
    public static PayListener sPayListener;
    //防沉迷注册界面关闭监听
    public static AntiRegisterWindowCloseListener sRegisterWindowCloseListener;
    // 防沉迷限制指令是否正在执行
    public static boolean mAntiAddictExecuteState = false;



    /**
     * A fresh UserLoginRet is filled from the SDK's login record. A nonzero ret logs out and
     * returns false, while flag and platform are only logged.
     */
    public static boolean userLoginSuc() {
        // 登录成功，获取登录票据信息
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        Log.d(TAG, "flag: " + ret.flag);
        Log.d(TAG, "platform: " + ret.platform);

        if (ret.ret != 0) {
            Log.d(TAG, "UserLogin error!!!");
            userLogout();
            return false;
        }
        Log.d(TAG, "登录成功");
        return true;
    }

    public static void userLogout() {
        YSDKApi.logout();
    }

    public static void executeInstruction(AntiAddictRet ret) {

        // modal is copied into a final local so the case 3 close-button listener can read it after
        // this method has returned.
        final int modal = ret.modal;

        // Type 1 shows a notice, type 2 shows a notice that logs out and exits, and type 3 opens a
        // web page. Other types show nothing and report nothing.
        switch (ret.type) {
            case 1: // 1 : 只提示玩家
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(sActivityRef.get());
                    // 设置对话框标题
                    builder.setTitle(ret.title);
                    // 设置对话框消息
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    changeExecuteState(false);
                                }
                            });
                    // The dialog cannot be cancelled, so its button, which resets the execution
                    // flag, is the only way to close it.
                    builder.setCancelable(false);

                    builder.show();

                    // Execution is reported with the current time as soon as the dialog appears,
                    // not when the player dismisses it.
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 2: // 2 : 提示玩家，确认后登出并退出游戏
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(sActivityRef.get());
                    // 设置对话框标题
                    builder.setTitle(ret.title);
                    // 设置对话框消息
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The user is logged out before exitGame kills the process.
                                    YSDKDemoApi.userLogout();
                                    YSDKActivity.instance.exitGame();
                                    changeExecuteState(false);
                                }
                            });
                    builder.setCancelable(false);
                    builder.show();
				    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 3: // 3 : 提示玩家，并展示限制页面
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    // JavaScript is enabled for the limit page. A plain WebViewClient keeps link
                    // navigation inside this WebView.
                    View popwindowView = View.inflate(sActivityRef.get(), R.layout.pop_window_web_layout, null);
                    WebView webView = popwindowView.findViewById(R.id.pop_window_webview);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webView.setWebViewClient(new WebViewClient());
                    webView.loadUrl(ret.url);
                    // The popup has a fixed size of 1000 by 1000 pixels. With outside touches
                    // disabled, it closes only through its own button.
                    final PopupWindow popupWindow = new PopupWindow(popwindowView, 1000, 1000);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());

                    Button button = popwindowView.findViewById(R.id.pop_window_close);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When modal is 1, closing the page also logs the user out. Any other
                            // value just closes the popup.
                            if (modal == 1) {
                                YSDKDemoApi.userLogout();
                            }
                            popupWindow.dismiss();
                            changeExecuteState(false);
                        }
                    });
                    // The popup is centred in the activity's window and reported right after it is
                    // shown.
                    popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);

					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }
    /**
     * The dialog and popup button handlers call this to clear the flag, so the next instruction
     * can be shown.
     */
    private static void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

}
