/*
 * Provides a single shared SharingState value whose equality and hash are fixed, so any two
 * MyShared instances compare equal and hash alike.
 */
package app.devicesettings;

public final class MyShared extends SharingState {
   public static final MyShared instance = new MyShared();

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else {
         return !(var1 instanceof MyShared) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 363543056;
   }

   @Override
   public final String toString() {
      return "MyShared";
   }
}
