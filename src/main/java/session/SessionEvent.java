/*
 * Value pair of session details and application info for an event whose type is fixed as session
 * start. Equality compares both parts, while hashing and the text form also include the fixed
 * type.
 */
package session;

import com.google.firebase.sessions.ApplicationInfo;
import com.google.firebase.sessions.EventType;
import com.google.firebase.sessions.SessionDetails;

public final class SessionEvent {
    public final SessionDetails sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionDetails sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    public final boolean equals(Object obj) {
        // This object's fields are dereferenced, so a null sessionData or applicationInfo throws
        // NullPointerException when compared.
        return this == obj ||
            obj instanceof SessionEvent &&
                sessionData.equals(((SessionEvent) obj).sessionData) &&
                applicationInfo.equals(((SessionEvent) obj).applicationInfo);
    }

    // The event type is always SESSION_START.
    public final int hashCode() {
        // Adds the type hash times 961, the details hash times 31 and the app info hash; hashes 1,
        // 2 and 3 give 961 + 62 + 3 = 1026. The enum's identity hash can differ between runs.
        return applicationInfo.hashCode() + (sessionData.hashCode() + EventType.SESSION_START.hashCode() * 31) * 31;
    }

    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ')';
    }
}
