/*
 * Stateless success outcome for AuthResult: all instances compare equal, share one fixed hash code
 * and print as "Success".
 */
package app.auth.facebook;

public final class SuccessResult implements AuthResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SuccessResult;
    }

    @Override
    public final int hashCode() {
        return 111761878;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
