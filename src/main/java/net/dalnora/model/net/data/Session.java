package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the session the server hands out at login: the token to send with later
 * requests and when it expires.
 */
public class Session {
    @Expose
    private String token;
    @Expose
    @SerializedName("expires_at")
    private long expiresAt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
