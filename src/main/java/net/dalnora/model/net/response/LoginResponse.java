/*
 * Gson model holding the session from a login reply; the setter lets code replace it after
 * parsing.
 */
package net.dalnora.model.net.response;

import com.google.gson.annotations.Expose;

import net.dalnora.model.net.data.Session;

public class LoginResponse {
    @Expose
    private Session session;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
