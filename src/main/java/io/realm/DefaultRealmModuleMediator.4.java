package io.realm;

import app.image.options.HashMixer;
import model.AppEventRecord;
import app.model.Message2;
import app.model.Session;
import app.model.Toggle;
import app.model.Attachment;
import app.model.Settings2;
import app.model.Profile;
import app.model.Rectangle;
import app.model.Range2;
import app.model.Article;
import app.model.Customer;
import app.model.Tag;
import app.model.Ellipse;
import app.model.Schedule;
import app.model.Frame;
import app.model.Bounds;
import app.model.Cursor2;
import app.model.Options;
import app.model.SyncRecord;
import app.model.PlaceRecord;
import app.model.UploadJob;
import app.model.ContentEntry;
import app.model.FlagRecord;
import app.model.DeviceShareRecord;
import app.model.RealmUpgradeMessage;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Set;

/**
 * Mediator for the default module. It maps the 25 model classes to and from their stored schema
 * names, gives their expected schema info, and reports which of them have a primary key.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    public static final Set MODEL_CLASSES;

    /**
     * Resolves a stored schema name to its model class. The stored names differ from the Java
     * class names, so each pair here must mirror getSimpleClassNameImpl exactly, or objects
     * written under one name cannot be read back.
     */
    @Override
    public final Class getClazzImpl(String className) {
        // Both null and "" count as no class given and raise the same NullPointerException.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        if (className.equals("DbUser")) {
            return DeviceShareRecord.class;
        }
        if (className.equals("DbUpgradeOldDalnoraMessage")) {
            return RealmUpgradeMessage.class;
        }
        if (className.equals("DbThankYouMessage")) {
            return FlagRecord.class;
        }
        if (className.equals("DbStore")) {
            return ContentEntry.class;
        }
        if (className.equals("DbShare")) {
            return UploadJob.class;
        }
        if (className.equals("DbSavedLocation")) {
            return PlaceRecord.class;
        }
        if (className.equals("DbRenewal")) {
            return SyncRecord.class;
        }
        if (className.equals("DbPrivacySettings")) {
            return Options.class;
        }
        if (className.equals("DbLowBatteryMessage")) {
            return Cursor2.class;
        }
        if (className.equals("DbFirmwareUpdateMessage")) {
            return Bounds.class;
        }
        if (className.equals("DbFace")) {
            return Frame.class;
        }
        if (className.equals("DbEmptyBatteryMessage")) {
            return Schedule.class;
        }
        if (className.equals("DbDeviceLocation")) {
            return Ellipse.class;
        }
        if (className.equals("DbDeviceData")) {
            return Tag.class;
        }
        if (className.equals("DbDevice")) {
            return Customer.class;
        }
        if (className.equals("DbColor")) {
            return Article.class;
        }
        if (className.equals("DbDalnoraUnusableMessage")) {
            return Range2.class;
        }
        if (className.equals("DbDalnoraLocation")) {
            return Rectangle.class;
        }
        if (className.equals("DbDalnoraData")) {
            return Profile.class;
        }
        if (className.equals("DbDalnora")) {
            return Settings2.class;
        }
        if (className.equals("DbAuthProvider")) {
            return Attachment.class;
        }
        if (className.equals("DbAppUpdateMessage")) {
            return Toggle.class;
        }
        if (className.equals("DbAppMessageData")) {
            return Session.class;
        }
        if (className.equals("DbAppMessage")) {
            return Message2.class;
        }
        if (className.equals("DbAppEvent")) {
            return AppEventRecord.class;
        }
        // Reached for any name not listed above, including a name that differs only in case, since
        // equals compares exactly.
        throw new RealmException(HashMixer.concat("'", className, "' is not part of the schema for this Realm."));
    }

    /**
     * Builds a new map on every call, keyed by model class, with each schema info taken from its
     * generated schema holder. The capacity of 25 is the number of model classes put below. Each
     * class here must also appear in getClazzImpl and getSimpleClassNameImpl.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        HashMap map = new HashMap<>(25);
        map.put(DeviceShareRecord.class, DbUserSchema.objectSchemaInfo);
        map.put(RealmUpgradeMessage.class, DbUpgradeOldTrackerMessageSchema.objectSchemaInfo);
        map.put(FlagRecord.class, DbThankYouMessageSchema.objectSchemaInfo);
        map.put(ContentEntry.class, DbStoreSchema.objectSchemaInfo);
        map.put(UploadJob.class, DbShareSchema.objectSchemaInfo);
        map.put(PlaceRecord.class, DbSavedLocationSchema.objectSchemaInfo);
        map.put(SyncRecord.class, DbRenewalSchema.objectSchemaInfo);
        map.put(Options.class, DbPrivacySettingsSchema.objectSchemaInfo);
        map.put(Cursor2.class, DbLowBatteryMessageSchema.objectSchemaInfo);
        map.put(Bounds.class, DbFirmwareUpdateMessageSchema.objectSchemaInfo);
        map.put(Frame.class, DbFaceSchema.objectSchemaInfo);
        map.put(Schedule.class, DbEmptyBatteryMessageSchema.objectSchemaInfo);
        map.put(Ellipse.class, DbDeviceLocationSchema.objectSchemaInfo);
        map.put(Tag.class, DbDeviceDataSchema.objectSchemaInfo);
        map.put(Customer.class, DbDeviceSchema.objectSchemaInfo);
        map.put(Article.class, DbColorSchema.objectSchemaInfo);
        map.put(Range2.class, DbTrackerUnusableMessageSchema.objectSchemaInfo);
        map.put(Rectangle.class, DbTrackerLocationSchema.objectSchemaInfo);
        map.put(Profile.class, DbTrackerDataSchema.objectSchemaInfo);
        map.put(Settings2.class, DbTrackerSchema.objectSchemaInfo);
        map.put(Attachment.class, DbAuthProviderSchema.objectSchemaInfo);
        map.put(Toggle.class, DbAppUpdateMessageSchema.objectSchemaInfo);
        map.put(Session.class, DbAppMessageDataSchema.objectSchemaInfo);
        map.put(Message2.class, DbAppMessageSchema.objectSchemaInfo);
        map.put(AppEventRecord.class, DbAppEventSchema.objectSchemaInfo);
        return map;
    }

    /**
     * Returns the shared MODEL_CLASSES set itself, not a copy, so every caller sees the same
     * instance.
     */
    @Override
    public final Set getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Inverse of getClazzImpl. The comparison uses equals, so only the exact model class matches
     * and any other class falls through to the missing-proxy exception. A null argument throws
     * NullPointerException at the first check.
     */
    @Override
    public final String getSimpleClassNameImpl(Class clazz) {
        if (clazz.equals(DeviceShareRecord.class)) {
            return "DbUser";
        }
        if (clazz.equals(RealmUpgradeMessage.class)) {
            return "DbUpgradeOldDalnoraMessage";
        }
        if (clazz.equals(FlagRecord.class)) {
            return "DbThankYouMessage";
        }
        if (clazz.equals(ContentEntry.class)) {
            return "DbStore";
        }
        if (clazz.equals(UploadJob.class)) {
            return "DbShare";
        }
        if (clazz.equals(PlaceRecord.class)) {
            return "DbSavedLocation";
        }
        if (clazz.equals(SyncRecord.class)) {
            return "DbRenewal";
        }
        if (clazz.equals(Options.class)) {
            return "DbPrivacySettings";
        }
        if (clazz.equals(Cursor2.class)) {
            return "DbLowBatteryMessage";
        }
        if (clazz.equals(Bounds.class)) {
            return "DbFirmwareUpdateMessage";
        }
        if (clazz.equals(Frame.class)) {
            return "DbFace";
        }
        if (clazz.equals(Schedule.class)) {
            return "DbEmptyBatteryMessage";
        }
        if (clazz.equals(Ellipse.class)) {
            return "DbDeviceLocation";
        }
        if (clazz.equals(Tag.class)) {
            return "DbDeviceData";
        }
        if (clazz.equals(Customer.class)) {
            return "DbDevice";
        }
        if (clazz.equals(Article.class)) {
            return "DbColor";
        }
        if (clazz.equals(Range2.class)) {
            return "DbDalnoraUnusableMessage";
        }
        if (clazz.equals(Rectangle.class)) {
            return "DbDalnoraLocation";
        }
        if (clazz.equals(Profile.class)) {
            return "DbDalnoraData";
        }
        if (clazz.equals(Settings2.class)) {
            return "DbDalnora";
        }
        if (clazz.equals(Attachment.class)) {
            return "DbAuthProvider";
        }
        if (clazz.equals(Toggle.class)) {
            return "DbAppUpdateMessage";
        }
        if (clazz.equals(Session.class)) {
            return "DbAppMessageData";
        }
        if (clazz.equals(Message2.class)) {
            return "DbAppMessage";
        }
        if (clazz.equals(AppEventRecord.class)) {
            return "DbAppEvent";
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    // Model classes that declare a primary key.
    @Override
    public final boolean hasPrimaryKeyImpl(Class clazz) {
        // Matches by isAssignableFrom, so a subclass of a listed model also counts as keyed,
        // unlike the exact equals checks in getSimpleClassNameImpl. FlagRecord, ContentEntry,
        // Options, Toggle and AppEventRecord are left out, so this returns false for them and for
        // any class outside the schema rather than throwing.
        return DeviceShareRecord.class.isAssignableFrom(clazz)
                || RealmUpgradeMessage.class.isAssignableFrom(clazz)
                || UploadJob.class.isAssignableFrom(clazz)
                || PlaceRecord.class.isAssignableFrom(clazz)
                || SyncRecord.class.isAssignableFrom(clazz)
                || Cursor2.class.isAssignableFrom(clazz)
                || Bounds.class.isAssignableFrom(clazz)
                || Frame.class.isAssignableFrom(clazz)
                || Schedule.class.isAssignableFrom(clazz)
                || Ellipse.class.isAssignableFrom(clazz)
                || Tag.class.isAssignableFrom(clazz)
                || Customer.class.isAssignableFrom(clazz)
                || Article.class.isAssignableFrom(clazz)
                || Range2.class.isAssignableFrom(clazz)
                || Rectangle.class.isAssignableFrom(clazz)
                || Profile.class.isAssignableFrom(clazz)
                || Settings2.class.isAssignableFrom(clazz)
                || Attachment.class.isAssignableFrom(clazz)
                || Session.class.isAssignableFrom(clazz)
                || Message2.class.isAssignableFrom(clazz);
    }
}
