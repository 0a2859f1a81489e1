/*
 * Holds a set whose checkEmpty asserts two things. The call must be on the Android main thread,
 * which is cached on first use in j1_2.b. The set must also be empty; otherwise the failure built
 * from its iterator is thrown.
 */
package viewmodel;

import android.os.Looper;

import androidx.datastore.preferences.protobuf.j1_2;

import errors.Failures;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadCheckedSet {
   public final HashSet items = new HashSet<>();

   public final void checkEmpty() {
      if (j1_2.b == null) {
         j1_2.b = Looper.getMainLooper().getThread();
      }
      if (Thread.currentThread() != j1_2.b) {
         throw new IllegalStateException("Must be called on the Main thread.");
      }
      Iterator iterator = this.items.iterator();
      if (iterator.hasNext()) {
         throw Failures.fromIterator(iterator);
      }
   }
}
