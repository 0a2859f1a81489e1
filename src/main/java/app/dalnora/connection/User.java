package app.dalnora.connection;

import app.format.StringBuilderFormat;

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
        return StringBuilderFormat.appendAndClose(sb, this.firstName, "'}");
    }
}
