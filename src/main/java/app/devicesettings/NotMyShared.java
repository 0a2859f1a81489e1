package app.devicesettings;

/**
 * Singleton state for a device that is not shared by the user: removing it needs only the plain
 * confirmation. Equality is by type, like MyShared.
 */
public final class NotMyShared extends SharingState {
   public static final NotMyShared instance = new NotMyShared();

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof NotMyShared;
   }

   @Override
   public final int hashCode() {
      // A constant hash stays consistent with type-only equality.
      return NotMyShared.class.getName().hashCode();
   }

   @Override
   public final String toString() {
      return "NotMyShared";
   }
}
