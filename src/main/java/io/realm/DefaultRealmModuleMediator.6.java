package io.realm;

import app.model.Article;
import app.model.Attachment;
import app.model.Bounds;
import app.model.ContentEntry;
import app.model.Cursor2;
import app.model.Customer;
import app.model.DeviceShareRecord;
import app.model.Ellipse;
import app.model.FlagRecord;
import app.model.Frame;
import app.model.Message2;
import app.model.Options;
import app.model.PlaceRecord;
import app.model.Placement;
import app.model.Profile;
import app.model.Range2;
import app.model.RealmUpgradeMessage;
import app.model.Rectangle;
import app.model.Schedule;
import app.model.Session;
import app.model.Settings2;
import app.model.SyncRecord;
import app.model.Tag;
import app.model.Toggle;
import app.model.UploadJob;
import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import java.util.HashMap;

/**
 * Maps each model class of the default module to its table writer. insertOrUpdate dispatches on
 * the model class and returns the key of an already managed row from the same Realm. Keyed types
 * are matched by primary key, while the remaining types get a new row on each call.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes the object into the Realm, updating the row with the same primary key
     * where the type has one, and returns the row's key. Keys of written objects are
     * kept in the cache.
     */
    @Override
    public final long insertOrUpdate(Realm realm, RealmModel object, HashMap cache) {
        // The target Realm's configuration is read once. Its field c is what each proxy's Realm is
        // compared against below.
        RealmConfiguration configuration = realm.Z;
        // Table and column info for every branch are looked up through this one schema.
        RealmSchema schema = realm.r0;
        Class superclass;
        // A managed object is a proxy subclass of its model class, so its superclass names the
        // model. An unmanaged object is the model class itself.
        if (object instanceof RealmObjectProxy) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        // Classes are matched by exact equality. A non-proxy subclass of a model class matches no
        // branch and reaches the exception at the end.
        if (superclass.equals(DeviceShareRecord.class)) {
            DeviceShareRecord deviceShareRecord = (DeviceShareRecord) object;
            OsObjectSchemaInfo schemaInfo = o3_2.i;
            // An object already managed by this Realm keeps its row.
            if (deviceShareRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(deviceShareRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) deviceShareRecord;
                // The shortcut applies only when the proxy's Realm has a configuration whose c
                // equals that of the target Realm. A proxy from another Realm, or one with no
                // Realm, falls through. A frozen object never takes it either. In all these cases
                // the field values are copied into a matched or new row.
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    // The existing key is returned as is. No field is rewritten and nothing is
                    // added to the cache.
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(DeviceShareRecord.class);
            long tableNativePtr = table.X;
            n3_2 columnInfo = (n3_2) schema.getColumnInfo(DeviceShareRecord.class);
            long pkColumnKey = columnInfo.e;
            deviceShareRecord.getId();
            // Rows are matched by primary key. -1 means no row holds this id, so a new row keyed
            // by the Long id is created. Otherwise the found row is overwritten field by field.
            // Two objects with the same id therefore end up in one row, and the later write wins.
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, deviceShareRecord.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(deviceShareRecord.getId()))
                    : nativeFindFirstInt;
            // The key is cached before any field or link is written. A link that leads back to
            // this object during the same call then finds the key instead of writing the object
            // again.
            cache.put(deviceShareRecord, objKey);
            String name = deviceShareRecord.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, name, false);
            } else {
                // A null value is written as a null cell rather than skipped, so updating an
                // existing row clears any value it held before.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // Primitive fields have no null case and are always written, zero included.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, deviceShareRecord.getStartTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, deviceShareRecord.getEndTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, deviceShareRecord.getState(), false);
            String note = deviceShareRecord.getNote();
            if (note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, note, false);
                // Every branch ends by returning the row key, which is the same value stored in
                // the cache.
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            return objKey;
        }
        if (superclass.equals(RealmUpgradeMessage.class)) {
            RealmUpgradeMessage upgradeMessage = (RealmUpgradeMessage) object;
            OsObjectSchemaInfo schemaInfo = m3.h;
            if (upgradeMessage instanceof RealmObjectProxy && !RealmObject.isFrozen(upgradeMessage)) {
                RealmObjectProxy proxy = (RealmObjectProxy) upgradeMessage;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(RealmUpgradeMessage.class);
            long tableNativePtr = table.X;
            l3_2 columnInfo = (l3_2) schema.getColumnInfo(RealmUpgradeMessage.class);
            long pkColumnKey = columnInfo.e;
            upgradeMessage.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, upgradeMessage.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(upgradeMessage.getId()))
                    : nativeFindFirstInt;
            cache.put(upgradeMessage, objKey);
            // For RealmUpgradeMessage, columns f to i hold the data and e holds the key.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, upgradeMessage.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, upgradeMessage.isSeen(), false);
            // For nullable numbers, null becomes a null cell and anything else is stored through
            // longValue(). That call drops any fractional part of a floating value, so 2.9 would
            // be stored as 2.
            Number shownAt = upgradeMessage.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, shownAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number dismissedAt = upgradeMessage.getDismissedAt();
            if (dismissedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, dismissedAt.longValue(), false);
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            return objKey;
        }
        if (superclass.equals(FlagRecord.class)) {
            FlagRecord flagRecord = (FlagRecord) object;
            OsObjectSchemaInfo schemaInfo = k3_2.f;
            if (flagRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(flagRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) flagRecord;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(FlagRecord.class);
            long tableNativePtr = table.X;
            j3_2 columnInfo = (j3_2) schema.getColumnInfo(FlagRecord.class);
            // FlagRecord takes no primary key lookup. Every call that gets past the proxy check
            // adds a new row, so writing the same unmanaged object twice gives two rows.
            long createRow = OsObject.createRow(table);
            cache.put(flagRecord, createRow);
            // Here e is a data column; in the keyed branches e holds the primary key column.
            Table.nativeSetLong(tableNativePtr, columnInfo.e, createRow, flagRecord.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, createRow, flagRecord.isSeen(), false);
            Number shownAt = flagRecord.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, createRow, shownAt.longValue(), false);
                return createRow;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.g, createRow, false);
            return createRow;
        }
        if (superclass.equals(ContentEntry.class)) {
            ContentEntry contentEntry = (ContentEntry) object;
            OsObjectSchemaInfo schemaInfo = i3_2.k;
            if (contentEntry instanceof RealmObjectProxy && !RealmObject.isFrozen(contentEntry)) {
                RealmObjectProxy proxy = (RealmObjectProxy) contentEntry;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(ContentEntry.class);
            long tableNativePtr = table.X;
            h3_2 columnInfo = (h3_2) schema.getColumnInfo(ContentEntry.class);
            // ContentEntry rows are never matched. entryId is written as an ordinary column and is
            // not used to find an existing row, so each call adds a row.
            long createRow = OsObject.createRow(table);
            cache.put(contentEntry, createRow);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, createRow, contentEntry.getEntryId(), false);
            String title = contentEntry.getTitle();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, createRow, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, createRow, false);
            }
            String body = contentEntry.getBody();
            if (body != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, createRow, body, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, createRow, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, createRow, contentEntry.getCreatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, createRow, contentEntry.getUpdatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, createRow, contentEntry.getType(), false);
            String url = contentEntry.getUrl();
            if (url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, createRow, url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, createRow, false);
            }
            String imageUrl = contentEntry.getImageUrl();
            if (imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, createRow, imageUrl, false);
                return createRow;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.l, createRow, false);
            return createRow;
        }
        if (superclass.equals(UploadJob.class)) {
            UploadJob uploadJob = (UploadJob) object;
            OsObjectSchemaInfo schemaInfo = g3_2.l;
            if (uploadJob instanceof RealmObjectProxy && !RealmObject.isFrozen(uploadJob)) {
                RealmObjectProxy proxy = (RealmObjectProxy) uploadJob;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(UploadJob.class);
            long tableNativePtr = table.X;
            f3_2 columnInfo = (f3_2) schema.getColumnInfo(UploadJob.class);
            long pkColumnKey = columnInfo.e;
            uploadJob.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, uploadJob.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(uploadJob.getId()))
                    : nativeFindFirstInt;
            cache.put(uploadJob, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, uploadJob.getSize(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, uploadJob.getProgress(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, uploadJob.getCreatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, uploadJob.getUpdatedAt(), false);
            String path = uploadJob.getPath();
            if (path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            String mimeType = uploadJob.getMimeType();
            if (mimeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, mimeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, uploadJob.getAttempts(), false);
            String error = uploadJob.getError();
            if (error != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, error, false);
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            return objKey;
        }
        if (superclass.equals(PlaceRecord.class)) {
            PlaceRecord placeRecord = (PlaceRecord) object;
            OsObjectSchemaInfo schemaInfo = e3_2.i;
            if (placeRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(placeRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) placeRecord;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(PlaceRecord.class);
            long tableNativePtr = table.X;
            d3_2 columnInfo = (d3_2) schema.getColumnInfo(PlaceRecord.class);
            long pkColumnKey = columnInfo.e;
            placeRecord.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, placeRecord.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(placeRecord.getId()))
                    : nativeFindFirstInt;
            cache.put(placeRecord, objKey);
            String name = placeRecord.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // Coordinates are stored as given, with no range check here.
            Table.nativeSetDouble(tableNativePtr, columnInfo.g, objKey, placeRecord.getLatitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, objKey, placeRecord.getLongitude(), false);
            String address = placeRecord.getAddress();
            if (address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, placeRecord.getTimestamp(), false);
            return objKey;
        }
        if (superclass.equals(SyncRecord.class)) {
            // The realm and the shared cache are passed on unchanged, so keys recorded by the
            // helper are visible to later writes in the same call.
            return c3_2.L(realm, (SyncRecord) object, cache);
        }
        if (superclass.equals(Options.class)) {
            Options options = (Options) object;
            OsObjectSchemaInfo schemaInfo = a3_2.g;
            if (options instanceof RealmObjectProxy && !RealmObject.isFrozen(options)) {
                RealmObjectProxy proxy = (RealmObjectProxy) options;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Options.class);
            long tableNativePtr = table.X;
            z2_2 columnInfo = (z2_2) schema.getColumnInfo(Options.class);
            // Options has no key lookup either; each call adds a row.
            long createRow = OsObject.createRow(table);
            cache.put(options, createRow);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.e, createRow, options.isAnalyticsEnabled(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, createRow, options.isMarketingEnabled(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, createRow, options.isPersonalizationEnabled(), false);
            String version = options.getVersion();
            if (version != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, createRow, version, false);
                return createRow;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.h, createRow, false);
            return createRow;
        }
        if (superclass.equals(Cursor2.class)) {
            Cursor2 cursor = (Cursor2) object;
            OsObjectSchemaInfo schemaInfo = y2_2.i;
            if (cursor instanceof RealmObjectProxy && !RealmObject.isFrozen(cursor)) {
                RealmObjectProxy proxy = (RealmObjectProxy) cursor;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Cursor2.class);
            long tableNativePtr = table.X;
            x2_2 columnInfo = (x2_2) schema.getColumnInfo(Cursor2.class);
            long pkColumnKey = columnInfo.e;
            cursor.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, cursor.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(cursor.getId()))
                    : nativeFindFirstInt;
            cache.put(cursor, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, cursor.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, cursor.isSeen(), false);
            Number shownAt = cursor.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, shownAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number dismissedAt = cursor.getDismissedAt();
            if (dismissedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, dismissedAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, cursor.getBatteryLevel(), false);
            return objKey;
        }
        if (superclass.equals(Bounds.class)) {
            Bounds bounds = (Bounds) object;
            OsObjectSchemaInfo schemaInfo = w2_2.h;
            if (bounds instanceof RealmObjectProxy && !RealmObject.isFrozen(bounds)) {
                RealmObjectProxy proxy = (RealmObjectProxy) bounds;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Bounds.class);
            long tableNativePtr = table.X;
            v2_2 columnInfo = (v2_2) schema.getColumnInfo(Bounds.class);
            long pkColumnKey = columnInfo.e;
            bounds.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, bounds.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(bounds.getId()))
                    : nativeFindFirstInt;
            cache.put(bounds, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, bounds.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, bounds.isSeen(), false);
            Number shownAt = bounds.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, shownAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number dismissedAt = bounds.getDismissedAt();
            if (dismissedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, dismissedAt.longValue(), false);
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            return objKey;
        }
        if (superclass.equals(Frame.class)) {
            Frame frame = (Frame) object;
            OsObjectSchemaInfo schemaInfo = u2_2.m;
            if (frame instanceof RealmObjectProxy && !RealmObject.isFrozen(frame)) {
                RealmObjectProxy proxy = (RealmObjectProxy) frame;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Frame.class);
            long tableNativePtr = table.X;
            t2_2 columnInfo = (t2_2) schema.getColumnInfo(Frame.class);
            long pkColumnKey = columnInfo.e;
            frame.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, frame.getId());
            // Frame's id is boxed as Integer when the row is created, unlike the Long used by most
            // keyed types. The lookup above takes the same id widened to long.
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Integer.valueOf(frame.getId()))
                    : nativeFindFirstInt;
            cache.put(frame, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, frame.getCreatedAt(), false);
            String name = frame.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, frame.getLeft(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, frame.getTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, frame.getRight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, frame.getBottom(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, frame.getColor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, frame.getStyle(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, frame.getPosition(), false);
            return objKey;
        }
        if (superclass.equals(Schedule.class)) {
            Schedule scheduleObject = (Schedule) object;
            OsObjectSchemaInfo schemaInfo = s2_2.j;
            if (scheduleObject instanceof RealmObjectProxy && !RealmObject.isFrozen(scheduleObject)) {
                RealmObjectProxy proxy = (RealmObjectProxy) scheduleObject;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Schedule.class);
            long tableNativePtr = table.X;
            r2_2 columnInfo = (r2_2) schema.getColumnInfo(Schedule.class);
            long pkColumnKey = columnInfo.e;
            scheduleObject.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, scheduleObject.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(scheduleObject.getId()))
                    : nativeFindFirstInt;
            cache.put(scheduleObject, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, scheduleObject.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, scheduleObject.isSeen(), false);
            Number shownAt = scheduleObject.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, shownAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number dismissedAt = scheduleObject.getDismissedAt();
            if (dismissedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, dismissedAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Number snoozedAt = scheduleObject.getSnoozedAt();
            if (snoozedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, snoozedAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, scheduleObject.getPriority(), false);
            return objKey;
        }
        if (superclass.equals(Ellipse.class)) {
            // Ellipse and Tag go through the same helpers that write Customer's linked objects. A
            // top-level write and a linked write of one object therefore take the same path.
            return o2_2.J(realm, (Ellipse) object, cache);
        }
        if (superclass.equals(Tag.class)) {
            return m2_2.B(realm, (Tag) object, cache);
        }
        if (superclass.equals(Customer.class)) {
            Customer customer = (Customer) object;
            OsObjectSchemaInfo schemaInfo = q2_2.r;
            if (customer instanceof RealmObjectProxy && !RealmObject.isFrozen(customer)) {
                RealmObjectProxy proxy = (RealmObjectProxy) customer;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Customer.class);
            long tableNativePtr = table.X;
            p2_2 columnInfo = (p2_2) schema.getColumnInfo(Customer.class);
            long pkColumnKey = columnInfo.e;
            customer.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, customer.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(customer.getId()))
                    : nativeFindFirstInt;
            cache.put(customer, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, customer.getOwnerId(), false);
            String name = customer.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String description = customer.getDescription();
            if (description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String model = customer.getModel();
            if (model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, model, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String serialNumber = customer.getSerialNumber();
            if (serialNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, serialNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, customer.getCreatedAt(), false);
            String firmwareVersion = customer.getFirmwareVersion();
            if (firmwareVersion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, firmwareVersion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, customer.getUpdatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, customer.getFlags(), false);
            // All scalar columns are written before the links, so they are already set if writing
            // a linked object fails.
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, customer.getSortOrder(), false);
            // Linked objects are written first unless the cache already holds their keys.
            Tag tag = customer.getTag();
            if (tag != null) {
                // A linked Tag already written during this call is taken from the cache. Otherwise
                // it is written first, through the same helper the Tag branch uses, and the
                // returned key is linked. This way the link target row always exists before the
                // link is set.
                Long cachedKey = (Long) cache.get(tag);
                Long linkKey = cachedKey == null ? Long.valueOf(m2_2.B(realm, tag, cache)) : cachedKey;
                Table.nativeSetLink(tableNativePtr, columnInfo.p, objKey, linkKey, false);
            } else {
                // A null link is cleared explicitly, so an updated row drops a link left from an
                // earlier write.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.p, objKey);
            }
            // Ellipse follows the same rule as Tag: reuse the cached key, or write the object
            // first, or clear the link on null.
            Ellipse ellipse = customer.getEllipse();
            if (ellipse != null) {
                Long cachedKey = (Long) cache.get(ellipse);
                Long linkKey = cachedKey == null ? Long.valueOf(o2_2.J(realm, ellipse, cache)) : cachedKey;
                Table.nativeSetLink(tableNativePtr, columnInfo.q, objKey, linkKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.q, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, customer.getColor(), false);
            String imageUrl = customer.getImageUrl();
            if (imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, imageUrl, false);
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
            return objKey;
        }
        if (superclass.equals(Article.class)) {
            Article article = (Article) object;
            OsObjectSchemaInfo schemaInfo = k2_2.j;
            if (article instanceof RealmObjectProxy && !RealmObject.isFrozen(article)) {
                RealmObjectProxy proxy = (RealmObjectProxy) article;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Article.class);
            long tableNativePtr = table.X;
            j2_2 columnInfo = (j2_2) schema.getColumnInfo(Article.class);
            long pkColumnKey = columnInfo.e;
            article.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, article.getId());
            // Article's id is likewise boxed as Integer for row creation.
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Integer.valueOf(article.getId()))
                    : nativeFindFirstInt;
            cache.put(article, objKey);
            String title = article.getTitle();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String body = article.getBody();
            if (body != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, body, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, article.getCreatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, article.getUpdatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, article.getPosition(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, article.getCategory(), false);
            return objKey;
        }
        if (superclass.equals(Range2.class)) {
            Range2 range = (Range2) object;
            OsObjectSchemaInfo schemaInfo = i2_2.i;
            if (range instanceof RealmObjectProxy && !RealmObject.isFrozen(range)) {
                RealmObjectProxy proxy = (RealmObjectProxy) range;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Range2.class);
            long tableNativePtr = table.X;
            h2_2 columnInfo = (h2_2) schema.getColumnInfo(Range2.class);
            long pkColumnKey = columnInfo.e;
            range.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, range.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(range.getId()))
                    : nativeFindFirstInt;
            cache.put(range, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, range.getCreatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, range.isSeen(), false);
            Number shownAt = range.getShownAt();
            if (shownAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, shownAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number dismissedAt = range.getDismissedAt();
            if (dismissedAt != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, dismissedAt.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String reason = range.getReason();
            if (reason != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, reason, false);
                return objKey;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            return objKey;
        }
        if (superclass.equals(Rectangle.class)) {
            // Like SyncRecord, these types are written by their own helpers, which receive the
            // same realm and cache.
            return e2_2.L(realm, (Rectangle) object, cache);
        }
        if (superclass.equals(Profile.class)) {
            return c2_2.P(realm, (Profile) object, cache);
        }
        if (superclass.equals(Settings2.class)) {
            return g2_2.W0(realm, (Settings2) object, cache);
        }
        if (superclass.equals(Attachment.class)) {
            Attachment attachment = (Attachment) object;
            OsObjectSchemaInfo schemaInfo = a2_2.h;
            if (attachment instanceof RealmObjectProxy && !RealmObject.isFrozen(attachment)) {
                RealmObjectProxy proxy = (RealmObjectProxy) attachment;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Attachment.class);
            long tableNativePtr = table.X;
            z1_2 columnInfo = (z1_2) schema.getColumnInfo(Attachment.class);
            long pkColumnKey = columnInfo.e;
            attachment.getId();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, attachment.getId());
            long objKey = nativeFindFirstInt == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(attachment.getId()))
                    : nativeFindFirstInt;
            cache.put(attachment, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, attachment.getSize(), false);
            String name = attachment.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String mimeType = attachment.getMimeType();
            if (mimeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, mimeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, attachment.getCreatedAt(), false);
            return objKey;
        }
        if (superclass.equals(Toggle.class)) {
            Toggle toggle = (Toggle) object;
            OsObjectSchemaInfo schemaInfo = y1_2.e;
            if (toggle instanceof RealmObjectProxy && !RealmObject.isFrozen(toggle)) {
                RealmObjectProxy proxy = (RealmObjectProxy) toggle;
                if ((BaseRealm) proxy.realmGet$proxyState().d != null && ((BaseRealm) proxy.realmGet$proxyState().d).Z.c.equals(configuration.c)) {
                    return ((Row) proxy.realmGet$proxyState().c).getObjectKey();
                }
            }
            Table table = schema.getTable(Toggle.class);
            long tableNativePtr = table.X;
            x1_2 columnInfo = (x1_2) schema.getColumnInfo(Toggle.class);
            // Toggle also gets a new row on every call.
            long createRow = OsObject.createRow(table);
            cache.put(toggle, createRow);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, createRow, toggle.getTimestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, createRow, toggle.isEnabled(), false);
            return createRow;
        }
        if (superclass.equals(Session.class)) {
            return u1_2.H(realm, (Session) object, cache);
        }
        if (superclass.equals(Message2.class)) {
            return w1_2.c0(realm, (Message2) object, cache);
        }
        // Only the classes listed in this method are accepted; any other class ends in the
        // missing-proxy exception. Placement is the last one handled.
        if (!superclass.equals(Placement.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        return s1_2.D(realm, (Placement) object, cache);
    }
}
