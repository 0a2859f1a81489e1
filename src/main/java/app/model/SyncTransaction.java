/*
 * Applies one realm sync pass to the DeviceManager held in syncSource.Y. Frame, Article,
 * Attachment, DeviceShareRecord, Customer, Settings2 and UploadJob rows are visited in that order.
 * A row with a nonzero value in its checked field (margin, version, count, deletedFlag, sequence,
 * batchSize or deleted) goes to o() or ge0.r, and its in-memory entry, where there is one, is
 * dropped. Other rows create or refresh colors, the session, users, devices, dalnoras and shares.
 * The order matters: the share loop reads users, devices and dalnoras filled by the earlier loops,
 * and registry sorting stays off for the whole item phase. Shares taken out of the manager are
 * appended to the caller's lists, and the ids of newly seen shares are handed to syncSource.y at
 * the end.
 */
package app.model;

import app.dalnora.connection.Dalnora;
import app.dalnora.connection.DalnoraColor;
import app.dalnora.connection.DalnoraStateNotifier;
import app.dalnora.connection.Device;
import app.dalnora.connection.DeviceManager;
import app.dalnora.connection.Item;
import app.dalnora.connection.ItemRegistry;
import app.dalnora.connection.Share;
import app.dalnora.connection.User;
import app.dalnora.info.LostState;
import org.greenrobot.eventbus.EventBus;
import events.DeviceRemovedEvent;
import app.layout2.NodeStore;
import app.logging.DalnoraUiHelpers;
import com.google.android.libraries.places.internal.ge0;
import io.realm.RealmQuery;
import io.realm.h0_2;
import io.realm.j0;
import io.realm.n1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serves two roles, chosen by the constructor: a realm transaction (j) built from ge0 and two
 * share lists, and a completion listener built from a session and a ResultHolder. The untyped
 * fields hold different types in each role, and each method casts them to its own role's types.
 * (No file builds the completion-listener role; it stands in SyncTransactionUnbuiltKinds.java.)
 */
public final class SyncTransaction implements j0 {
   /**
    * Holds the ge0 sync source. Its Y field, cast to DeviceManager, is the state that every loop
    * in j updates.
    */
   public final Object context;
   /**
    * The two lists are stored by reference, so shares that j appends are visible to whoever passed
    * the lists in. j only appends and never clears them.
    */
   public final Object results;
   public final boolean awaitSync;
   public final Object pending;

   /**
    * initial is kept in awaitSync, and j reads it back under its old name to decide whether share
    * ids are collected.
    */
   public SyncTransaction(ge0 syncSource, ArrayList removedShares, ArrayList affectedShares, boolean initial) {
      this.context = syncSource;
      this.results = removedShares;
      this.pending = affectedShares;
      this.awaitSync = initial;
   }

