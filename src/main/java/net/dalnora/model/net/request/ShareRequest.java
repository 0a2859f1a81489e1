/*
 * Wraps a NetShare under the key share; the no-argument constructor leaves both share and status
 * null until their setters are called.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;

import net.dalnora.model.model.RecordStatus;
import net.dalnora.model.net.data.NetShare;

public class ShareRequest extends BaseRequest {
    @Expose
    private NetShare share;

    public ShareRequest() {
    }

    public ShareRequest(NetShare share, RecordStatus updateStatus){
        this.share = share;
        setUpdateStatus(updateStatus);
    }

    public NetShare getShare() {
        return share;
    }

    public void setShare(NetShare share) {
        this.share = share;
    }
}
