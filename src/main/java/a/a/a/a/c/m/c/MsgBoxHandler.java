/*
 * Receives message-box items and shows each one after its requested delay, on a Handler built
 * around a looper taken from the framework. When the delay ends, the posted task stores the item
 * and switches on its message type. Types 1, 2 and 4 each add a floating window, and type 3 shows
 * a long toast; each of these four also logs an event with the message id and H5 URL. Items of any
 * other type are dropped without notice. Setting the callback invokes it at once.
 */
package a.a.a.a.c.m.c;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.ysdk.module.msgbox.MsgItem;

/**
 * 消息处理器
 * 
 */
public class MsgBoxHandler implements b {

	private a_2 callback;
	/**
	 * This holds the item of the most recent run, because showToast reads it here instead of
	 * taking it as a parameter.
	 */
	private MsgItem msgItem;

	/**
	 * 显示Toast
	 */
	private void showToast() {
		// Any exception from building or showing the toast is swallowed, so a toast failure never
		// escapes the posted task.
		try {
			Toast.makeText(com.tencent.ysdk.shell.framework.d.k().e(), msgItem.getText(), Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			
		}
	}

	public void a(a_2 callback) {
		this.callback = callback;
		this.callback.a();
	}

	@Override
	public void a(final MsgItem item) {
		if (item == null) {
			a.a.a.a.b.e.d.d("YSDK MSGBOX", "Msg is null please check it");
			return;
		}
		// 初始化handler
		Looper looper = com.tencent.ysdk.shell.framework.d.k().a(0);
		Handler handler = new Handler(looper);

		// The delay is converted from seconds to milliseconds in long arithmetic, so 5 becomes
		// 5000 ms. A negative value is clamped to 0, so the task then runs on the looper's next
		// turn.
		long delayMillis = item.getShowAfterSec() * 1000L;
		if (delayMillis < 0) {
			delayMillis = 0;
		}

		// 延迟显示
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					// This must be assigned before the switch so that case 3's showToast reads
					// this item and not an earlier one.
					msgItem = item;

					switch (item.getMessageType()) {
					case 1:
						com.tencent.ysdk.shell.framework.floatingwindow.a_2 popMsgWindow = new com.tencent.ysdk.shell.framework.floatingwindow.a_2(2) {
						};
						com.tencent.ysdk.shell.framework.floatingwindow.c.a()
								.a(popMsgWindow);
						e.a("YSDK_MsgBox_POP", 0, "showPopView",
								item.getMessageId(), item.getH5Url());
						break;
					case 2:
						com.tencent.ysdk.shell.framework.floatingwindow.a_2 tipsMsgWindow = new com.tencent.ysdk.shell.framework.floatingwindow.a_2(2) {
						};
						com.tencent.ysdk.shell.framework.floatingwindow.c.a()
								.a(tipsMsgWindow);
						e.a("YSDK_MsgBox_SHOW_TIPS", 0, "showTipsView",
								item.getMessageId(), item.getH5Url());
						break;
					case 3:
						showToast();
						e.a("YSDK_MsgBox_SHOW_TOAST", 0, "showToast",
								item.getMessageId(), item.getH5Url());
						break;
					case 4:
						com.tencent.ysdk.shell.framework.floatingwindow.a_2 fullScreenH5Window = new com.tencent.ysdk.shell.framework.floatingwindow.a_2(
								2) {
						};
						com.tencent.ysdk.shell.framework.floatingwindow.c.a()
								.a(fullScreenH5Window);
						e.a("YSDK_MsgBox_SHOW_H5", 0, "showH5View",
								item.getMessageId(), item.getH5Url());
						break;
					default:
						break;
					}

					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, delayMillis);
	}

	@Override
	public void a(Object o) {
		// The untyped overload casts and delegates to the callback setter, so any argument that is
		// not an a_2 throws ClassCastException.
		a((a_2) o);
	}

}
