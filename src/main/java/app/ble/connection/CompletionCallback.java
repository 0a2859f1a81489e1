/*
 * Reports that an operation has finished, either successfully or with the exception that failed
 * it.
 */
package app.ble.connection;

public interface CompletionCallback {
   void onSuccess();

   void onError(Exception error);
}
