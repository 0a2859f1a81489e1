/*
 * Wraps one NetMessageData under the key data. The accessors are named getMessageData and
 * setMessageData but read and write that same field, and the status lives in the base class.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;

import net.dalnora.model.model.RecordStatus;
import net.dalnora.model.net.data.NetMessageData;

public class MessageDataRequest extends BaseRequest{
    @Expose
    private NetMessageData data;

    public MessageDataRequest(NetMessageData data, RecordStatus updateStatus){
        this.data = data;
        setUpdateStatus(updateStatus);
    }

    public NetMessageData getMessageData() {
        return data;
    }

    public void setMessageData(NetMessageData data) {
        this.data = data;
    }
}
