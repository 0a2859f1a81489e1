package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.HashMap;
import java.util.List;
import model.AppEvent;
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
import app.model.UploadJob;

/**
 * Each of the three class chains in this mediator lists the same 24 model classes. A model added
 * to one chain but not the others reaches the missing-proxy exception in the chain that lacks it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Branches compare with Class.equals, which is exact identity. A subclass of a listed model
     * matches no branch and throws, and branch order has no effect. A null argument fails with a
     * NullPointerException on the first equals call, since this chain has no explicit null check.
     */
    @Override
    public final boolean n(Class clazz) {
        if (clazz.equals(DeviceShareRecord.class)) {
            return false;
        } else if (clazz.equals(RealmUpgradeMessage.class)) {
            return false;
        } else if (clazz.equals(FlagRecord.class)) {
            return false;
        } else if (clazz.equals(ContentEntry.class)) {
            return false;
        } else if (clazz.equals(UploadJob.class)) {
            return false;
        } else if (clazz.equals(PlaceRecord.class)) {
            return false;
        } else if (clazz.equals(SyncRecord.class)) {
            return false;
        } else if (clazz.equals(Options.class)) {
            return false;
        } else if (clazz.equals(Cursor2.class)) {
            return false;
        } else if (clazz.equals(Bounds.class)) {
            return false;
        } else if (clazz.equals(Frame.class)) {
            return false;
        } else if (clazz.equals(Schedule.class)) {
            return false;
        } else if (clazz.equals(Ellipse.class)) {
            return false;
        } else if (clazz.equals(Tag.class)) {
            return false;
        } else if (clazz.equals(Customer.class)) {
            return false;
        } else if (clazz.equals(Article.class)) {
            return false;
        } else if (clazz.equals(Range2.class)) {
            return false;
        } else if (clazz.equals(Rectangle.class)) {
            return false;
        } else if (clazz.equals(Profile.class)) {
            return false;
        } else if (clazz.equals(Settings2.class)) {
            return false;
        } else if (clazz.equals(Attachment.class)) {
            return false;
        } else if (clazz.equals(Toggle.class)) {
            return false;
        } else if (clazz.equals(Session.class)) {
            return false;
        } else if (clazz.equals(Message2.class)) {
            return false;
        } else if (clazz.equals(AppEvent.class)) {
            return false;
        } else {
            // Only classes listed above get an answer; any other non-null class is reported as
            // having no proxy.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public final RealmModel o(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        // The shared object context is filled before the proxy is built and cleared in the finally
        // block. Every exit, including the throws for a null or unknown class, therefore leaves no
        // row or column info behind for the next call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This null check sits inside the try so that the context set just above is still
            // cleared when it throws.
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            } else if (clazz.equals(DeviceShareRecord.class)) {
                // The cast checks that the new proxy is an instance of the requested class. If a
                // branch paired a class with the wrong proxy, this would throw a
                // ClassCastException, and the finally block would still clear the context.
                return (RealmModel) clazz.cast(new DeviceShareRecordRealmProxy());
            } else if (clazz.equals(RealmUpgradeMessage.class)) {
                return (RealmModel) clazz.cast(new RealmUpgradeMessageRealmProxy());
            } else if (clazz.equals(FlagRecord.class)) {
                return (RealmModel) clazz.cast(new FlagRecordRealmProxy());
            } else if (clazz.equals(ContentEntry.class)) {
                return (RealmModel) clazz.cast(new ContentEntryRealmProxy());
            } else if (clazz.equals(UploadJob.class)) {
                return (RealmModel) clazz.cast(new UploadJobRealmProxy());
            } else if (clazz.equals(PlaceRecord.class)) {
                return (RealmModel) clazz.cast(new PlaceRecordRealmProxy());
            } else if (clazz.equals(SyncRecord.class)) {
                return (RealmModel) clazz.cast(new SyncRecordRealmProxy());
            } else if (clazz.equals(Options.class)) {
                return (RealmModel) clazz.cast(new OptionsRealmProxy());
            } else if (clazz.equals(Cursor2.class)) {
                return (RealmModel) clazz.cast(new Cursor2RealmProxy());
            } else if (clazz.equals(Bounds.class)) {
                return (RealmModel) clazz.cast(new BoundsRealmProxy());
            } else if (clazz.equals(Frame.class)) {
                return (RealmModel) clazz.cast(new FrameRealmProxy());
            } else if (clazz.equals(Schedule.class)) {
                return (RealmModel) clazz.cast(new ScheduleRealmProxy());
            } else if (clazz.equals(Ellipse.class)) {
                return (RealmModel) clazz.cast(new EllipseRealmProxy());
            } else if (clazz.equals(Tag.class)) {
                return (RealmModel) clazz.cast(new TagRealmProxy());
            } else if (clazz.equals(Customer.class)) {
                return (RealmModel) clazz.cast(new CustomerRealmProxy());
            } else if (clazz.equals(Article.class)) {
                return (RealmModel) clazz.cast(new ArticleRealmProxy());
            } else if (clazz.equals(Range2.class)) {
                return (RealmModel) clazz.cast(new Range2RealmProxy());
            } else if (clazz.equals(Rectangle.class)) {
                return (RealmModel) clazz.cast(new RectangleRealmProxy());
            } else if (clazz.equals(Profile.class)) {
                return (RealmModel) clazz.cast(new ProfileRealmProxy());
            } else if (clazz.equals(Settings2.class)) {
                return (RealmModel) clazz.cast(new Settings2RealmProxy());
            } else if (clazz.equals(Attachment.class)) {
                return (RealmModel) clazz.cast(new AttachmentRealmProxy());
            } else if (clazz.equals(Toggle.class)) {
                return (RealmModel) clazz.cast(new ToggleRealmProxy());
            } else if (clazz.equals(Session.class)) {
                return (RealmModel) clazz.cast(new SessionRealmProxy());
            } else if (clazz.equals(Message2.class)) {
                return (RealmModel) clazz.cast(new Message2RealmProxy());
            } else if (clazz.equals(AppEvent.class)) {
                return (RealmModel) clazz.cast(new AppEventRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // This also runs when the cast or a lookup throws, so the context never outlives one
            // call.
            objectContext.clear();
        }
    }

    @Override
    public final boolean p() {
        // The result is constant and does not depend on which model classes are listed.
        return true;
    }

    // No model class here is embedded, so each known one is rejected by its class name.
    @Override
    public final void q(Realm realm, RealmModel object, RealmModel newObject, HashMap cache) {
        // The argument is expected to be a generated proxy, whose superclass is the model class. A
        // plain model instance yields its own parent class instead, matches no branch and ends in
        // the missing-proxy exception.
        Class clazz = newObject.getClass().getSuperclass();
        // Every branch throws, so this method never returns normally. The name passed to each
        // exception differs from the Java class name checked and is reported as given, so it must
        // stay paired with its own class.
        if (clazz.equals(DeviceShareRecord.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbUser");
        } else if (clazz.equals(RealmUpgradeMessage.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbUpgradeOldDalnoraMessage");
        } else if (clazz.equals(FlagRecord.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbThankYouMessage");
        } else if (clazz.equals(ContentEntry.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbStore");
        } else if (clazz.equals(UploadJob.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbShare");
        } else if (clazz.equals(PlaceRecord.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbSavedLocation");
        } else if (clazz.equals(SyncRecord.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbRenewal");
        } else if (clazz.equals(Options.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbPrivacySettings");
        } else if (clazz.equals(Cursor2.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbLowBatteryMessage");
        } else if (clazz.equals(Bounds.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbFirmwareUpdateMessage");
        } else if (clazz.equals(Frame.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbFace");
        } else if (clazz.equals(Schedule.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbEmptyBatteryMessage");
        } else if (clazz.equals(Ellipse.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDeviceLocation");
        } else if (clazz.equals(Tag.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDeviceData");
        } else if (clazz.equals(Customer.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDevice");
        } else if (clazz.equals(Article.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbColor");
        } else if (clazz.equals(Range2.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDalnoraUnusableMessage");
        } else if (clazz.equals(Rectangle.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDalnoraLocation");
        } else if (clazz.equals(Profile.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDalnoraData");
        } else if (clazz.equals(Settings2.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbDalnora");
        } else if (clazz.equals(Attachment.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbAuthProvider");
        } else if (clazz.equals(Toggle.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbAppUpdateMessage");
        } else if (clazz.equals(Session.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbAppMessageData");
        } else if (clazz.equals(Message2.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbAppMessage");
        } else if (clazz.equals(AppEvent.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("net.dalnora.model.db.DbAppEvent");
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
