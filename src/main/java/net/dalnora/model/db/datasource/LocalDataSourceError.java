/*
 * Abstract checked exception built from a message string. ObjectNotFound is its single shared
 * instance, with a fixed message about a missing database object.
 */
package net.dalnora.model.db.datasource;

public abstract class LocalDataSourceError extends Exception {
    public LocalDataSourceError(String s) {
        super(s);
    }

    public static final class ObjectNotFound extends LocalDataSourceError {
        /**
         * The private constructor makes this the only ObjectNotFound. Its stack trace is the one
         * captured when the class was initialized, not where it is thrown.
         */
        public static final LocalDataSourceError.ObjectNotFound INSTANCE = new LocalDataSourceError.ObjectNotFound();

        private ObjectNotFound() {
            super("Object not found in Realm database.");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocalDataSourceError.ObjectNotFound)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1157313197;
        }

        @Override
        public final String toString() {
            // This override drops the message, so printing the exception shows only the name.
            return "ObjectNotFound";
        }
    }
}
