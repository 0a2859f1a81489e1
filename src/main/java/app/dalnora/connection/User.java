/*
 * Holds a user's id, admin and active flags, and first name. toString passes only userId and
 * firstName into the text, never isAdmin or isActive.
 */
package app.dalnora.connection;

import app.text.BuilderUtil;

public final class User {
    public boolean isAdmin;
    public long userId;
    public boolean isActive;
    public String firstName;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserImpl{userId=");
        sb.append(this.userId);
        sb.append(", firstName='");
        return BuilderUtil.appendAndBuild(sb, this.firstName, "'}");
    }
}
