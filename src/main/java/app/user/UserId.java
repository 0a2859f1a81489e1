/*
 * Immutable long wrapper whose equals and hashCode depend only on value, so two instances with the
 * same value are interchangeable as map keys.
 */
package app.user;

import io.realm.internal.s;

public final class UserId {
    public final long value;

    public UserId(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {

        // Identity check returns early before the type test and comparison.
        if(this==obj) {
            return true;
        }
        if(!(obj instanceof UserId)) {
            return false;
        }
        return this.value==((UserId)obj).value;
    }



    @Override
    public final String toString() {
        return s.k(this.value, "UserId(id=", ")");
    }



    @Override
    public final int hashCode() {
        // Long.hashCode matches equals, so equal ids always hash alike.
        return Long.hashCode(this.value);
    }

}
