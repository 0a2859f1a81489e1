/*
 * Holds a group of fields whose meaning depends on kind. Kind 1 leaves every field at its default
 * and prints them all in a "StoreImpl" string from toString. Any other kind starts with a new
 * IntMap in token, userId set to -1, and deviceId and providerId set to 0. LayoutNode reads such a
 * store's token as its index-to-node map, email as the head of its fallback list, and
 * clientVersion.
 */
package app.layout2;

import app.collections3.IntMap;
import app.collections3.IntMaps;
import app.text.BuilderUtil;

import java.io.Serializable;

public final class NodeStore {
    public final int kind;
    public Object token;
    public long userId;
    public long deviceId;
    public long providerId;
    public Object email;
    public Serializable providerType;
    public long clientVersion;

    public NodeStore(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                return;
            default:
                IntMap empty = IntMaps.EMPTY;
                this.token = new IntMap();
                this.userId = -1;
                this.deviceId = 0;
                this.providerId = 0;
        }
    }

    @Override
    public String toString() {
        switch(kind) {
            default:
                return super.toString();
            case 1:
                StringBuilder sb = new StringBuilder("StoreImpl{userID=");
                sb.append(userId);
                sb.append(", token='");
                // These String casts run only for kind 1, where token, email and providerType are
                // expected to hold Strings or stay null.
                sb.append((String)token);
                sb.append("', deviceId=");
                sb.append(deviceId);
                sb.append(", providerId=");
                sb.append(providerId);
                sb.append(", email='");
                sb.append((String)email);
                sb.append("', clientVersion=");
                sb.append(clientVersion);
                sb.append(", providerType='");
                return BuilderUtil.appendAndBuild(sb, (String)providerType, "'}");
        }
    }
}
