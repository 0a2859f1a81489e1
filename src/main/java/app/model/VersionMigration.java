/*
 * Sets the version field of each migrated record to the value given at construction. Every kind,
 * including values other than 0 to 2, leads to the same C call, so kind has no effect on what gets
 * written.
 */
package app.model;

import io.realm.l1_2;

public final class VersionMigration implements l1_2 {
   public final int kind;
   public final long version;

   public VersionMigration(long version, int kind) {
      this.kind = kind;
      this.version = version;
   }

   @Override
   public final void d(io.realm.p_2 record) {
      switch(this.kind) {
      case 0:
         record.C(this.version, "version");
         break;
      case 1:
         record.C(this.version, "version");
         break;
      case 2:
         record.C(this.version, "version");
         break;
      default:
         record.C(this.version, "version");
      }

   }
}
