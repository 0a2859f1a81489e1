package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.DbAppEvent;
import io.realm.DbAppMessage;
import io.realm.DbAppMessageData;
import io.realm.DbAppUpdateMessage;
import io.realm.DbAuthProvider;
import io.realm.DbDalnora;
import io.realm.DbDalnoraData;
import io.realm.DbDalnoraLocation;
import io.realm.DbDalnoraUnusableMessage;
import io.realm.DbColor;
import io.realm.DbDevice;
import io.realm.DbDeviceData;
import io.realm.DbDeviceLocation;
import io.realm.DbEmptyBatteryMessage;
import io.realm.DbFace;
import io.realm.DbFirmwareUpdateMessage;
import io.realm.DbLowBatteryMessage;
import io.realm.DbPrivacySettings;
import io.realm.DbRenewal;
import io.realm.DbSavedLocation;
import io.realm.DbShare;
import io.realm.DbStore;
import io.realm.DbThankYouMessage;
import io.realm.DbUpgradeOldDalnoraMessage;
import io.realm.DbUser;

/**
 * Maps each model class in this module to the column info built from its stored schema. Every
 * branch follows the same pattern: a ColumnInfo sized to its column count, the schema looked up by
 * a literal class name, then one addColumnDetails call per field.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Builds the column info of the given model class from the stored schema.
    // Each branch first reads the proxy's expected schema, which initializes the proxy class.
    @Override
    public final ColumnInfo createColumnInfo(Class realmClass, OsSchemaInfo schemaInfo) {
        // Checked before any equals call. Otherwise realmClass.equals(...) would throw a
        // NullPointerException with no message.
        if (realmClass == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        // Matching uses Class.equals, which is exact identity. A subclass of a listed model
        // matches no branch and reaches the final throw. Each branch tests a different class and
        // returns at once, so the order of the branches does not change the result.
        if (realmClass.equals(DbUser.class)) {
            OsObjectSchemaInfo expectedInfo = DbUserRealmProxy.expectedObjectSchemaInfo;
            // The 6 equals the number of addColumnDetails calls below: id, firstName, showNps,
            // internal, deleted and updateStatus. Adding or removing a column here means changing
            // this number too.
            final DbUserColumnInfo columnInfo = new DbUserColumnInfo(6, true);
            // The schema is looked up by the literal "DbUser", not derived from the class.
            // Renaming the model class leaves this string unchanged, and the two must be kept in
            // step by hand. The same holds for the literal in every other branch.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbUser");
            // Both name arguments are the same string, in this branch and all the others. A field
            // whose column name differs would need the two to diverge.
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstNameIndex = columnInfo.addColumnDetails("firstName", "firstName", objectSchemaInfo);
            columnInfo.showNpsIndex = columnInfo.addColumnDetails("showNps", "showNps", objectSchemaInfo);
            columnInfo.internalIndex = columnInfo.addColumnDetails("internal", "internal", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbUpgradeOldDalnoraMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbUpgradeOldDalnoraMessageRealmProxy.expectedObjectSchemaInfo;
            // Five columns follow. This is two more than DbThankYouMessage, because of id and
            // remindAt.
            final DbUpgradeOldDalnoraMessageColumnInfo columnInfo = new DbUpgradeOldDalnoraMessageColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbUpgradeOldDalnoraMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbThankYouMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbThankYouMessageRealmProxy.expectedObjectSchemaInfo;
            // Only three columns are registered: firstShowAt, isRead and lastNotifiedAt. There is
            // no id column, unlike the other message models such as DbFirmwareUpdateMessage with
            // 5.
            final DbThankYouMessageColumnInfo columnInfo = new DbThankYouMessageColumnInfo(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbThankYouMessage");
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbStore.class)) {
            OsObjectSchemaInfo expectedInfo = DbStoreRealmProxy.expectedObjectSchemaInfo;
            // The 8 matches userID through platformToken below. Note the capital "ID" in "userID".
            // Both the field name and the lookup string must keep that spelling, since it differs
            // from "userId" in other models.
            final DbStoreColumnInfo columnInfo = new DbStoreColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbStore");
            // Spelled "userID" here but "userId" in DbShare, DbDevice, DbDalnora and
            // DbAuthProvider. Each branch must use its own model's spelling exactly.
            columnInfo.userIDIndex = columnInfo.addColumnDetails("userID", "userID", objectSchemaInfo);
            columnInfo.tokenIndex = columnInfo.addColumnDetails("token", "token", objectSchemaInfo);
            columnInfo.emailIndex = columnInfo.addColumnDetails("email", "email", objectSchemaInfo);
            columnInfo.deviceIdIndex = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.clientVersionIndex = columnInfo.addColumnDetails("clientVersion", "clientVersion", objectSchemaInfo);
            columnInfo.providerIdIndex = columnInfo.addColumnDetails("providerId", "providerId", objectSchemaInfo);
            columnInfo.providerTypeIndex = columnInfo.addColumnDetails("providerType", "providerType", objectSchemaInfo);
            columnInfo.platformTokenIndex = columnInfo.addColumnDetails("platformToken", "platformToken", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbShare.class)) {
            OsObjectSchemaInfo expectedInfo = DbShareRealmProxy.expectedObjectSchemaInfo;
            // Nine columns, from id to updateStatus. Keep this count equal to the calls below.
            final DbShareColumnInfo columnInfo = new DbShareColumnInfo(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbShare");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.userIdIndex = columnInfo.addColumnDetails("userId", "userId", objectSchemaInfo);
            columnInfo.inviteeIdIndex = columnInfo.addColumnDetails("inviteeId", "inviteeId", objectSchemaInfo);
            columnInfo.dalnoraIdIndex = columnInfo.addColumnDetails("dalnoraId", "dalnoraId", objectSchemaInfo);
            columnInfo.deviceIdIndex = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.typeIndex = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.statusIndex = columnInfo.addColumnDetails("status", "status", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbSavedLocation.class)) {
            OsObjectSchemaInfo expectedInfo = DbSavedLocationRealmProxy.expectedObjectSchemaInfo;
            // Six columns: id, name, lat, lng, address and radius.
            final DbSavedLocationColumnInfo columnInfo = new DbSavedLocationColumnInfo(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbSavedLocation");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.nameIndex = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.latIndex = columnInfo.addColumnDetails("lat", "lat", objectSchemaInfo);
            columnInfo.lngIndex = columnInfo.addColumnDetails("lng", "lng", objectSchemaInfo);
            columnInfo.addressIndex = columnInfo.addColumnDetails("address", "address", objectSchemaInfo);
            columnInfo.radiusIndex = columnInfo.addColumnDetails("radius", "radius", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbRenewal.class)) {
            OsObjectSchemaInfo expectedInfo = DbRenewalRealmProxy.expectedObjectSchemaInfo;
            // Eight columns, from dalnoraId to isRead. The order differs from the message models,
            // but each branch follows only its own list.
            final DbRenewalColumnInfo columnInfo = new DbRenewalColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbRenewal");
            columnInfo.dalnoraIdIndex = columnInfo.addColumnDetails("dalnoraId", "dalnoraId", objectSchemaInfo);
            columnInfo.eligibleAtIndex = columnInfo.addColumnDetails("eligibleAt", "eligibleAt", objectSchemaInfo);
            columnInfo.renewedAtIndex = columnInfo.addColumnDetails("renewedAt", "renewedAt", objectSchemaInfo);
            columnInfo.replacedAtIndex = columnInfo.addColumnDetails("replacedAt", "replacedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.versionIndex = columnInfo.addColumnDetails("version", "version", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbPrivacySettings.class)) {
            OsObjectSchemaInfo expectedInfo = DbPrivacySettingsRealmProxy.expectedObjectSchemaInfo;
            // Four columns, from alreadyShown to updateStatus. There is no id column in this
            // model.
            final DbPrivacySettingsColumnInfo columnInfo = new DbPrivacySettingsColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbPrivacySettings");
            columnInfo.alreadyShownIndex = columnInfo.addColumnDetails("alreadyShown", "alreadyShown", objectSchemaInfo);
            columnInfo.promotionsIndex = columnInfo.addColumnDetails("promotions", "promotions", objectSchemaInfo);
            columnInfo.analyticsAndDiagnosticsIndex = columnInfo.addColumnDetails("analyticsAndDiagnostics", "analyticsAndDiagnostics", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbLowBatteryMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbLowBatteryMessageRealmProxy.expectedObjectSchemaInfo;
            // Six columns: the five shared message columns plus type.
            final DbLowBatteryMessageColumnInfo columnInfo = new DbLowBatteryMessageColumnInfo(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbLowBatteryMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            columnInfo.typeIndex = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbFirmwareUpdateMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbFirmwareUpdateMessageRealmProxy.expectedObjectSchemaInfo;
            // Five columns, the same set as DbUpgradeOldDalnoraMessage.
            final DbFirmwareUpdateMessageColumnInfo columnInfo = new DbFirmwareUpdateMessageColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbFirmwareUpdateMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbFace.class)) {
            OsObjectSchemaInfo expectedInfo = DbFaceRealmProxy.expectedObjectSchemaInfo;
            // Ten columns, from id down to deleted. Count them again when adding a field, because
            // the list is long enough to miscount.
            final DbFaceColumnInfo columnInfo = new DbFaceColumnInfo(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbFace");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.defaultUserOptionsIndex = columnInfo.addColumnDetails("defaultUserOptions", "defaultUserOptions", objectSchemaInfo);
            columnInfo.defaultNameIndex = columnInfo.addColumnDetails("defaultName", "defaultName", objectSchemaInfo);
            columnInfo.renameDisableIndex = columnInfo.addColumnDetails("renameDisable", "renameDisable", objectSchemaInfo);
            columnInfo.soundDisableIndex = columnInfo.addColumnDetails("soundDisable", "soundDisable", objectSchemaInfo);
            columnInfo.skipSetupIndex = columnInfo.addColumnDetails("skipSetup", "skipSetup", objectSchemaInfo);
            columnInfo.customLogoIndex = columnInfo.addColumnDetails("customLogo", "customLogo", objectSchemaInfo);
            columnInfo.customRingtoneIndex = columnInfo.addColumnDetails("customRingtone", "customRingtone", objectSchemaInfo);
            columnInfo.selfieDisableIndex = columnInfo.addColumnDetails("selfieDisable", "selfieDisable", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbEmptyBatteryMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbEmptyBatteryMessageRealmProxy.expectedObjectSchemaInfo;
            // Seven columns: the five shared message columns plus dismissedAt and type.
            final DbEmptyBatteryMessageColumnInfo columnInfo = new DbEmptyBatteryMessageColumnInfo(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbEmptyBatteryMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            columnInfo.dismissedAtIndex = columnInfo.addColumnDetails("dismissedAt", "dismissedAt", objectSchemaInfo);
            columnInfo.typeIndex = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDeviceLocation.class)) {
            OsObjectSchemaInfo expectedInfo = DbDeviceLocationRealmProxy.expectedObjectSchemaInfo;
            // Seven columns, from deviceId to timestamp. DbDalnoraLocation has the same set plus
            // version, giving 8.
            final DbDeviceLocationColumnInfo columnInfo = new DbDeviceLocationColumnInfo(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDeviceLocation");
            columnInfo.deviceIdIndex = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.latitudeIndex = columnInfo.addColumnDetails("latitude", "latitude", objectSchemaInfo);
            columnInfo.longitudeIndex = columnInfo.addColumnDetails("longitude", "longitude", objectSchemaInfo);
            columnInfo.altitudeIndex = columnInfo.addColumnDetails("altitude", "altitude", objectSchemaInfo);
            columnInfo.horizontalAccuracyIndex = columnInfo.addColumnDetails("horizontalAccuracy", "horizontalAccuracy", objectSchemaInfo);
            columnInfo.verticalAccuracyIndex = columnInfo.addColumnDetails("verticalAccuracy", "verticalAccuracy", objectSchemaInfo);
            columnInfo.timestampIndex = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDeviceData.class)) {
            OsObjectSchemaInfo expectedInfo = DbDeviceDataRealmProxy.expectedObjectSchemaInfo;
            // Three columns: deviceId, name and position.
            final DbDeviceDataColumnInfo columnInfo = new DbDeviceDataColumnInfo(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDeviceData");
            columnInfo.deviceIdIndex = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.nameIndex = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.positionIndex = columnInfo.addColumnDetails("position", "position", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDevice.class)) {
            OsObjectSchemaInfo expectedInfo = DbDeviceRealmProxy.expectedObjectSchemaInfo;
            // The 15 matches id through updateStatus below. This includes data and location, whose
            // column names are the same strings used in the DbDalnora branch.
            final DbDeviceColumnInfo columnInfo = new DbDeviceColumnInfo(15, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDevice");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.userIdIndex = columnInfo.addColumnDetails("userId", "userId", objectSchemaInfo);
            columnInfo.uuidIndex = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.modelIndex = columnInfo.addColumnDetails("model", "model", objectSchemaInfo);
            columnInfo.osIndex = columnInfo.addColumnDetails("os", "os", objectSchemaInfo);
            columnInfo.osVersionIndex = columnInfo.addColumnDetails("osVersion", "osVersion", objectSchemaInfo);
            columnInfo.appVersionIndex = columnInfo.addColumnDetails("appVersion", "appVersion", objectSchemaInfo);
            columnInfo.pushTokenIndex = columnInfo.addColumnDetails("pushToken", "pushToken", objectSchemaInfo);
            columnInfo.batteryLevelIndex = columnInfo.addColumnDetails("batteryLevel", "batteryLevel", objectSchemaInfo);
            columnInfo.hiddenIndex = columnInfo.addColumnDetails("hidden", "hidden", objectSchemaInfo);
            columnInfo.uiThemeIndex = columnInfo.addColumnDetails("uiTheme", "uiTheme", objectSchemaInfo);
            columnInfo.dataIndex = columnInfo.addColumnDetails("data", "data", objectSchemaInfo);
            columnInfo.locationIndex = columnInfo.addColumnDetails("location", "location", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbColor.class)) {
            OsObjectSchemaInfo expectedInfo = DbColorRealmProxy.expectedObjectSchemaInfo;
            // Seven columns, from id to deleted.
            final DbColorColumnInfo columnInfo = new DbColorColumnInfo(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbColor");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.nameIndex = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.friendlyNameIndex = columnInfo.addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            columnInfo.rgbIndex = columnInfo.addColumnDetails("rgb", "rgb", objectSchemaInfo);
            columnInfo.rgbSecondaryIndex = columnInfo.addColumnDetails("rgbSecondary", "rgbSecondary", objectSchemaInfo);
            columnInfo.versionIndex = columnInfo.addColumnDetails("version", "version", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDalnoraUnusableMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbDalnoraUnusableMessageRealmProxy.expectedObjectSchemaInfo;
            // Six columns: the five shared message columns plus unusableState.
            final DbDalnoraUnusableMessageColumnInfo columnInfo = new DbDalnoraUnusableMessageColumnInfo(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDalnoraUnusableMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            columnInfo.unusableStateIndex = columnInfo.addColumnDetails("unusableState", "unusableState", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDalnoraLocation.class)) {
            OsObjectSchemaInfo expectedInfo = DbDalnoraLocationRealmProxy.expectedObjectSchemaInfo;
            // Eight columns. This is the seven of DbDeviceLocation with dalnoraId in place of
            // deviceId, plus version as the second entry.
            final DbDalnoraLocationColumnInfo columnInfo = new DbDalnoraLocationColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDalnoraLocation");
            columnInfo.dalnoraIdIndex = columnInfo.addColumnDetails("dalnoraId", "dalnoraId", objectSchemaInfo);
            columnInfo.versionIndex = columnInfo.addColumnDetails("version", "version", objectSchemaInfo);
            columnInfo.latitudeIndex = columnInfo.addColumnDetails("latitude", "latitude", objectSchemaInfo);
            columnInfo.longitudeIndex = columnInfo.addColumnDetails("longitude", "longitude", objectSchemaInfo);
            columnInfo.altitudeIndex = columnInfo.addColumnDetails("altitude", "altitude", objectSchemaInfo);
            columnInfo.horizontalAccuracyIndex = columnInfo.addColumnDetails("horizontalAccuracy", "horizontalAccuracy", objectSchemaInfo);
            columnInfo.verticalAccuracyIndex = columnInfo.addColumnDetails("verticalAccuracy", "verticalAccuracy", objectSchemaInfo);
            columnInfo.timestampIndex = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDalnoraData.class)) {
            OsObjectSchemaInfo expectedInfo = DbDalnoraDataRealmProxy.expectedObjectSchemaInfo;
            // Ten columns, from dalnoraId to position.
            final DbDalnoraDataColumnInfo columnInfo = new DbDalnoraDataColumnInfo(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDalnoraData");
            columnInfo.dalnoraIdIndex = columnInfo.addColumnDetails("dalnoraId", "dalnoraId", objectSchemaInfo);
            columnInfo.nameIndex = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.optionsIndex = columnInfo.addColumnDetails("options", "options", objectSchemaInfo);
            columnInfo.oorAlertsIndex = columnInfo.addColumnDetails("oorAlerts", "oorAlerts", objectSchemaInfo);
            columnInfo.cydaVexIndex = columnInfo.addColumnDetails("cydaVex", "cydaVex", objectSchemaInfo);
            columnInfo.cydaVexFlashlightIndex = columnInfo.addColumnDetails("cydaVexFlashlight", "cydaVexFlashlight", objectSchemaInfo);
            columnInfo.lostIndex = columnInfo.addColumnDetails("lost", "lost", objectSchemaInfo);
            columnInfo.tagIdIndex = columnInfo.addColumnDetails("tagId", "tagId", objectSchemaInfo);
            columnInfo.versionIndex = columnInfo.addColumnDetails("version", "version", objectSchemaInfo);
            columnInfo.positionIndex = columnInfo.addColumnDetails("position", "position", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbDalnora.class)) {
            OsObjectSchemaInfo expectedInfo = DbDalnoraRealmProxy.expectedObjectSchemaInfo;
            // The 40 is the count of the calls that follow, from id down to updateStatus. This is
            // the largest model here, so a field added to DbDalnora needs this number raised to
            // 41. A field removed needs it lowered to 39.
            final DbDalnoraColumnInfo columnInfo = new DbDalnoraColumnInfo(40, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbDalnora");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.userIdIndex = columnInfo.addColumnDetails("userId", "userId", objectSchemaInfo);
            columnInfo.productIdIndex = columnInfo.addColumnDetails("productId", "productId", objectSchemaInfo);
            columnInfo.colorIdIndex = columnInfo.addColumnDetails("colorId", "colorId", objectSchemaInfo);
            columnInfo.faceIdIndex = columnInfo.addColumnDetails("faceId", "faceId", objectSchemaInfo);
            columnInfo.macIndex = columnInfo.addColumnDetails("mac", "mac", objectSchemaInfo);
            columnInfo.hardwareVersionIndex = columnInfo.addColumnDetails("hardwareVersion", "hardwareVersion", objectSchemaInfo);
            columnInfo.serialNumberIndex = columnInfo.addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            columnInfo.dataIndex = columnInfo.addColumnDetails("data", "data", objectSchemaInfo);
            columnInfo.locationIndex = columnInfo.addColumnDetails("location", "location", objectSchemaInfo);
            columnInfo.renewalIndex = columnInfo.addColumnDetails("renewal", "renewal", objectSchemaInfo);
            columnInfo.firmwareVersionIndex = columnInfo.addColumnDetails("firmwareVersion", "firmwareVersion", objectSchemaInfo);
            columnInfo.fastPairHashedAccountKeyIndex = columnInfo.addColumnDetails("fastPairHashedAccountKey", "fastPairHashedAccountKey", objectSchemaInfo);
            columnInfo.batteryVariantIndex = columnInfo.addColumnDetails("batteryVariant", "batteryVariant", objectSchemaInfo);
            columnInfo.batteryLevelIndex = columnInfo.addColumnDetails("batteryLevel", "batteryLevel", objectSchemaInfo);
            columnInfo.batteryLowResetThresholdIndex = columnInfo.addColumnDetails("batteryLowResetThreshold", "batteryLowResetThreshold", objectSchemaInfo);
            columnInfo.connectedUserIdIndex = columnInfo.addColumnDetails("connectedUserId", "connectedUserId", objectSchemaInfo);
            columnInfo.connectedDeviceIdIndex = columnInfo.addColumnDetails("connectedDeviceId", "connectedDeviceId", objectSchemaInfo);
            columnInfo.bleConnectedIndex = columnInfo.addColumnDetails("bleConnected", "bleConnected", objectSchemaInfo);
            columnInfo.provisionedStateIndex = columnInfo.addColumnDetails("provisionedState", "provisionedState", objectSchemaInfo);
            columnInfo.lastSeenAtIndex = columnInfo.addColumnDetails("lastSeenAt", "lastSeenAt", objectSchemaInfo);
            columnInfo.createdAtIndex = columnInfo.addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            columnInfo.batteryLowIndex = columnInfo.addColumnDetails("batteryLow", "batteryLow", objectSchemaInfo);
            columnInfo.batteryEmptyIndex = columnInfo.addColumnDetails("batteryEmpty", "batteryEmpty", objectSchemaInfo);
            columnInfo.ringtoneIdIndex = columnInfo.addColumnDetails("ringtoneId", "ringtoneId", objectSchemaInfo);
            columnInfo.ringLedIndex = columnInfo.addColumnDetails("ringLed", "ringLed", objectSchemaInfo);
            columnInfo.versionIndex = columnInfo.addColumnDetails("version", "version", objectSchemaInfo);
            columnInfo.secretIndex = columnInfo.addColumnDetails("secret", "secret", objectSchemaInfo);
            columnInfo.deprecatedIndex = columnInfo.addColumnDetails("deprecated", "deprecated", objectSchemaInfo);
            columnInfo.isNetworkEnabledIndex = columnInfo.addColumnDetails("isNetworkEnabled", "isNetworkEnabled", objectSchemaInfo);
            columnInfo.lastSeenValidAtAppStartIndex = columnInfo.addColumnDetails("lastSeenValidAtAppStart", "lastSeenValidAtAppStart", objectSchemaInfo);
            columnInfo.unusableStateIndex = columnInfo.addColumnDetails("unusableState", "unusableState", objectSchemaInfo);
            columnInfo.oorNotifiedIndex = columnInfo.addColumnDetails("oorNotified", "oorNotified", objectSchemaInfo);
            columnInfo.batteryLastMultiReadAtIndex = columnInfo.addColumnDetails("batteryLastMultiReadAt", "batteryLastMultiReadAt", objectSchemaInfo);
            columnInfo.lastNearbyTimespanStartIndex = columnInfo.addColumnDetails("lastNearbyTimespanStart", "lastNearbyTimespanStart", objectSchemaInfo);
            columnInfo.lastNearbyTimespanEndIndex = columnInfo.addColumnDetails("lastNearbyTimespanEnd", "lastNearbyTimespanEnd", objectSchemaInfo);
            columnInfo.wifiStateAtLastSeenIndex = columnInfo.addColumnDetails("wifiStateAtLastSeen", "wifiStateAtLastSeen", objectSchemaInfo);
            columnInfo.localTakeRingtoneIdFromDalnoraIndex = columnInfo.addColumnDetails("localTakeRingtoneIdFromDalnora", "localTakeRingtoneIdFromDalnora", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbAuthProvider.class)) {
            OsObjectSchemaInfo expectedInfo = DbAuthProviderRealmProxy.expectedObjectSchemaInfo;
            // Five columns: id, userId, type, email and deleted.
            final DbAuthProviderColumnInfo columnInfo = new DbAuthProviderColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbAuthProvider");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.userIdIndex = columnInfo.addColumnDetails("userId", "userId", objectSchemaInfo);
            columnInfo.typeIndex = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.emailIndex = columnInfo.addColumnDetails("email", "email", objectSchemaInfo);
            columnInfo.deletedIndex = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbAppUpdateMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbAppUpdateMessageRealmProxy.expectedObjectSchemaInfo;
            // Two columns, the fewest of any model: firstShowAt and isRead.
            final DbAppUpdateMessageColumnInfo columnInfo = new DbAppUpdateMessageColumnInfo(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbAppUpdateMessage");
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbAppMessageData.class)) {
            OsObjectSchemaInfo expectedInfo = DbAppMessageDataRealmProxy.expectedObjectSchemaInfo;
            // Six columns, keyed by appMessageId rather than id.
            final DbAppMessageDataColumnInfo columnInfo = new DbAppMessageDataColumnInfo(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbAppMessageData");
            columnInfo.appMessageIdIndex = columnInfo.addColumnDetails("appMessageId", "appMessageId", objectSchemaInfo);
            columnInfo.clickedAtIndex = columnInfo.addColumnDetails("clickedAt", "clickedAt", objectSchemaInfo);
            columnInfo.dismissedAtIndex = columnInfo.addColumnDetails("dismissedAt", "dismissedAt", objectSchemaInfo);
            columnInfo.remindAtIndex = columnInfo.addColumnDetails("remindAt", "remindAt", objectSchemaInfo);
            columnInfo.firstShowAtIndex = columnInfo.addColumnDetails("firstShowAt", "firstShowAt", objectSchemaInfo);
            columnInfo.updateStatusIndex = columnInfo.addColumnDetails("updateStatus", "updateStatus", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbAppMessage.class)) {
            OsObjectSchemaInfo expectedInfo = DbAppMessageRealmProxy.expectedObjectSchemaInfo;
            // The 17 counts id through data below. Each text field appears with a matching LocKey
            // column, and these pairs make up most of the count.
            final DbAppMessageColumnInfo columnInfo = new DbAppMessageColumnInfo(17, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbAppMessage");
            columnInfo.idIndex = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.titleIndex = columnInfo.addColumnDetails("title", "title", objectSchemaInfo);
            columnInfo.titleLocKeyIndex = columnInfo.addColumnDetails("titleLocKey", "titleLocKey", objectSchemaInfo);
            columnInfo.bodyIndex = columnInfo.addColumnDetails("body", "body", objectSchemaInfo);
            columnInfo.bodyLocKeyIndex = columnInfo.addColumnDetails("bodyLocKey", "bodyLocKey", objectSchemaInfo);
            columnInfo.bodyImageIndex = columnInfo.addColumnDetails("bodyImage", "bodyImage", objectSchemaInfo);
            columnInfo.buttonLabelIndex = columnInfo.addColumnDetails("buttonLabel", "buttonLabel", objectSchemaInfo);
            columnInfo.buttonLabelLocKeyIndex = columnInfo.addColumnDetails("buttonLabelLocKey", "buttonLabelLocKey", objectSchemaInfo);
            columnInfo.buttonLinkIndex = columnInfo.addColumnDetails("buttonLink", "buttonLink", objectSchemaInfo);
            columnInfo.notificationShowIndex = columnInfo.addColumnDetails("notificationShow", "notificationShow", objectSchemaInfo);
            columnInfo.notificationTitleIndex = columnInfo.addColumnDetails("notificationTitle", "notificationTitle", objectSchemaInfo);
            columnInfo.notificationTitleLocKeyIndex = columnInfo.addColumnDetails("notificationTitleLocKey", "notificationTitleLocKey", objectSchemaInfo);
            columnInfo.notificationBodyIndex = columnInfo.addColumnDetails("notificationBody", "notificationBody", objectSchemaInfo);
            columnInfo.notificationBodyLocKeyIndex = columnInfo.addColumnDetails("notificationBodyLocKey", "notificationBodyLocKey", objectSchemaInfo);
            columnInfo.lastNotifiedAtIndex = columnInfo.addColumnDetails("lastNotifiedAt", "lastNotifiedAt", objectSchemaInfo);
            columnInfo.isReadIndex = columnInfo.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            columnInfo.dataIndex = columnInfo.addColumnDetails("data", "data", objectSchemaInfo);
            return columnInfo;
        } else if (realmClass.equals(DbAppEvent.class)) {
            OsObjectSchemaInfo expectedInfo = DbAppEventRealmProxy.expectedObjectSchemaInfo;
            // Five columns, from eventId to valueInt and valueString. This model has no plain id
            // column.
            final DbAppEventColumnInfo columnInfo = new DbAppEventColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbAppEvent");
            columnInfo.eventIdIndex = columnInfo.addColumnDetails("eventId", "eventId", objectSchemaInfo);
            columnInfo.timestampIndex = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.dalnoraIdIndex = columnInfo.addColumnDetails("dalnoraId", "dalnoraId", objectSchemaInfo);
            columnInfo.valueIntIndex = columnInfo.addColumnDetails("valueInt", "valueInt", objectSchemaInfo);
            columnInfo.valueStringIndex = columnInfo.addColumnDetails("valueString", "valueString", objectSchemaInfo);
            return columnInfo;
        } else {
            // Reached for any class not listed above. This includes subclasses of listed models,
            // because matching is by exact class.
            throw RealmProxyMediator.getMissingProxyClassException(realmClass);
        }
    }

}
