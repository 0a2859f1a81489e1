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
import app.model.TrackerPlacement;
import app.model.UploadJob;
import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import java.util.HashMap;

@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.a0_2 {

    /**
     * Inserts one model object as a new row and returns that row's key. The map collects each
     * object written in this method against its row key, and later link lookups read it back.
     * Dispatch uses exact class equality. A plain subclass of a model class that is not a z_2
     * matches no branch and reaches the throw at the end. A failure part way through leaves rows
     * already written in this pass in place, because nothing here removes them.
     */
    @Override
    public final long l(k0_2 realm, f1_2 object, HashMap map) {
        w0_2 realmConfig = realm.Z;
        u_2 schema = realm.r0;
        Class superclass;
        // For a z_2 instance the branch is chosen by its superclass, so a z_2 subclass of a model
        // class reaches the same branch as the model class itself. Without this step no equals
        // check below would match such an object, and every call for it would end in the throw at
        // the bottom.
        if (object instanceof io.realm.internal.z_2) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        if (superclass.equals(DeviceShareRecord.class)) {
            DeviceShareRecord deviceShareRecord = (DeviceShareRecord) object;
            OsObjectSchemaInfo schemaInfo = o3_2.i;
            // This test appears in every branch that writes fields here. A z_2 object is not
            // written again when i1_2.q returns false, its l().d is non-null, and that Z.c equals
            // realmConfig.c. In that case the key from l().c.L() is returned and the map is not
            // touched. Any other object, including a z_2 whose Z.c differs, gets a new row below.
            if (deviceShareRecord instanceof io.realm.internal.z_2 && !i1_2.q(deviceShareRecord)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) deviceShareRecord;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(DeviceShareRecord.class);
            long tablePtr = table.X;
            n3_2 columnInfo = (n3_2) schema.e(DeviceShareRecord.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = deviceShareRecord.u();
            // The key getter is called again for the lookup and again for the new row, so it must
            // return the same value on each call. A result other than -1 means a row already holds
            // this key; the insert stops there and existing rows are never overwritten. Tables
            // with a primary key read it from columnInfo.e, and their data columns start at f.
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, deviceShareRecord.u()) != -1L) {
                // G never returns normally: an existing row with this primary key is an error
                Table.G(primaryKey);
                // throw null only marks the branch as finished for the compiler. If G ever
                // returned, this line would throw a NullPointerException rather than fall through
                // and create a second row with the same key. The same pair follows every duplicate
                // check below.
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, deviceShareRecord.u());
            // The object goes into the map as soon as its row exists, before any field or link is
            // written. A later lookup in the same pass then finds this row instead of inserting
            // the object a second time. Every branch keeps this order.
            map.put(deviceShareRecord, createRowWithPrimaryKey);
            String firstString = deviceShareRecord.t();
            // A null string is skipped, not written as null, so the column keeps whatever the
            // freshly created row holds. Primitive getters such as the longs below are always
            // written.
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, createRowWithPrimaryKey, firstString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.g, createRowWithPrimaryKey, deviceShareRecord.w(), false);
            Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, deviceShareRecord.v(), false);
            Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, deviceShareRecord.s(), false);
            String secondString = deviceShareRecord.x();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, createRowWithPrimaryKey, secondString, false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(RealmUpgradeMessage.class)) {
            RealmUpgradeMessage upgradeMessage = (RealmUpgradeMessage) object;
            OsObjectSchemaInfo schemaInfo = m3.h;
            if (upgradeMessage instanceof io.realm.internal.z_2 && !i1_2.q(upgradeMessage)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) upgradeMessage;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(RealmUpgradeMessage.class);
            long tablePtr = table.X;
            l3_2 columnInfo = (l3_2) schema.e(RealmUpgradeMessage.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = upgradeMessage.t();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, upgradeMessage.t()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, upgradeMessage.t());
            map.put(upgradeMessage, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, upgradeMessage.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRowWithPrimaryKey, upgradeMessage.u(), false);
            // longValue() converts whatever Number subtype the getter returns. An Integer 7
            // becomes 7L, and a Double 2.9 would become 2 (truncated toward zero, so -2.9 becomes
            // -2). A null Number is skipped the same way a null string is.
            Number firstNumber = upgradeMessage.v();
            if (firstNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, firstNumber.longValue(), false);
            }
            Number secondNumber = upgradeMessage.w();
            if (secondNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondNumber.longValue(), false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(FlagRecord.class)) {
            FlagRecord flagRecord = (FlagRecord) object;
            OsObjectSchemaInfo schemaInfo = k3_2.f;
            if (flagRecord instanceof io.realm.internal.z_2 && !i1_2.q(flagRecord)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) flagRecord;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(FlagRecord.class);
            long tablePtr = table.X;
            j3_2 columnInfo = (j3_2) schema.e(FlagRecord.class);
            // This table is written with createRow: no primary key and no duplicate check. The
            // same unsaved object passed in two separate calls with fresh maps yields two rows.
            // Here columnInfo.e is a data column, not a key column.
            long createRow = OsObject.createRow(table);
            map.put(flagRecord, createRow);
            Table.nativeSetLong(tablePtr, columnInfo.e, createRow, flagRecord.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.f, createRow, flagRecord.t(), false);
            Number number = flagRecord.u();
            if (number != null) {
                Table.nativeSetLong(tablePtr, columnInfo.g, createRow, number.longValue(), false);
            }
            return createRow;
        }
        if (superclass.equals(ContentEntry.class)) {
            ContentEntry contentEntry = (ContentEntry) object;
            OsObjectSchemaInfo schemaInfo = i3_2.k;
            if (contentEntry instanceof io.realm.internal.z_2 && !i1_2.q(contentEntry)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) contentEntry;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(ContentEntry.class);
            long tablePtr = table.X;
            h3_2 columnInfo = (h3_2) schema.e(ContentEntry.class);
            // Keyless table, as for FlagRecord: every call that reaches this point adds a row,
            // even for an object written before in another pass.
            long createRow = OsObject.createRow(table);
            map.put(contentEntry, createRow);
            Table.nativeSetLong(tablePtr, columnInfo.e, createRow, contentEntry.z(), false);
            String firstString = contentEntry.y();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, createRow, firstString, false);
            }
            String secondString = contentEntry.u();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, createRow, secondString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.h, createRow, contentEntry.t(), false);
            Table.nativeSetLong(tablePtr, columnInfo.i, createRow, contentEntry.s(), false);
            Table.nativeSetLong(tablePtr, columnInfo.j, createRow, contentEntry.w(), false);
            String thirdString = contentEntry.x();
            if (thirdString != null) {
                Table.nativeSetString(tablePtr, columnInfo.k, createRow, thirdString, false);
            }
            String fourthString = contentEntry.v();
            if (fourthString != null) {
                Table.nativeSetString(tablePtr, columnInfo.l, createRow, fourthString, false);
            }
            return createRow;
        }
        if (superclass.equals(UploadJob.class)) {
            UploadJob uploadJob = (UploadJob) object;
            OsObjectSchemaInfo schemaInfo = g3_2.l;
            if (uploadJob instanceof io.realm.internal.z_2 && !i1_2.q(uploadJob)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) uploadJob;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(UploadJob.class);
            long tablePtr = table.X;
            f3_2 columnInfo = (f3_2) schema.e(UploadJob.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = uploadJob.v();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, uploadJob.v()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, uploadJob.v());
            map.put(uploadJob, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, uploadJob.A(), false);
            Table.nativeSetLong(tablePtr, columnInfo.g, createRowWithPrimaryKey, uploadJob.w(), false);
            Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, uploadJob.s(), false);
            Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, uploadJob.u(), false);
            String firstString = uploadJob.y();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, createRowWithPrimaryKey, firstString, false);
            }
            String secondString = uploadJob.x();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.k, createRowWithPrimaryKey, secondString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.l, createRowWithPrimaryKey, uploadJob.t(), false);
            String thirdString = uploadJob.z();
            if (thirdString != null) {
                Table.nativeSetString(tablePtr, columnInfo.m, createRowWithPrimaryKey, thirdString, false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(PlaceRecord.class)) {
            PlaceRecord placeRecord = (PlaceRecord) object;
            OsObjectSchemaInfo schemaInfo = e3_2.i;
            if (placeRecord instanceof io.realm.internal.z_2 && !i1_2.q(placeRecord)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) placeRecord;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(PlaceRecord.class);
            long tablePtr = table.X;
            d3_2 columnInfo = (d3_2) schema.e(PlaceRecord.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = placeRecord.t();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, placeRecord.t()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, placeRecord.t());
            map.put(placeRecord, createRowWithPrimaryKey);
            String firstString = placeRecord.w();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, createRowWithPrimaryKey, firstString, false);
            }
            // The two double columns are written as given, with no conversion to long.
            Table.nativeSetDouble(tablePtr, columnInfo.g, createRowWithPrimaryKey, placeRecord.u(), false);
            Table.nativeSetDouble(tablePtr, columnInfo.h, createRowWithPrimaryKey, placeRecord.v(), false);
            String secondString = placeRecord.s();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.j, createRowWithPrimaryKey, placeRecord.x(), false);
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(SyncRecord.class)) {
            // SyncRecord rows are written by c3_2.K with the same realm and map. Its result is
            // returned as is, and none of the checks from the inline branches run in this method
            // for this class.
            return c3_2.K(realm, (SyncRecord) object, map);
        }
        if (superclass.equals(Options.class)) {
            Options options = (Options) object;
            OsObjectSchemaInfo schemaInfo = a3_2.g;
            if (options instanceof io.realm.internal.z_2 && !i1_2.q(options)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) options;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Options.class);
            long tablePtr = table.X;
            z2_2 columnInfo = (z2_2) schema.e(Options.class);
            // Keyless table: no duplicate check, so each call reaching here adds a row.
            long createRow = OsObject.createRow(table);
            map.put(options, createRow);
            Table.nativeSetBoolean(tablePtr, columnInfo.e, createRow, options.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.f, createRow, options.u(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRow, options.t(), false);
            String text = options.v();
            if (text != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, createRow, text, false);
            }
            return createRow;
        }
        if (superclass.equals(Cursor2.class)) {
            Cursor2 cursor = (Cursor2) object;
            OsObjectSchemaInfo schemaInfo = y2_2.i;
            if (cursor instanceof io.realm.internal.z_2 && !i1_2.q(cursor)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) cursor;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Cursor2.class);
            long tablePtr = table.X;
            x2_2 columnInfo = (x2_2) schema.e(Cursor2.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = cursor.t();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, cursor.t()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, cursor.t());
            map.put(cursor, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, cursor.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRowWithPrimaryKey, cursor.u(), false);
            Number firstNumber = cursor.v();
            if (firstNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, firstNumber.longValue(), false);
            }
            Number secondNumber = cursor.w();
            if (secondNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondNumber.longValue(), false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.j, createRowWithPrimaryKey, cursor.x(), false);
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Bounds.class)) {
            Bounds bounds = (Bounds) object;
            OsObjectSchemaInfo schemaInfo = w2_2.h;
            if (bounds instanceof io.realm.internal.z_2 && !i1_2.q(bounds)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) bounds;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Bounds.class);
            long tablePtr = table.X;
            v2_2 columnInfo = (v2_2) schema.e(Bounds.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = bounds.t();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, bounds.t()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, bounds.t());
            map.put(bounds, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, bounds.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRowWithPrimaryKey, bounds.u(), false);
            Number firstNumber = bounds.v();
            if (firstNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, firstNumber.longValue(), false);
            }
            Number secondNumber = bounds.w();
            if (secondNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondNumber.longValue(), false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Frame.class)) {
            Frame frame = (Frame) object;
            OsObjectSchemaInfo schemaInfo = u2_2.m;
            if (frame instanceof io.realm.internal.z_2 && !i1_2.q(frame)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) frame;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Frame.class);
            long tablePtr = table.X;
            t2_2 columnInfo = (t2_2) schema.e(Frame.class);
            long pkColumnKey = columnInfo.e;
            // This primary key is an Integer rather than a Long. The same lookup, error call and
            // row creation receive it as they receive the Long keys elsewhere.
            Integer primaryKey = frame.x();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, frame.x()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, frame.x());
            map.put(frame, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, frame.v(), false);
            String text = frame.u();
            if (text != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, createRowWithPrimaryKey, text, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, frame.y(), false);
            Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, frame.B(), false);
            Table.nativeSetLong(tablePtr, columnInfo.j, createRowWithPrimaryKey, frame.A(), false);
            Table.nativeSetLong(tablePtr, columnInfo.k, createRowWithPrimaryKey, frame.s(), false);
            Table.nativeSetLong(tablePtr, columnInfo.l, createRowWithPrimaryKey, frame.t(), false);
            Table.nativeSetLong(tablePtr, columnInfo.m, createRowWithPrimaryKey, frame.z(), false);
            Table.nativeSetLong(tablePtr, columnInfo.n, createRowWithPrimaryKey, frame.w(), false);
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Schedule.class)) {
            Schedule scheduleRecord = (Schedule) object;
            OsObjectSchemaInfo schemaInfo = s2_2.j;
            if (scheduleRecord instanceof io.realm.internal.z_2 && !i1_2.q(scheduleRecord)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) scheduleRecord;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Schedule.class);
            long tablePtr = table.X;
            r2_2 columnInfo = (r2_2) schema.e(Schedule.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = scheduleRecord.u();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, scheduleRecord.u()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, scheduleRecord.u());
            map.put(scheduleRecord, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, scheduleRecord.t(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRowWithPrimaryKey, scheduleRecord.v(), false);
            Number firstNumber = scheduleRecord.w();
            if (firstNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, firstNumber.longValue(), false);
            }
            Number secondNumber = scheduleRecord.x();
            if (secondNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondNumber.longValue(), false);
            }
            Number thirdNumber = scheduleRecord.s();
            if (thirdNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.j, createRowWithPrimaryKey, thirdNumber.longValue(), false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.k, createRowWithPrimaryKey, scheduleRecord.y(), false);
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Ellipse.class)) {
            // Ellipse and Tag go to o2_2.I and m2_2.A. Customer's links below call the same two
            // methods, passing the same map.
            return o2_2.I(realm, (Ellipse) object, map);
        }
        if (superclass.equals(Tag.class)) {
            return m2_2.A(realm, (Tag) object, map);
        }
        if (superclass.equals(Customer.class)) {
            Customer customer = (Customer) object;
            OsObjectSchemaInfo schemaInfo = q2_2.r;
            if (customer instanceof io.realm.internal.z_2 && !i1_2.q(customer)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) customer;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Customer.class);
            long tablePtr = table.X;
            p2_2 columnInfo = (p2_2) schema.e(Customer.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = customer.x();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, customer.x()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, customer.x());
            map.put(customer, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, customer.F(), false);
            String firstString = customer.G();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, createRowWithPrimaryKey, firstString, false);
            }
            String secondString = customer.z();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, createRowWithPrimaryKey, secondString, false);
            }
            String thirdString = customer.A();
            if (thirdString != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, createRowWithPrimaryKey, thirdString, false);
            }
            String fourthString = customer.B();
            if (fourthString != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, createRowWithPrimaryKey, fourthString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.k, createRowWithPrimaryKey, customer.s(), false);
            String fifthString = customer.C();
            if (fifthString != null) {
                Table.nativeSetString(tablePtr, columnInfo.l, createRowWithPrimaryKey, fifthString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.m, createRowWithPrimaryKey, customer.t(), false);
            Table.nativeSetLong(tablePtr, columnInfo.n, createRowWithPrimaryKey, customer.w(), false);
            // The primitive columns up to o are always written. The link columns p and q follow,
            // and the remaining columns r and s come after the links.
            Table.nativeSetLong(tablePtr, columnInfo.o, createRowWithPrimaryKey, customer.D(), false);
            // Linked objects are inserted first unless they were already inserted in this pass
            Tag tag = customer.u();
            // A null Tag writes no link, so the column keeps whatever the new row holds.
            if (tag != null) {
                Long cachedKey = (Long) map.get(tag);
                // The cast to Long holds because this method only puts Long row keys into the map.
                // Any other value type placed in the same map would make this line throw
                // ClassCastException.
                Long linkKey = cachedKey == null ? Long.valueOf(m2_2.A(realm, tag, map)) : cachedKey;
                Table.nativeSetLink(tablePtr, columnInfo.p, createRowWithPrimaryKey, linkKey, false);
            }
            Ellipse ellipse = customer.y();
            // Same rule as the Tag link: a null Ellipse is skipped, and a mapped Ellipse reuses
            // its cached key.
            if (ellipse != null) {
                Long cachedKey = (Long) map.get(ellipse);
                Long linkKey = cachedKey == null ? Long.valueOf(o2_2.I(realm, ellipse, map)) : cachedKey;
                Table.nativeSetLink(tablePtr, columnInfo.q, createRowWithPrimaryKey, linkKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.r, createRowWithPrimaryKey, customer.v(), false);
            String sixthString = customer.E();
            if (sixthString != null) {
                Table.nativeSetString(tablePtr, columnInfo.s, createRowWithPrimaryKey, sixthString, false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Article.class)) {
            Article article = (Article) object;
            OsObjectSchemaInfo schemaInfo = k2_2.j;
            if (article instanceof io.realm.internal.z_2 && !i1_2.q(article)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) article;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Article.class);
            long tablePtr = table.X;
            j2_2 columnInfo = (j2_2) schema.e(Article.class);
            long pkColumnKey = columnInfo.e;
            // Integer primary key, handled like Frame's.
            Integer primaryKey = article.u();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, article.u()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, article.u());
            map.put(article, createRowWithPrimaryKey);
            String firstString = article.v();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, createRowWithPrimaryKey, firstString, false);
            }
            String secondString = article.t();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, createRowWithPrimaryKey, secondString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, article.w(), false);
            Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, article.x(), false);
            Table.nativeSetLong(tablePtr, columnInfo.j, createRowWithPrimaryKey, article.y(), false);
            Table.nativeSetLong(tablePtr, columnInfo.k, createRowWithPrimaryKey, article.s(), false);
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Range2.class)) {
            Range2 range = (Range2) object;
            OsObjectSchemaInfo schemaInfo = i2_2.i;
            if (range instanceof io.realm.internal.z_2 && !i1_2.q(range)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) range;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Range2.class);
            long tablePtr = table.X;
            h2_2 columnInfo = (h2_2) schema.e(Range2.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = range.t();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, range.t()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, range.t());
            map.put(range, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, range.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.g, createRowWithPrimaryKey, range.u(), false);
            Number firstNumber = range.v();
            if (firstNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, createRowWithPrimaryKey, firstNumber.longValue(), false);
            }
            Number secondNumber = range.w();
            if (secondNumber != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, secondNumber.longValue(), false);
            }
            String text = range.x();
            if (text != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, createRowWithPrimaryKey, text, false);
            }
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Rectangle.class)) {
            // Rectangle, Profile and Settings2 are delegated the same way as SyncRecord, each
            // getting the same realm and map and returning that call's key directly.
            return e2_2.K(realm, (Rectangle) object, map);
        }
        if (superclass.equals(Profile.class)) {
            return c2_2.O(realm, (Profile) object, map);
        }
        if (superclass.equals(Settings2.class)) {
            return g2_2.V0(realm, (Settings2) object, map);
        }
        if (superclass.equals(Attachment.class)) {
            Attachment attachment = (Attachment) object;
            OsObjectSchemaInfo schemaInfo = a2_2.h;
            if (attachment instanceof io.realm.internal.z_2 && !i1_2.q(attachment)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) attachment;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Attachment.class);
            long tablePtr = table.X;
            z1_2 columnInfo = (z1_2) schema.e(Attachment.class);
            long pkColumnKey = columnInfo.e;
            Long primaryKey = attachment.u();
            if (Table.nativeFindFirstInt(tablePtr, pkColumnKey, attachment.u()) != -1L) {
                Table.G(primaryKey);
                throw null;
            }
            long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, attachment.u());
            map.put(attachment, createRowWithPrimaryKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, createRowWithPrimaryKey, attachment.w(), false);
            String firstString = attachment.v();
            if (firstString != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, createRowWithPrimaryKey, firstString, false);
            }
            String secondString = attachment.t();
            if (secondString != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, createRowWithPrimaryKey, secondString, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.i, createRowWithPrimaryKey, attachment.s(), false);
            // Only the key, two longs and two nullable strings are stored for this class. A null
            // string is skipped like any other.
            return createRowWithPrimaryKey;
        }
        if (superclass.equals(Toggle.class)) {
            Toggle toggle = (Toggle) object;
            OsObjectSchemaInfo schemaInfo = y1_2.e;
            if (toggle instanceof io.realm.internal.z_2 && !i1_2.q(toggle)) {
                io.realm.internal.z_2 proxy = (io.realm.internal.z_2) toggle;
                if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                    return ((io.realm.internal.b0_2) proxy.l().c).L();
                }
            }
            Table table = schema.h(Toggle.class);
            long tablePtr = table.X;
            x1_2 columnInfo = (x1_2) schema.e(Toggle.class);
            // Keyless table: no duplicate check. Both columns are primitives and are always
            // written.
            long createRow = OsObject.createRow(table);
            map.put(toggle, createRow);
            Table.nativeSetLong(tablePtr, columnInfo.e, createRow, toggle.s(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.f, createRow, toggle.t(), false);
            // Only a long and a boolean are stored, so nothing in this branch depends on null
            // checks.
            return createRow;
        }
        if (superclass.equals(Session.class)) {
            // Session and Message2 are delegated as well. Their keys are returned unchanged.
            return u1_2.G(realm, (Session) object, map);
        }
        if (superclass.equals(Message2.class)) {
            return w1_2.b0(realm, (Message2) object, map);
        }
        // Any class not matched above, other than TrackerPlacement, throws the exception built by
        // a0_2.f(superclass). A new model class needs its own branch before this check.
        // TrackerPlacement itself is handled below, outside any if.
        if (!superclass.equals(TrackerPlacement.class)) {
            throw io.realm.internal.a0_2.f(superclass);
        }
        TrackerPlacement trackerPlacement = (TrackerPlacement) object;
        OsObjectSchemaInfo schemaInfo = s1_2.h;
        if (trackerPlacement instanceof io.realm.internal.z_2 && !i1_2.q(trackerPlacement)) {
            io.realm.internal.z_2 proxy = (io.realm.internal.z_2) trackerPlacement;
            if ((e_2) proxy.l().d != null && ((e_2) proxy.l().d).Z.c.equals(realmConfig.c)) {
                return ((io.realm.internal.b0_2) proxy.l().c).L();
            }
        }
        Table table = schema.h(TrackerPlacement.class);
        long tablePtr = table.X;
        r1_2 columnInfo = (r1_2) schema.e(TrackerPlacement.class);
        // Keyless table, like FlagRecord: each call reaching here adds a row.
        long createRow = OsObject.createRow(table);
        map.put(trackerPlacement, createRow);
        Table.nativeSetLong(tablePtr, columnInfo.e, createRow, trackerPlacement.t(), false);
        Table.nativeSetLong(tablePtr, columnInfo.f, createRow, trackerPlacement.u(), false);
        Number firstNumber = trackerPlacement.s();
        if (firstNumber != null) {
            Table.nativeSetLong(tablePtr, columnInfo.g, createRow, firstNumber.longValue(), false);
        }
        Number secondNumber = trackerPlacement.v();
        if (secondNumber != null) {
            Table.nativeSetLong(tablePtr, columnInfo.h, createRow, secondNumber.longValue(), false);
        }
        String text = trackerPlacement.w();
        if (text != null) {
            Table.nativeSetString(tablePtr, columnInfo.i, createRow, text, false);
        }
        // A null Number or string above leaves its column as created, the same rule as in the
        // other branches.
        return createRow;
    }
}
