/*
 * Share states, each pairing a text form with a numeric code; toString gives the text, so accepted
 * prints as "accepted" rather than by its constant name.
 */
package net.dalnora.model.model;

public enum ShareStatus {
        none("", 0),
        accepted("accepted", 1),
        rejected("rejected", 2),
        revoked("revoked", 3),
        pending("pending", 4),
        unshared("unshared", 5)
        ;

    private String stringValue;
    private int intValue;
    private ShareStatus(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