   /**
    * Runs the whole pass in one call. Each step uses the maps that the earlier steps left behind,
    * so the loops cannot be reordered freely.
    */
   @Override
   public void j(io.realm.k0_2 realm) {
      ge0 syncSource = (ge0) this.context;
      ArrayList removedShares = (ArrayList) this.results;
      ArrayList affectedShares = (ArrayList) this.pending;
      boolean initial = this.awaitSync;
      // One boxed 0 is used in two ways: as the key for the fallback gray color and as the
      // attemptCount value in every UploadJob query.
      Integer zero = 0;
      // G(false) is called only while l0 reports auto-refresh, and the same check runs again
      // before the Article query.
      if (realm.l0.isAutoRefresh()) {
         realm.G(false);
      }
      n1_2 frames = realm.r0(Frame.class).g();
      io.realm.internal.r_2 frameIterator = new io.realm.e0_2(frames);
      while (frameIterator.hasNext()) {
         Frame frame = (Frame) frameIterator.next();
         // Frames have no in-memory counterpart. A nonzero margin only leads to o(), and
         // zero-margin frames are left alone.
         if (frame.getMargin() != 0) {
            frame.o();
         }
      }

      DeviceManager manager = (DeviceManager) syncSource.Y;
      if (realm.l0.isAutoRefresh()) {
         realm.G(false);
      }
      n1_2 articles = realm.r0(Article.class).g();
      io.realm.internal.r_2 articleIterator = new io.realm.e0_2(articles);
      while (articleIterator.hasNext()) {
         Article article = (Article) articleIterator.next();
         // The color map is keyed by the article's count. For example, an article with count 5 and
         // version 1 removes key 5 from pendingMap and then gets o().
         if (article.getVersion() != 0) {
            manager.pendingMap.remove(Integer.valueOf(article.getCount()));
            article.o();
            continue;
         }
         // An existing DalnoraColor object is kept and only its fields are overwritten.
         if (!manager.pendingMap.containsKey(article.getCount())) {
            HashMap colors = manager.pendingMap;
            Integer key = article.getCount();
            int count = article.getCount();
            colors.put(key, new DalnoraColor(count));
         }
         DalnoraColor color = (DalnoraColor) manager.pendingMap.get(article.getCount());
         color.colorName = article.getTitle();
         color.sequenceId = article.getCreatedAt();
         color.productCode = article.getUpdatedAt();
         color.description = article.getDescription();
      }
      // If every article was removed or none exist, GRAY is put under key 0, so pendingMap is
      // never empty after this step. Key 0 is not touched when other keys remain.
      if (manager.pendingMap.isEmpty()) {
         manager.pendingMap.put(zero, DalnoraColor.GRAY);
      }

      io.realm.g0_2 attachments = realm.r0(Attachment.class).g();
      for (int i = 0; i < attachments.size(); i++) {
         Attachment attachment = (Attachment) attachments.get(i);
         // A nonzero count only leads to o(). Attachments with count 0 feed the session check
         // below.
         if (attachment.getCount() != 0) {
            attachment.o();
         } else {
            long size = attachment.getSize();
            NodeStore session = ((DeviceManager) syncSource.Y).session;
            // Only the auth provider the session signed in with (its id in size) updates the
            // session's email and provider type.
            if (size == session.providerId) {
               session.email = attachment.getFileName();
               ((DeviceManager) syncSource.Y).session.providerType = attachment.getMimeType();
               // K is called only when the provider matched, after both session fields are set.
               ge0.K(realm, ((DeviceManager) syncSource.Y).session);
            }
         }
      }

      io.realm.g0_2 userRecords = realm.r0(DeviceShareRecord.class).g();
      for (int i = 0; i < userRecords.size(); i++) {
         DeviceShareRecord record = (DeviceShareRecord) userRecords.get(i);
         // The User built for a new key starts with userId set to deviceKey and is then filled by
         // S. An existing User is refreshed in place, so a share already holding that object sees
         // the new values.
         if (record.getDeletedFlag() != 0) {
            ((DeviceManager) syncSource.Y).dalnoraStates.remove(Long.valueOf(record.getDeviceKey()));
            record.o();
         } else if (!((DeviceManager) syncSource.Y).dalnoraStates.containsKey(record.getDeviceKey())) {
            long key = record.getDeviceKey();
            User user = new User();
            user.userId = key;
            ge0.S(record, user);
            ((DeviceManager) syncSource.Y).dalnoraStates.put(record.getDeviceKey(), user);
         } else {
            ge0.S(record, (User) ((DeviceManager) syncSource.Y).dalnoraStates.get(record.getDeviceKey()));
         }
      }

      ItemRegistry registry = ((DeviceManager) syncSource.Y).dalnoraRepository;
      // Sorting stays off while items are added below. It is turned back on with a single
      // updatePositions after the dalnora loop.
      synchronized (registry) {
         registry.autoSort = false;
      }

      io.realm.g0_2 customers = realm.r0(Customer.class).g().b();
      for (int i = 0; i < customers.size(); i++) {
         Customer customer = (Customer) customers.get(i);
         // The id is saved before o() is called on the customer, and the log message uses the
         // saved copy. Here the DeviceRemovedEvent is posted whether or not the registry held the
         // device, unlike the keep-rule branch below.
         if (customer.getSequence() != 0) {
            long deviceId = customer.getId();
            ((DeviceManager) syncSource.Y).dalnoraRepository.removeDevice(customer.getId());
            if (customer.getOwner() != null) {
               customer.getOwner().o();
            }
            if (customer.getLocation() != null) {
               customer.getLocation().o();
            }
            customer.o();
            DalnoraStateNotifier notifier = ((DeviceManager) syncSource.Y).deviceUpdater;
            DalnoraUiHelpers.logVerbose((String) notifier.tag, io.realm.internal.s.j(deviceId, "calling onRemoveDevice "));
            ((EventBus) notifier.bus).post(new DeviceRemovedEvent());
         } else {
            // Looks up an accepted invite for this device. The device id is matched against
            // lastAttemptAt and the current session.userId against retryAt, and jobs whose payload
            // is deletedRecord are excluded.
            RealmQuery inviteQuery = realm.r0(UploadJob.class);
            inviteQuery.e("lastAttemptAt", customer.getId());
            inviteQuery.d("attemptCount", zero);
            inviteQuery.notEqualTo("payload", "deletedRecord");
            inviteQuery.e("retryAt", ((DeviceManager) syncSource.Y).session.userId);
            inviteQuery.f("state", "accepted");
            UploadJob invite = (UploadJob) inviteQuery.h();
            // A device kept neither by a parentId matching the current dalnora id nor by an
            // accepted invite is dropped. If it was not registered, no event is posted.
            if (customer.getParentId() != ((DeviceManager) syncSource.Y).session.userId && invite == null) {
               Item item = ((DeviceManager) syncSource.Y).dalnoraRepository.getDevice(customer.getId());
               if (item != null) {
                  ((DeviceManager) syncSource.Y).dalnoraRepository.removeDevice(customer.getId());
                  DalnoraStateNotifier notifier = ((DeviceManager) syncSource.Y).deviceUpdater;
                  DalnoraUiHelpers.logVerbose((String) notifier.tag, "calling onRemoveDevice " + item.itemId);
                  ((EventBus) notifier.bus).post(new DeviceRemovedEvent());
               }
            } else {
               ItemRegistry deviceRegistry = ((DeviceManager) syncSource.Y).dalnoraRepository;
               long deviceId = customer.getId();
               boolean known;
               // Membership is read from devices while holding the registry's monitor, the same
               // lock that guards autoSort. addItem runs after the lock is released.
               synchronized (deviceRegistry) {
                  known = deviceRegistry.devices.get(deviceId) != null;
               }
               if (!known) {
                  ItemRegistry targetRegistry = ((DeviceManager) syncSource.Y).dalnoraRepository;
                  long newDeviceId = customer.getId();
                  targetRegistry.addItem(new Device(newDeviceId));
               }
               Device device = ((DeviceManager) syncSource.Y).dalnoraRepository.getDevice(customer.getId());
               syncSource.Q(customer, device);
               // ownQuery differs from inviteQuery only in passing session.userId for receivedAt
               // instead of retryAt.
               RealmQuery ownQuery = realm.r0(UploadJob.class);
               ownQuery.e("lastAttemptAt", customer.getId());
               ownQuery.d("attemptCount", zero);
               ownQuery.notEqualTo("payload", "deletedRecord");
               ownQuery.e("receivedAt", ((DeviceManager) syncSource.Y).session.userId);
               ownQuery.f("state", "accepted");
               // The checks run in order, so 2 wins over 3. A device that matches both ownQuery
               // and the invite gets 2. One with only the invite gets 3. One kept only by parentId
               // gets 1.
               if (!ownQuery.g().isEmpty()) {
                  device.sharedStatus = 2;
               } else if (invite != null) {
                  device.sharedStatus = 3;
               } else {
                  device.sharedStatus = 1;
               }
            }
         }
      }

      // Settings rows whose updateStatus is deletedRecord never reach the loop at all.
      RealmQuery settingsQuery = realm.r0(Settings2.class);
      settingsQuery.notEqualTo("updateStatus", "deletedRecord");
      h0_2 settingsList = settingsQuery.g().b();
      for (int i = 0; i < settingsList.size(); i++) {
         Settings2 settings = (Settings2) settingsList.get(i);
         // The dalnora is looked up before ge0.r runs. Removal and notification happen only if it
         // was registered.
         if (settings.getBatchSize() != 0) {
            Dalnora dalnora = ((DeviceManager) syncSource.Y).dalnoraRepository.getDalnora(settings.getDalnoraId());
            ge0.r(settings);
            if (dalnora != null) {
               ((DeviceManager) syncSource.Y).removeTrackerById(dalnora.itemId);
               ((DeviceManager) syncSource.Y).deviceUpdater.notifyDalnoraRemoved(dalnora);
            }
         } else {
            // For dalnoras the id is matched against expiresAt, where the device queries use
            // lastAttemptAt.
            RealmQuery inviteQuery = realm.r0(UploadJob.class);
            inviteQuery.e("expiresAt", settings.getDalnoraId());
            inviteQuery.d("attemptCount", zero);
            inviteQuery.notEqualTo("payload", "deletedRecord");
            inviteQuery.e("retryAt", ((DeviceManager) syncSource.Y).session.userId);
            inviteQuery.f("state", "accepted");
            UploadJob invite = (UploadJob) inviteQuery.h();
            // Same keep rule as for devices, with startTime compared to the current dalnora id.
            if (settings.getStartTime() != ((DeviceManager) syncSource.Y).session.userId && invite == null) {
               Dalnora dalnora = ((DeviceManager) syncSource.Y).dalnoraRepository.getDalnora(settings.getDalnoraId());
               if (dalnora != null) {
                  ((DeviceManager) syncSource.Y).removeTrackerById(dalnora.itemId);
                  ((DeviceManager) syncSource.Y).deviceUpdater.notifyDalnoraRemoved(dalnora);
               }
            } else {
               ItemRegistry dalnoraRegistry = ((DeviceManager) syncSource.Y).dalnoraRepository;
               long dalnoraId = settings.getDalnoraId();
               boolean known;
               synchronized (dalnoraRegistry) {
                  // A dalnora's membership is read from the chipolos map rather than devices,
                  // under the same registry lock.
                  known = dalnoraRegistry.chipolos.get(dalnoraId) != null;
               }
               Dalnora dalnora;
               // previousState is captured before P copies the settings into the dalnora. For a
               // new dalnora it is null.
               LostState previousState;
               if (!known) {
                  long newDalnoraId = settings.getDalnoraId();
                  dalnora = new Dalnora(newDalnoraId);
                  ((DeviceManager) syncSource.Y).dalnoraRepository.addItem(dalnora);
                  previousState = null;
               } else {
                  dalnora = ((DeviceManager) syncSource.Y).dalnoraRepository.getDalnora(settings.getDalnoraId());
                  previousState = dalnora.lostState;
               }
               syncSource.P(settings, dalnora);
               // The dalnora kept above is the user's own (startTime holds its owner) or shared with the user.
               dalnora.isOwned = settings.getStartTime() == ((DeviceManager) syncSource.Y).session.userId;
               RealmQuery ownQuery = realm.r0(UploadJob.class);
               ownQuery.e("expiresAt", settings.getDalnoraId());
               ownQuery.d("attemptCount", zero);
               ownQuery.notEqualTo("payload", "deletedRecord");
               ownQuery.e("receivedAt", ((DeviceManager) syncSource.Y).session.userId);
               ownQuery.f("state", "accepted");
               // Same precedence as for devices: an accepted job for receivedAt gives 2, then an
               // invite gives 3, otherwise 1.
               if (!ownQuery.g().isEmpty()) {
                  dalnora.sharedStatus = 2;
               } else if (invite != null) {
                  dalnora.sharedStatus = 3;
               } else {
                  dalnora.sharedStatus = 1;
               }

               // Found directly after Normal is reverted to Normal and F is called, and isDeleted
               // is left as it was. For example, if previousState is Normal and P sets Found, the
               // dalnora ends as Normal and the check below does not fire, so F runs once.
               LostState currentState = dalnora.lostState;
               LostState found = LostState.Found;
               if (currentState == found) {
                  LostState normal = LostState.Normal;
                  if (previousState == normal) {
                     dalnora.setLostState(normal);
                     ge0.F(realm, dalnora);
                  }
               }

               // Found after any other earlier state, including a new dalnora, is marked deleted
               // and reset to Normal. Either way, no dalnora leaves this loop in Found.
               if (dalnora.lostState == found) {
                  dalnora.isDeleted = true;
                  dalnora.setLostState(LostState.Normal);
                  ge0.F(realm, dalnora);
               }
            }
         }
      }

      // Turning autoSort back on and calling updatePositions once covers every add and remove made
      // by both item loops.
      ItemRegistry sortedRegistry = ((DeviceManager) syncSource.Y).dalnoraRepository;
      synchronized (sortedRegistry) {
         sortedRegistry.autoSort = true;
         sortedRegistry.updatePositions();
      }

      // Every share that is not a deletedRecord payload is visited, including those marked
      // deleted, which are handled first in the loop.
      RealmQuery shareQuery = realm.r0(UploadJob.class);
      shareQuery.notEqualTo("payload", "deletedRecord");
      // A snapshot: the loop deletes records as it goes, and the live result would move the next one onto an index
      // already passed; a record a deleted share took with it is passed over.
      io.realm.g0_2 shareRecords = shareQuery.g().b();
      // Insertion-ordered maps from dalnora or device id to the ids of shares first seen in this
      // pass. They stay empty when initial is true.
      LinkedHashMap dalnoraShares = new LinkedHashMap<>();
      LinkedHashMap deviceShares = new LinkedHashMap<>();
      for (int i = 0; i < shareRecords.size(); i++) {
         UploadJob job = (UploadJob) shareRecords.get(i);
         if (!job.isValid()) continue;
         if (job.getDeleted() != 0) {
            // For a deleted share whose invitee is the current dalnora id, every share with the
            // same item and owner is removed, the deleted record included. When both item ids are
            // zero, nothing is removed.
            if (job.getInviteeId() == ((DeviceManager) syncSource.Y).session.userId) {
               n1_2 related;
               // A job with a nonzero dalnora id uses the dalnora columns even if its device id is
               // also set. The related shares are those whose receivedAt matches the deleted job's
               // user id.
               if (job.getDalnoraId() != 0L) {
                  RealmQuery relatedQuery = realm.r0(UploadJob.class);
                  relatedQuery.e("expiresAt", job.getDalnoraId());
                  relatedQuery.e("receivedAt", job.getUserId());
                  related = relatedQuery.g();
               } else if (job.getDeviceId() != 0L) {
                  RealmQuery relatedQuery = realm.r0(UploadJob.class);
                  relatedQuery.e("lastAttemptAt", job.getDeviceId());
                  relatedQuery.e("receivedAt", job.getUserId());
                  related = relatedQuery.g();
               } else {
                  related = null;
               }
               if (related != null) {
                  io.realm.internal.r_2 relatedIterator = new io.realm.e0_2(related);
                  while (relatedIterator.hasNext()) {
                     UploadJob relatedJob = (UploadJob) relatedIterator.next();
                     // The Share is read before it is removed from the map, so it can still be
                     // reported in removedShares.
                     Share share = (Share) ((DeviceManager) syncSource.Y).shares.get(relatedJob.getId());
                     ((DeviceManager) syncSource.Y).shares.remove(Long.valueOf(relatedJob.getId()));
                     relatedJob.o();
                     if (share != null) {
                        removedShares.add(share);
                     }
                  }
               }
            } else {
               Share share = (Share) ((DeviceManager) syncSource.Y).shares.get(job.getId());
               ((DeviceManager) syncSource.Y).shares.remove(Long.valueOf(job.getId()));
               job.o();
               if (share != null) {
                  // Boolean.TRUE.equals treats a null received the same as false. A share that
                  // lands in affectedShares is also added to removedShares just after.
                  if (!Boolean.TRUE.equals(share.received) && ((DeviceManager) syncSource.Y).dalnoraRepository.containsItem(share.item)) {
                     affectedShares.add(share);
                  }
                  removedShares.add(share);
               }
            }
         } else {
            int status = io.realm.internal.s.x(job.getStatus());
            // A status other than 2 is logged and markDeleted is called. The job then gets no
            // Share entry in this pass, and an entry already in the map is kept.
            if (status != 2) {
               String message = "Deprecated share status (" + io.realm.internal.s.w(status) + ") found, marking as deleted.";
               DalnoraUiHelpers.logException(new Exception(message), "com.google.android.libraries.places.internal.ge0");
               job.markDeleted("deletedRecord");
            } else {
               if (job.getDalnoraId() != 0L) {
                  RealmQuery dalnoraQuery = realm.r0(Settings2.class);
                  dalnoraQuery.e("id", job.getDalnoraId());
                  // A share whose dalnora has no Settings2 row is dropped from the map and
                  // skipped.
                  if ((Settings2) dalnoraQuery.h() == null) {
                     Share share = (Share) ((DeviceManager) syncSource.Y).shares.get(job.getId());
                     if (share != null) {
                        ((DeviceManager) syncSource.Y).shares.remove(share.shareId);
                        removedShares.add(share);
                     }
                     continue;
                  }
                  // This check must come before the Share is put into the map below, or every job
                  // would already look known. For example, with initial false, new jobs 7 and 9
                  // for dalnora 4 give dalnoraShares {4: [7, 9]}.
                  if (!initial && !((DeviceManager) syncSource.Y).shares.containsKey(job.getId())) {
                     List shareIds = (List) dalnoraShares.get(job.getDalnoraId());
                     if (shareIds == null) {
                        shareIds = new ArrayList<>();
                     }
                     shareIds.add(Long.valueOf(job.getId()));
                     // Putting the list back under a key that already exists keeps that key's
                     // first insertion position in the LinkedHashMap.
                     dalnoraShares.put(job.getDalnoraId(), shareIds);
                  }
               } else if (job.getDeviceId() != 0L) {
                  RealmQuery deviceQuery = realm.r0(Customer.class);
                  deviceQuery.e("id", job.getDeviceId());
                  if ((Customer) deviceQuery.h() == null) {
                     Share share = (Share) ((DeviceManager) syncSource.Y).shares.get(job.getId());
                     if (share != null) {
                        ((DeviceManager) syncSource.Y).shares.remove(share.shareId);
                        removedShares.add(share);
                     }
                     continue;
                  }
                  if (!initial && !((DeviceManager) syncSource.Y).shares.containsKey(job.getId())) {
                     List shareIds = (List) deviceShares.get(job.getDeviceId());
                     if (shareIds == null) {
                        shareIds = new ArrayList<>();
                     }
                     shareIds.add(Long.valueOf(job.getId()));
                     deviceShares.put(job.getDeviceId(), shareIds);
                  }
               }
               // Owner and invitee are read from dalnoraStates, which the user loop above has
               // already filled.
               if (!((DeviceManager) syncSource.Y).shares.containsKey(job.getId())) {
                  // A Share is created only once per job id. Later passes update the same object,
                  // so references held in removedShares or items stay current.
                  HashMap shares = ((DeviceManager) syncSource.Y).shares;
                  Long key = job.getId();
                  long shareId = job.getId();
                  shares.put(key, new Share(shareId));
               }
               Share share = (Share) ((DeviceManager) syncSource.Y).shares.get(job.getId());
               DeviceManager currentManager = (DeviceManager) syncSource.Y;
               share.user = (User) currentManager.dalnoraStates.get(job.getUserId());
               share.invitee = (User) currentManager.dalnoraStates.get(job.getInviteeId());
               if (job.getDalnoraId() != 0L) {
                  // An unregistered dalnora gets a standalone Dalnora built from its settings, and
                  // it is not added to the registry. Without settings, the item stays null.
                  if ((share.item = currentManager.dalnoraRepository.getDalnora(job.getDalnoraId())) == null) {
                     RealmQuery dalnoraQuery = realm.r0(Settings2.class);
                     dalnoraQuery.e("id", job.getDalnoraId());
                     Settings2 settings = (Settings2) dalnoraQuery.h();
                     if (settings != null) {
                        long dalnoraId = job.getDalnoraId();
                        Dalnora dalnora = new Dalnora(dalnoraId);
                        syncSource.P(settings, dalnora);
                        share.item = dalnora;
                     }
                  }
               } else if (job.getDeviceId() != 0L && (share.item = currentManager.dalnoraRepository.getDevice(job.getDeviceId())) == null) {
                  RealmQuery deviceQuery = realm.r0(Customer.class);
                  deviceQuery.e("id", job.getDeviceId());
                  Customer customer = (Customer) deviceQuery.h();
                  if (customer != null) {
                     long deviceId = job.getDeviceId();
                     Device device = new Device(deviceId);
                     // The fallback Device is filled from the Customer row, and like the fallback
                     // dalnora it is not added to the registry.
                     syncSource.Q(customer, device);
                     share.item = device;
                  }
               }
               share.type = job.getType();
               share.status = io.realm.internal.s.x(job.getStatus());
               // received is true only when the invitee is the current session.userId. The
               // deleted-share branch reads this value in a later pass.
               share.received = job.getInviteeId() == currentManager.session.userId;
            }
         }
      }
      // y gets the dalnora map first, then the device map. Both are empty when initial is true.
      syncSource.y(dalnoraShares);
      syncSource.y(deviceShares);
   }
}
