// Stand-in for the SDK's message box message.
package com.tencent.ysdk.module.msgbox;

public class MsgItem {
    private final String messageId;
    private final int messageType;
    private final String text;
    private final String h5Url;
    private final int showAfterSec;

    public MsgItem(String messageId, int messageType, String text, String h5Url, int showAfterSec) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.text = text;
        this.h5Url = h5Url;
        this.showAfterSec = showAfterSec;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getShowAfterSec() {
        return showAfterSec;
    }
}
