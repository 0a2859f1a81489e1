/*
 * Fills the position field of one record during a realm migration by copying it from a related
 * row. The kind chosen at construction picks which id column is read and which table is queried,
 * and the realm given to the constructor runs that query.
 */
package app.model;

import io.realm.RealmQuery;
import io.realm.l1_2;

/**
 * Kind 0 copies position from the DbDalnora row matching dalnora_id. Any other kind uses device_id
 * and DbDevice.
 */
public final class PositionMigration implements l1_2 {
   public final int kind;
   public final io.realm.m_2 realm;

   public PositionMigration(io.realm.m_2 realm, int kind) {
      this.kind = kind;
      this.realm = realm;
   }

   @Override
   public final void d(io.realm.p_2 record) {
      int kind = this.kind;
      long id;
      if (kind != 0) {
         id = record.x("device_id");
         RealmQuery query = this.realm.J("DbDevice");
         query.e("id", id);
         // The position is read as a long through x and narrowed with an int cast, so only the low
         // 32 bits are written back.
         record.D((int) ((io.realm.p_2) query.h()).x("position"), "position");
      } else {
         id = record.x("dalnora_id");
         RealmQuery query = this.realm.J("DbDalnora");
         query.e("id", id);
         record.D((int) ((io.realm.p_2) query.h()).x("position"), "position");
      }

   }
}
