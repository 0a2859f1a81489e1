/*
 * Wraps a NetUser under the key user, with an optional status stored in the base class; the empty
 * constructor leaves both unset.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;

import net.dalnora.model.model.RecordStatus;
import net.dalnora.model.net.data.NetUser;

public class UserRequest extends BaseRequest{
    @Expose
    private NetUser user;

    public UserRequest() {
    }

    public UserRequest(NetUser user, RecordStatus updateStatus) {
        this.user = user;
        setUpdateStatus(updateStatus);
    }

    public NetUser getUser() {
        return user;
    }

    public void setUser(NetUser user) {
        this.user = user;
    }
}
