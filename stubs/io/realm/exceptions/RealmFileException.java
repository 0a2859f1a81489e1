// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place. There is no file, so nothing
// here throws this; it exists for the callers that catch it.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
