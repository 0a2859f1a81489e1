package app.model;

import io.realm.l1_2;
import io.realm.p_2;

/**
 * The message-class steps of the version 39 and 40 migrations, one index per class: 0
 * DbAppMessage, 1 DbAppMessageData, 2 DbAppUpdate, 3 DbLowBattery, 4 DbThankYou (version 39); 5
 * DbAppMessage, 6 DbRenewal (version 40). Indexes 0 to 2 change nothing: their fields are changed
 * by the schema steps around them.
 */
public final class MessageFieldTransform implements l1_2 {
   public final int index;

   public MessageFieldTransform(int index) {
      this.index = index;
   }

   @Override
   public final void d(p_2 record) {
      switch (this.index) {
      case 3:
         // remindAt was just made nullable: 0, which meant no reminder, becomes null.
         if (record.x("remindAt") == 0L) {
            record.F("remindAt");
         }
         break;
      case 4:
         // A dismissed thank-you message counts as read; dismissed is removed after this step.
         if ((Boolean) record.u("dismissed")) {
            record.C(Boolean.TRUE, "isRead");
         }
         break;
      case 5: {
         // A message whose notification was shown was notified after it was first shown, as the
         // battery-low step does with its notified ids; notificationAlreadyShown is removed next.
         p_2 data = record.y("data");
         if (record.x("notificationAlreadyShown") != 0L && data != null) {
            record.E(data.x("firstShowAt") + 1L, "lastNotifiedAt");
         }
         break;
      }
      case 6: {
         // The same for a renewal, from the time it became eligible; notificationShown is removed
         // next.
         Object eligibleAt = record.u("eligible_at");
         if (record.x("notificationShown") != 0L && eligibleAt != null) {
            record.E((Long) eligibleAt + 1L, "lastNotifiedAt");
         }
         break;
      }
      default:
         break;
      }
   }
}
