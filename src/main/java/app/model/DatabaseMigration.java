/*
 * Upgrades a stored Realm database's schema, step by step, from the version it was written with,
 * as the RealmMigration that Realm calls. The interface method casts the realm and passes it to
 * the typed migrate. That method takes the schema object once and walks a chain of 81 blocks, one
 * for each old version from 0 to 80. Each block runs only when the running version equals its
 * constant, and every block but the last then adds one, so one call replays every later block in
 * order: a database at version 37 runs blocks 37 through 80. Later blocks use the class and field
 * names that earlier blocks produce, so the blocks must keep their order. Only the step from
 * version 40 reads the Android context.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArraySet;

import io.realm.RealmQuery;
import io.realm.m_2;
import io.realm.u_2;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The only state is the context, and equals and hashCode ignore it, so all instances behave as
 * interchangeable.
 */
public final class DatabaseMigration implements io.realm.RealmMigration {
    /**
     * Read only by the block for version 40, to open the battery_low_notification preferences; the
     * constructor sets it once.
     */
    public final Context context;

    /**
     * Each constant equals the number in its name and marks the schema version that one block
     * upgrades from. They are listed in text order (0, 1, 10, 11 and so on), not numeric order,
     * but the blocks below test them in numeric order.
     */
    private static final int V_0 = 0;
    private static final int V_1 = 1;
    private static final int V_10 = 10;
    private static final int V_11 = 11;
    private static final int V_12 = 12;
    private static final int V_13 = 13;
    private static final int V_14 = 14;
    private static final int V_15 = 15;
    private static final int V_16 = 16;
    private static final int V_17 = 17;
    private static final int V_18 = 18;
    private static final int V_19 = 19;
    private static final int V_2 = 2;
    private static final int V_20 = 20;
    private static final int V_21 = 21;
    private static final int V_22 = 22;
    private static final int V_23 = 23;
    private static final int V_24 = 24;
    private static final int V_25 = 25;
    private static final int V_26 = 26;
    private static final int V_27 = 27;
    private static final int V_28 = 28;
    private static final int V_29 = 29;
    private static final int V_3 = 3;
    private static final int V_30 = 30;
    private static final int V_31 = 31;
    private static final int V_32 = 32;
    private static final int V_33 = 33;
    private static final int V_34 = 34;
    private static final int V_35 = 35;
    private static final int V_36 = 36;
    private static final int V_37 = 37;
    private static final int V_38 = 38;
    private static final int V_39 = 39;
    private static final int V_4 = 4;
    private static final int V_40 = 40;
    private static final int V_41 = 41;
    private static final int V_42 = 42;
    private static final int V_43 = 43;
    private static final int V_44 = 44;
    private static final int V_45 = 45;
    private static final int V_46 = 46;
    private static final int V_47 = 47;
    private static final int V_48 = 48;
    private static final int V_49 = 49;
    private static final int V_5 = 5;
    private static final int V_50 = 50;
    private static final int V_51 = 51;
    private static final int V_52 = 52;
    private static final int V_53 = 53;
    private static final int V_54 = 54;
    private static final int V_55 = 55;
    private static final int V_56 = 56;
    private static final int V_57 = 57;
    private static final int V_58 = 58;
    private static final int V_59 = 59;
    private static final int V_6 = 6;
    private static final int V_60 = 60;
    private static final int V_61 = 61;
    private static final int V_62 = 62;
    private static final int V_63 = 63;
    private static final int V_64 = 64;
    private static final int V_65 = 65;
    private static final int V_66 = 66;
    private static final int V_67 = 67;
    private static final int V_68 = 68;
    private static final int V_69 = 69;
    private static final int V_7 = 7;
    private static final int V_70 = 70;
    private static final int V_71 = 71;
    private static final int V_72 = 72;
    private static final int V_73 = 73;
    private static final int V_74 = 74;
    private static final int V_75 = 75;
    private static final int V_76 = 76;
    private static final int V_77 = 77;
    private static final int V_78 = 78;
    private static final int V_79 = 79;
    private static final int V_8 = 8;
    private static final int V_80 = 80;
    private static final int V_9 = 9;

    /**
     * The context is stored without a null check, so a null context only fails, with a
     * NullPointerException, when the block for version 40 runs.
     */
    public DatabaseMigration(Context context) {
        this.context = context;
    }

    /**
     * Realm calls this entry point. It passes the same realm on, cast to m_2, so a realm of
     * another runtime type fails here with a ClassCastException before any step runs.
     */
    @Override
    public final void migrate(io.realm.DynamicRealm realm, long oldVersion, long newVersion) {
        migrate((m_2) realm, oldVersion, newVersion);
    }

    /**
     * newVersion is used only in the log line. The walk always ends at version 80 whatever target
     * is passed, so a call from 40 to 50 still runs every block through 80. If oldVersion is
     * negative or above 80, no block matches, nothing changes and no error is raised.
     */
    public final void migrate(m_2 realm, long oldVersion, long newVersion) {
        // A line tagged DbMigration, holding both versions, is written only when they differ; the
        // steps below run either way.
        if (oldVersion != newVersion) {
            logging.AppLog.logInfo("DbMigration", io.realm.internal.s.p(oldVersion, "Migrate: ", " -> ").append(newVersion).toString());
        }

        // One schema object is fetched here and shared by every block, so a change made by one
        // block is seen by all the blocks after it in the same call.
        u_2 schema = realm.x();

        // Each block has this shape: it tests the running version, makes its schema calls, then
        // adds one so that the next test can match.
        if (oldVersion == V_0) {
            schema.d("DbDevice").a("hidden", Integer.TYPE).a("position", Integer.TYPE);
            schema.d("DbDevice").a("user_id", Long.TYPE);
            schema.d("DbDeviceData").a("options", Integer.TYPE);
            // The increment is what lets the block for version 1 run in this same call; without
            // it, a version-0 database would stop after this block.
            ++oldVersion;
        }

        if (oldVersion == V_1) {
            // DbDalnora gains ble_connected here. Its secret field, named in the k call, is
            // reworked again by the next block.
            schema.d("DbDalnora").a("ble_connected", Long.TYPE).k("secret", true);
            schema.d("DbCommunitySearchResult").k("firstSeen", true);
            schema.d("DbFace").k("custom_logo_bytes", true);
            schema.d("DbDevice").a("app_version", Long.TYPE);
            ++oldVersion;
        }

        // The four calls on DbDalnora must stay in this order: secret_tmp is named, transformer 13
        // runs, then secret is named, and only then is secret_tmp paired with the name secret.
        if (oldVersion == V_2) {
            schema.d("DbDalnora")
                .a("secret_tmp", String.class).m(new com.google.firebase.messaging.i_2(13)).h("secret").j("secret_tmp", "secret");
            ++oldVersion;
        }

        if (oldVersion == V_3) {
            // A counter that starts at 0 and exists only in this block is shared with dispatcher
            // task 10, so whatever it counts begins again at 0 on every run of this migration.
            var defaultIds = new AtomicInteger(0);
            // DbQuietZone takes several fields here, and latitude and longitude are paired with
            // the short names lat and lng. The transform runs after type is named and before id is
            // passed to b. Block 31 later gives this class the name DbSavedLocation.
            schema.d("DbQuietZone")
                .a("id", Long.TYPE)
                .a("updateStatus", String.class).k("updateStatus", false)
                .a("quiet", Integer.TYPE)
                .a("deleted", Integer.TYPE)
                .j("latitude", "lat").j("longitude", "lng").a("alt", Double.TYPE).a("h_acc", Integer.TYPE).a("v_acc", Integer.TYPE).a("timestamp", Long.TYPE)
                .a("address", String.class).k("address", false)
                .a("address2", String.class).k("address2", false)
                .h("type").m(new app.dispatch.TaskDispatcher(defaultIds, 10)).b("id");
            ++oldVersion;
        }

        if (oldVersion == V_4) {
            schema.d("DbDalnoraData").a("tag_id", Integer.TYPE);
            ++oldVersion;
        }

        // DbAppEvent is set up only when schema.b returns false for that name, so a schema that
        // already holds the class goes on to the DbFace step without a second creation.
        if (oldVersion == V_5) {
            if (!schema.b("DbAppEvent")) {
                schema.c("DbAppEvent")
                    .a("dalnora_id", Long.TYPE)
                    .a("event_id", Integer.TYPE)
                    .a("timestamp", Long.TYPE);
            }
            schema.d("DbFace")
                .a("custom_ringtone", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_6) {
            // DbCommunitySearchResult, which block 1 touched, is passed to schema.i here, after
            // the community_search field of DbUser is named.
            schema.d("DbUser").h("community_search");
            schema.i("DbCommunitySearchResult");
            ++oldVersion;
        }

        // Order inside this block matters: DbMessageData is set up first because the DbMessage
        // chain ends by naming it for its data field.
        if (oldVersion == V_7) {
            schema.c("DbMessageData")
                .a("app_message_id", Long.TYPE, 2)
                .a("clicked_at", Long.class)
                .a("dismissed_at", Long.class)
                .a("remind_at", Long.class)
                .a("updateStatus", String.class, 3);
            schema.c("DbMessage")
                .a("id", Long.TYPE, 2)
                .a("title", String.class)
                .a("title_loc_key", String.class)
                .a("body", String.class)
                .a("body_loc_key", String.class)
                .a("body_image", String.class)
                .a("button_label", String.class)
                .a("button_label_loc_key", String.class)
                .a("button_link", String.class)
                .a("notification_show", Integer.TYPE)
                .a("notificationAlreadyShown", Integer.TYPE)
                .a("notification_title", String.class)
                .a("notification_title_loc_key", String.class)
                .a("notification_body", String.class)
                .a("notification_body_loc_key", String.class)
                .d("data", schema.d("DbMessageData"));
            // Created before the DbDalnora step on the next statement, which names DbRenewal.
            schema.c("DbRenewal")
                .a("dalnora_id", Long.TYPE, 2)
                .a("eligible_at", Long.class)
                .a("renewed_at", Long.class)
                .a("replaced_at", Long.class)
                .a("replaced_with", Long.class)
                .a("remindAt", Long.class)
                .a("notificationShown", Integer.TYPE);
            schema.d("DbDalnora").d("renewal", schema.d("DbRenewal"));
            ++oldVersion;
        }

        // Blocks 8 to 10 each add one field to DbDalnora. Block 61 later names vendor_id again,
        // and block 77 pairs ringtone_id with ringtoneId.
        if (oldVersion == V_8) {
            schema.d("DbDalnora").a("vendor_id", Long.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_9) {
            schema.d("DbDalnora").a("found_state_seen_by_user", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_10) {
            schema.d("DbDalnora").a("ringtone_id", Long.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_11) {
            schema.d("DbStore").h("pushToken");
            ++oldVersion;
        }

        if (oldVersion == V_12) {
            // found_state_seen_by_user, added in block 9, is named here before show_found_by is
            // added. Block 32 names show_found_by again.
            schema.d("DbDalnora")
                .h("found_state_seen_by_user")
                .a("show_found_by", String.class);
            ++oldVersion;
        }

        // DbPrivacySettings is set up with three flags and an updateStatus string. Blocks 47 and
        // 75 later name location_history and add analyticsAndDiagnostics.
        if (oldVersion == V_13) {
            schema.c("DbPrivacySettings")
                .a("already_shown", Boolean.TYPE)
                .a("promotions", Boolean.TYPE)
                .a("location_history", Boolean.TYPE)
                .a("updateStatus", String.class)
                .l("updateStatus", true);
            ++oldVersion;
        }

        if (oldVersion == V_14) {
            schema.d("DbDalnora").a("battery_level_last_read", Long.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_15) {
            schema.d("DbDeviceData").h("options");
            ++oldVersion;
        }

        // The four label classes are set up with DbLabel last, since DbLabel's files, partner and
        // partner_face fields name the other three. Block 29 passes all four to schema.i.
        if (oldVersion == V_16) {
            schema.c("DbLabelFile")
                .a("uuid", String.class, 2)
                .l("uuid", true)
                .a("type", String.class)
                .l("type", true)
                .a("url", String.class)
                .l("url", true);
            schema.c("DbLabelPartner")
                .a("id", Long.TYPE, 2)
                .a("name", String.class)
                .l("name", true);
            schema.c("DbLabelPartnerFace")
                .a("id", Long.TYPE, 2)
                .a("partner_id", Long.TYPE)
                .a("tags_enabled", Integer.TYPE)
                .a("custom_default_tag", Integer.TYPE)
                .a("default_tag_logo_url", String.class)
                .a("default_tag_image_url", String.class);
            schema.c("DbLabel")
                .a("id", Long.TYPE, 2)
                .a("user_id", Long.TYPE)
                .a("partner_id", Long.TYPE)
                .a("partner_face_id", Long.TYPE)
                .a("code", String.class)
                .l("code", true)
                .a("name", String.class)
                .l("name", true)
                .a("lost", String.class)
                .l("lost", true)
                .a("tag_id", Long.class)
                .a("created_at", Long.TYPE)
                .c("files", schema.d("DbLabelFile"))
                .d("partner", schema.d("DbLabelPartner"))
                .d("partner_face", schema.d("DbLabelPartnerFace"))
                .a("position", Integer.TYPE)
                .a("updateStatus", String.class)
                .l("updateStatus", true);
            ++oldVersion;
        }

        if (oldVersion == V_17) {
            // DbStore names name and updateStatus and gains platformToken. Block 20 then runs a
            // transform over DbStore.
            schema.d("DbStore")
                .h("name")
                .h("updateStatus")
                .a("platformToken", String.class)
                ;
            ++oldVersion;
        }

        if (oldVersion == V_18) {
            schema.d("DbUser").h("last_name");
            ++oldVersion;
        }

        if (oldVersion == V_19) {
            schema.d("DbUser").a("internal", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_20) {
            // Filled in by the DbStore transform below
            final long[] maxUpdatedAt = {0L};
            schema.d("DbStore").m(new app.dispatch.TaskDispatcher(maxUpdatedAt, 11));
            // The value is read once, after the DbStore transform call returns, and that single
            // number goes to all four VersionMigration steps below.
            long version = maxUpdatedAt[0];
            // Each of the four classes gets a version field and a VersionMigration with the same
            // value but a different second argument: 0 for DbDalnora, 1 for DbDalnoraData, 2 for
            // DbDalnoraLocation and 3 for DbRenewal.
            schema.d("DbDalnora").a("version", Long.TYPE).m(new VersionMigration(version, 0));
            schema.d("DbDalnoraData").a("version", Long.TYPE).m(new VersionMigration(version, 1));
            schema.d("DbDalnoraLocation").a("version", Long.TYPE).m(new VersionMigration(version, 2));
            schema.d("DbRenewal").a("version", Long.TYPE).m(new VersionMigration(version, 3));
            ++oldVersion;
        }

        if (oldVersion == V_21) {
            // localTakeRingtoneIdFromDalnora is added and transformer 27 runs directly after it,
            // in the same chain.
            schema.d("DbDalnora")
                .a("localTakeRingtoneIdFromDalnora", Boolean.TYPE).m(new com.google.firebase.messaging.i_2(27));
            ++oldVersion;
        }

        if (oldVersion == V_22) {
            schema.d("DbDalnora").h("battery_level_last_read");
            schema.d("DbAppEvent").a("value_int", Integer.class);
            ++oldVersion;
        }

        if (oldVersion == V_23) {
            // The k call on DbAppEvent's dalnora_id comes here, before block 77 pairs that field
            // with the name dalnoraId.
            schema.d("DbAppEvent").k("dalnora_id", true);
            ++oldVersion;
        }

        if (oldVersion == V_24) {
            // Three fields are added to DbDalnora, each followed by its own step (transformers 28
            // and 29, then l for the string). The closing transformer 20 runs after all three are
            // in place.
            schema.d("DbDalnora")
                .a("last_seen_valid_at_app_start", Boolean.TYPE).m(new com.google.firebase.messaging.i_2(28))
                .a("oor_notified", Boolean.TYPE).m(new com.google.firebase.messaging.i_2(29))
                .a("wifi_state_at_last_seen", String.class).l("wifi_state_at_last_seen", true)
                .m(new com.google.firebase.messaging.i_2(20));
            ++oldVersion;
        }

        if (oldVersion == V_25) {
            schema.d("DbDalnoraData").a("oor_alerts", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_26) {
            schema.d("DbAppEvent").a("value_string", String.class);
            ++oldVersion;
        }

        if (oldVersion == V_27) {
            schema.d("DbDalnora").a("battery_last_multi_read", Long.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_28) {
            schema.d("DbDalnora").a("firmware_build", Integer.TYPE);
            ++oldVersion;
        }

        // The same schema.i call used in blocks 6 and 36 is applied here to the four label classes
        // that block 16 set up.
        if (oldVersion == V_29) {
            schema.i("DbLabel");
            schema.i("DbLabelFile");
            schema.i("DbLabelPartner");
            schema.i("DbLabelPartnerFace");
            ++oldVersion;
        }

        if (oldVersion == V_30) {
            // From here on, later blocks refer to these classes as DbAppMessage and
            // DbAppMessageData. Any block before this one must still use DbMessage and
            // DbMessageData.
            schema.j("DbMessage", "DbAppMessage");
            schema.j("DbMessageData", "DbAppMessageData");
            ++oldVersion;
        }

        if (oldVersion == V_31) {
            // DbQuietZone names ten fields and sets name with l before the class is paired with
            // DbSavedLocation on the next statement. Later blocks never use the DbQuietZone name
            // again.
            schema.d("DbQuietZone")
                .h("ssid")
                .h("bssid")
                .h("alt")
                .h("h_acc")
                .h("v_acc")
                .h("timestamp")
                .h("address2")
                .h("quiet")
                .h("deleted")
                .h("updateStatus")
                .l("name", false)
                ;
            schema.j("DbQuietZone", "DbSavedLocation");
            ++oldVersion;
        }

        if (oldVersion == V_32) {
            // One chain for each of six classes, each naming the fields listed. Block 37 onward
            // works only with the fields that still appear in later blocks.
            schema
                .d("DbDalnora")
                .h("temperature")
                .h("show_found_by")
                ;
            schema
                .d("DbDalnoraData")
                .h("theft")
                ;
            schema
                .d("DbDevice")
                .h("sandbox")
                ;
            schema
                .d("DbDeviceData")
                .h("lost")
                .h("theft")
                ;
            schema
                .d("DbUser")
                .h("dalnora_key")
                .h("gender")
                ;
            schema
                .d("DbShare")
                .h("email")
                .h("token")
                ;
            ++oldVersion;
        }

        if (oldVersion == V_33) {
            // DbThankYou and DbAppUpdate are set up here with three-argument field calls. Block 39
            // reworks both and gives them the names DbThankYouMessage and DbAppUpdateMessage.
            schema
                .c("DbThankYou")
                .a("eligibleAt", Long.class, 3)
                .a("dismissed", Boolean.class, 3)
                .a("isRead", Boolean.class, 3)
                ;
            schema
                .c("DbAppUpdate")
                .a("eligibleAt", Long.class, 3)
                .a("isRead", Boolean.class, 3)
                ;

            ++oldVersion;
        }

        if (oldVersion == V_34) {
            // dalnoraId is the only field here with the extra argument 2 as well as 3. Block 39
            // pairs it with the name id before the class becomes DbLowBatteryMessage.
            schema
                .c("DbLowBattery")
                .a("dalnoraId", Long.class, 2, 3)
                .a("name", String.class)
                .a("remindAt", Long.class, 3)
                .a("dismissed", Boolean.class, 3)
                .a("isRead", Boolean.class, 3)
                ;
            schema
                .d("DbDalnora")
                .a("battery_low", Integer.class, 3);
            ++oldVersion;
        }

        if (oldVersion == V_35) {
            // The same isRead field, with the same extra argument, goes on both DbAppMessage and
            // DbRenewal.
            schema
                .d("DbAppMessage")
                .a("isRead", Boolean.class, 3)
                ;
            schema
                .d("DbRenewal")
                .a("isRead", Boolean.class, 3)
                ;
            ++oldVersion;
        }

        if (oldVersion == V_36) {
            // DbIdentifier is passed to schema.i; no other block names this class.
            schema.i("DbIdentifier");
            ++oldVersion;
        }

        if (oldVersion == V_37) {
            schema.d("DbAppMessageData").a("eligible_at", Long.class);
            // eligibleAt is added to DbLowBattery here so that block 39 can pair it with
            // firstShowAt on that class.
            schema
                .d("DbLowBattery")
                .a("eligibleAt", Long.class, 3)
                ;
            ++oldVersion;
        }

        if (oldVersion == V_38) {
            // The field is declared as a boxed Short and filled by transformer 26. Block 77 later
            // pairs it with the name batteryLowResetThreshold.
            schema
                    .d("DbDalnora")
                    .a("battery_low_reset_threshold", Short.class, 3).m(
                    new com.google.firebase.messaging.i_2(26));
            ++oldVersion;
        }

        if (oldVersion == V_39) {
            // Each class in this block gets its own MessageFieldTransform number, 0 to 4, in the
            // order DbAppMessage, DbAppMessageData, DbAppUpdate, DbLowBattery, DbThankYou. On
            // every class except DbAppMessage, the transform runs before eligible_at or eligibleAt
            // is paired with firstShowAt.
            schema
                .d("DbAppMessage")
                .l("title", true)
                .l("body", true)
                .l("button_label", true)
                .l("button_link", true)
                .m(new MessageFieldTransform(0))
                ;
            schema
                .d("DbAppMessageData")
                .m(new MessageFieldTransform(1))
                .l("eligible_at", true)
                .j("eligible_at", "firstShowAt")
                ;
            schema
                .d("DbAppUpdate")
                .m(new MessageFieldTransform(2))
                .j("eligibleAt", "firstShowAt")
                ;
            schema.j("DbAppUpdate", "DbAppUpdateMessage");
            // The dalnoraId/id pair comes first so the later steps in this chain deal with the
            // field under its new name.
            schema
                .d("DbLowBattery")
                .j("dalnoraId", "id")
                .h("dismissed")
                .l("remindAt", false)
                .m(new MessageFieldTransform(3))
                .j("eligibleAt", "firstShowAt")
                ;
            schema.j("DbLowBattery", "DbLowBatteryMessage");
            schema
                .d("DbThankYou")
                .m(new MessageFieldTransform(4))
                .j("eligibleAt", "firstShowAt")
                .h("dismissed")
                ;
            schema.j("DbThankYou", "DbThankYouMessage");

            ++oldVersion;
        }

        if (oldVersion == V_40) {
            // On DbAppMessage and DbRenewal, lastNotifiedAt is added and the transform (numbers 5
            // and 6) runs before the old flag, notificationAlreadyShown or notificationShown, is
            // named by h.
            schema.d("DbAppMessage").a("lastNotifiedAt", Long.class)
                .m(new MessageFieldTransform(5)).h("notificationAlreadyShown");
            schema.d("DbRenewal").a("lastNotifiedAt", Long.class)
                .m(new MessageFieldTransform(6)).h("notificationShown");

            // Ids kept in the battery-low notification preferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("battery_low_notification", 0);
            // When the key is absent, the empty ArraySet is used, so dispatcher task 9 always gets
            // a non-null set, though it may be empty.
            Set<String> ids = sharedPreferences.getStringSet("key_ids", new ArraySet<>());

            schema
                .d("DbLowBatteryMessage")
                .a("lastNotifiedAt", Long.class)
                .m(new app.dispatch.TaskDispatcher(ids, 9));

            // DbThankYouMessage gets the same lastNotifiedAt field as the three classes above, but
            // with no transform, so nothing fills it during migration.
            schema
                .d("DbThankYouMessage")
                .a("lastNotifiedAt", Long.class);

            ++oldVersion;
        }
        if (oldVersion == V_41) {
            schema
                    .d("DbDalnora")
                    .a("battery_empty", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_42) {
            // The new DbEmptyBatteryMessage holds both relatedDalnoraName fields, which block 44
            // names again, while it is still only two versions old.
            schema
                    .c("DbEmptyBatteryMessage")
                    .a("id", Long.TYPE, 2)
                    .a("firstShowAt", Long.TYPE)
                    .a("isRead", Boolean.TYPE)
                    .a("lastNotifiedAt", Long.class)
                    .a("remindAt", Long.class)
                    .a("relatedDalnoraName", String.class, 3)
                    .a("relatedDalnoraProductName", String.class)
                    .a("type", Integer.TYPE)
                    .a("dismissedAt", Long.class)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_43) {
            // The l calls here on button_label and button_link pass false, while block 39 passed
            // true for the same two fields.
            schema
                    .d("DbAppMessage")
                    .l("button_label", false)
                    .l("button_link", false)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_44) {
            // The relatedDalnora fields of DbEmptyBatteryMessage and the name field of
            // DbLowBatteryMessage are each named by h.
            schema
                .d("DbEmptyBatteryMessage")
                .h("relatedDalnoraName")
                .h("relatedDalnoraProductName")
            ;
            schema
                .d("DbLowBatteryMessage")
                .h("name")
            ;
            ++oldVersion;
        }

        if (oldVersion == V_45) {
            schema
                    .d("DbDevice")
                    .a("ui_dark_mode", Integer.TYPE)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_46) {
            schema
                    .d("DbDalnoraData")
                    .a("ring_phone", Integer.TYPE)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_47) {
            // Blocks 47 to 49 each make one call: h on DbPrivacySettings' location_history (block
            // 13) and on DbRenewal's replaced_with (block 7), then a new deprecated field on
            // DbDalnora.
            schema.d("DbPrivacySettings")
                    .h("location_history");
            ++oldVersion;
        }

        if (oldVersion == V_48) {
            schema.d("DbRenewal")
                    .h("replaced_with");
            ++oldVersion;
        }

        if (oldVersion == V_49) {
            schema
                    .d("DbDalnora")
                    .a("deprecated", Integer.TYPE)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_50) {
            // Like DbDalnoraUnusableMessage in block 69, this class declares lastNotifiedAt and
            // remindAt as primitive longs and then makes a k call with true on each.
            schema
                    .c("DbUpgradeOldDalnoraMessage")
                    .a("id", Long.TYPE, 2)
                    .a("firstShowAt", Long.TYPE)
                    .a("lastNotifiedAt", Long.TYPE).k("lastNotifiedAt", true)
                    .a("remindAt", Long.TYPE).k("remindAt", true)
                    .a("isRead", Boolean.TYPE)
                    ;
            ++oldVersion;
        }

        if (oldVersion == V_51) {
            // fw_version is added and filled by transformer 14 in the same chain. Block 52 then
            // names the older firmware_version and firmware_build fields.
            schema
                    .d("DbDalnora")
                    .a("fw_version", String.class).m(
                    new com.google.firebase.messaging.i_2(14));
            ++oldVersion;
        }

        if (oldVersion == V_52) {
            schema.d("DbDalnora")
                    .h("firmware_version")
                    .h("firmware_build");
            ++oldVersion;
        }

        if (oldVersion == V_53) {
            schema.d("DbDalnora")
                    .a("lastNearbyTimespanStart", Long.class)
                    .a("lastNearbyTimespanEnd", Long.class);
            ++oldVersion;
        }

        if (oldVersion == V_54) {
            // The address and address2 fields of both location classes are named by h in the same
            // way.
            schema.d("DbDalnoraLocation").h("address").h("address2");
            schema.d("DbDeviceLocation").h("address").h("address2");
            ++oldVersion;
        }

        if (oldVersion == V_55) {
            schema
                    .d("DbDalnoraData")
                    .a("ring_phone_flashlight", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_56) {
            // Each PositionMigration step comes before the matching "position" step on DbDalnora
            // or DbDevice. It receives the realm itself, not only the schema.
            schema
                    .d("DbDalnoraData")
                    .a("position", Integer.TYPE)
                    .m(new PositionMigration(realm, 0));
            schema
                    .d("DbDalnora")
                    .h("position");
            schema
                    .d("DbDeviceData")
                    .a("position", Integer.TYPE)
                    .m(new PositionMigration(realm, 1));
            schema
                    .d("DbDevice")
                    .h("position");
            ++oldVersion;
        }

        if (oldVersion == V_57) {
            // The order i, then b on id, then h on pk_id is repeated for DbColor in block 60.
            schema.d("DbFace")
                    .i().b("id")
                    .h("pk_id");
            ++oldVersion;
        }

        if (oldVersion == V_58) {
            schema.d("DbFace")
                    .h("custom_logo_bytes")
                    .h("saved_custom_logo");
            ++oldVersion;
        }

        if (oldVersion == V_59) {
            // fw_version, from block 51, gets a k call with false and a second transformer, 15.
            schema.d("DbDalnora").k("fw_version", false).m(
                    new com.google.firebase.messaging.i_2(15));
            ++oldVersion;
        }

        if (oldVersion == V_60) {
            //Start of naming changes
            schema
                    .d("DbAuthProvider")
                    .j("user_id", "userId")
            ;
            schema
                    .d("DbUser")
                    .j("first_name", "firstName")
            ;
            schema
                    .d("DbFace")
                    .j("default_user_options", "defaultUserOptions")
                    .j("default_name", "defaultName")
                    .j("rename_disable", "renameDisable")
                    .j("sound_disable", "soundDisable")
                    .j("skip_setup", "skipSetup")
                    .j("custom_logo", "customLogo")
                    .j("custom_ringtone", "customRingtone")
                    .j("selfie_disable", "selfieDisable")
            ;
            schema
                    .d("DbPrivacySettings")
                    .j("already_shown", "alreadyShown")
            ;
            // The DbColor chain repeats DbFace's i, b("id") and h("pk_id") steps from block 57,
            // and then pairs friendly_name with friendlyName.
            schema
                    .d("DbColor")
                    .i().b("id")
                    .h("pk_id")
                    .j("friendly_name", "friendlyName")
            ;
            // serial_number starts here in snake case and is paired with serialNumber in block 77.
            schema
                    .d("DbDalnora")
                    .a("serial_number", String.class);
            ++oldVersion;
        }

        if (oldVersion == V_61) {
            schema.d("DbDalnora").h("vendor_id");
            ++oldVersion;
        }

        if (oldVersion == V_62) {
            schema.d("DbDalnora").a("fp_hashed_account_key", String.class);
            ++oldVersion;
        }

        if (oldVersion == V_63) {
            // Blocks 63, 70, 72 and 79 add no fields; each only runs transformers (16, 18, 19 and
            // 21, 24 and 25) over rows of the classes named.
            schema.d("DbDalnora").
                    m(new com.google.firebase.messaging.i_2(16));
            ++oldVersion;
        }

        if (oldVersion == V_64) {
            // product_id is a primitive short here. Block 77 pairs it with productId.
            schema.d("DbDalnora").a("product_id", Short.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_65) {
            // DbFirmwareUpdateMessage uses the same field set as the other message classes: id,
            // firstShowAt, isRead, lastNotifiedAt and remindAt.
            schema
                    .c("DbFirmwareUpdateMessage")
                    .a("id", Long.TYPE, 2)
                    .a("firstShowAt", Long.TYPE)
                    .a("lastNotifiedAt", Long.class)
                    .a("isRead", Boolean.TYPE)
                    .a("remindAt", Long.class)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_66) {
            schema
                    .d("DbLowBatteryMessage")
                    .a("type", Integer.TYPE)
            ;
            ++oldVersion;
        }

        if (oldVersion == V_67) {
            // provisioned_state is declared as a primitive byte and filled by transformer 17.
            // Block 77 pairs it with provisionedState.
            schema.d("DbDalnora").a("provisioned_state", Byte.TYPE).m(
                    new com.google.firebase.messaging.i_2(17));
            ++oldVersion;
        }

        if (oldVersion == V_68) {
            schema.d("DbDalnora").a("unusableState", String.class);
            ++oldVersion;
        }

        if (oldVersion == V_69) {
            // unusableState here mirrors the DbDalnora field of the same name added in block 68.
            schema
                    .c("DbDalnoraUnusableMessage")
                    .a("id", Long.TYPE, 2)
                    .a("firstShowAt", Long.TYPE)
                    .a("isRead", Boolean.TYPE)
                    .a("lastNotifiedAt", Long.TYPE).k("lastNotifiedAt", true)
                    .a("remindAt", Long.TYPE).k("remindAt", true)
                    .a("unusableState", String.class, 3)
                    ;
            ++oldVersion;
        }

        if (oldVersion == V_70) {
            schema.d("DbLowBatteryMessage").m(
                    new com.google.firebase.messaging.i_2(18));
            ++oldVersion;
        }

        if (oldVersion == V_71) {
            schema.d("DbColor").a("rgbSecondary", Long.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_72) {
            schema.d("DbDalnora").m(
                    new com.google.firebase.messaging.i_2(19));
            schema.d("DbDevice").m(
                    new com.google.firebase.messaging.i_2(21));
            ++oldVersion;
        }

        if (oldVersion == V_73) {
            schema.d("DbDalnora").a("ring_led", Integer.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_74) {
            schema.d("DbDalnora").a("battery_variant", Integer.TYPE);
            ++oldVersion;
        }
        
        if (oldVersion == V_75) {
            schema.d("DbPrivacySettings")
                    .a("analyticsAndDiagnostics", Boolean.TYPE);
            ++oldVersion;
        }

        if (oldVersion == V_76) {
            // DbShare's four id fields move from snake case to camel case. The same scheme
            // continues over most classes in block 77.
            schema
                    .d("DbShare")
                    .j("user_id", "userId")
                    .j("invitee_id", "inviteeId")
                    .j("dalnora_id", "dalnoraId")
                    .j("device_id", "deviceId")
                    ;
            ++oldVersion;
        }

        if (oldVersion == V_77) {
            // Every later reference to a DbDalnora field must use the right-hand names, for
            // example firmwareVersion for what blocks 51 and 59 called fw_version.
            schema
                    .d("DbDalnora")
                    .j("user_id", "userId")
                    .j("product_id", "productId")
                    .j("color_id", "colorId")
                    .j("face_id", "faceId")
                    .j("hardware_version", "hardwareVersion")
                    .j("serial_number", "serialNumber")
                    .j("fw_version", "firmwareVersion")
                    .j("fp_hashed_account_key", "fastPairHashedAccountKey")
                    .j("battery_variant", "batteryVariant")
                    .j("battery_level", "batteryLevel")
                    .j("battery_low_reset_threshold", "batteryLowResetThreshold")
                    .j("connected_user_id", "connectedUserId")
                    .j("connected_device_id", "connectedDeviceId")
                    .j("ble_connected", "bleConnected")
                    .j("provisioned_state", "provisionedState")
                    .j("last_seen_at", "lastSeenAt")
                    .j("created_at", "createdAt")
                    .j("battery_low", "batteryLow")
                    .j("battery_empty", "batteryEmpty")
                    .j("ringtone_id", "ringtoneId")
                    .j("ring_led", "ringLed")
                    .j("is_network_enabled", "isNetworkEnabled")
                    .j("last_seen_valid_at_app_start", "lastSeenValidAtAppStart")
                    .j("oor_notified", "oorNotified")
                    .j("battery_last_multi_read", "batteryLastMultiReadAt")
                    .j("wifi_state_at_last_seen", "wifiStateAtLastSeen")
            ;
            // user_id is only named by h, not paired. ring_phone and ring_phone_flashlight are
            // paired with cydaVex and cydaVexFlashlight rather than with camel-case forms of their
            // names.
            schema
                    .d("DbDalnoraData")
                    .h("user_id")
                    .j("dalnora_id", "dalnoraId")
                    .j("oor_alerts", "oorAlerts")
                    .j("ring_phone", "cydaVex")
                    .j("ring_phone_flashlight", "cydaVexFlashlight")
                    .j("tag_id", "tagId")
            ;
            schema
                    .d("DbDalnoraLocation")
                    .j("dalnora_id", "dalnoraId")
                    .j("lat", "latitude")
                    .j("lng", "longitude")
                    .j("alt", "altitude")
                    .j("h_acc", "horizontalAccuracy")
                    .j("v_acc", "verticalAccuracy")
            ;
            schema
                    .d("DbRenewal")
                    .j("dalnora_id", "dalnoraId")
                    .j("eligible_at", "eligibleAt")
                    .j("renewed_at", "renewedAt")
                    .j("replaced_at", "replacedAt")
            ;
            // The name appVersion is used three times in this chain: it is paired with
            // app_version, named by h once transformer 22 has run, then paired with appVersionNew.
            // These steps must keep this order. ui_dark_mode is paired with uiTheme, not
            // uiDarkMode.
            schema
                    .d("DbDevice")
                    .j("user_id", "userId")
                    .j("os_version", "osVersion")
                    .j("push_token", "pushToken")
                    .j("battery_level", "batteryLevel")
                    .j("app_version", "appVersion")
                    .j("ui_dark_mode", "uiTheme")
                    .a("appVersionNew", Integer.TYPE).
                        m(new com.google.firebase.messaging.i_2(22))
                    .h("appVersion")
                    .j("appVersionNew", "appVersion")
                    .k("pushToken", true).
                        m(new com.google.firebase.messaging.i_2(23))
            ;
            schema
                    .d("DbDeviceData")
                    .j("device_id", "deviceId")
            ;
            schema
                    .d("DbDeviceLocation")
                    .j("device_id", "deviceId")
                    .j("lat", "latitude")
                    .j("lng", "longitude")
                    .j("alt", "altitude")
                    .j("h_acc", "horizontalAccuracy")
                    .j("v_acc", "verticalAccuracy")
            ;
            // Pairing event_id with eventId here is what lets block 80 query DbAppEvent by
            // eventId.
            schema
                    .d("DbAppEvent")
                    .j("event_id", "eventId")
                    .j("dalnora_id", "dalnoraId")
                    .j("value_int", "valueInt")
                    .j("value_string", "valueString")
            ;
            schema
                    .d("DbAppMessage")
                    .j("title_loc_key", "titleLocKey")
                    .j("body_loc_key", "bodyLocKey")
                    .j("body_image", "bodyImage")
                    .j("button_label", "buttonLabel")
                    .j("button_label_loc_key", "buttonLabelLocKey")
                    .j("button_link", "buttonLink")
                    .j("notification_show", "notificationShow")
                    .j("notification_title", "notificationTitle")
                    .j("notification_title_loc_key", "notificationTitleLocKey")
                    .j("notification_body", "notificationBody")
                    .j("notification_body_loc_key", "notificationBodyLocKey")
            ;
            // The last DbAppMessageData fields from block 7 move to camel case; firstShowAt was
            // already set in block 39.
            schema
                    .d("DbAppMessageData")
                    .j("app_message_id", "appMessageId")
                    .j("clicked_at", "clickedAt")
                    .j("dismissed_at", "dismissedAt")
                    .j("remind_at", "remindAt")
                    ;
            ++oldVersion;
        }

        if (oldVersion == V_78) {
            schema
                    .d("DbUser")
                    .a("showNps", Integer.TYPE)
                    ;
            ++oldVersion;
        }

        if (oldVersion == V_79) {
            schema
                    .d("DbDalnora")
                    .m(new com.google.firebase.messaging.i_2(24));
            schema
                    .d("DbDalnoraUnusableMessage")
                    .m(new com.google.firebase.messaging.i_2(25));
            ++oldVersion;
        }

        // This is the last block and it has no increment, so the running version stays at 80. It
        // also runs when a call starts at 80. Unlike the other blocks, it works through realm
        // rather than the schema object.
        if (oldVersion == V_80) {
            // Remove stored events with these event ids
            Integer[] eventIds = {52, 54, 55, 56, 57, 58};
            // The query holds the DbAppEvent rows, is narrowed by eventId with the array above,
            // and the result of g then has c called on it.
            RealmQuery appEvents = realm.J("DbAppEvent");
            appEvents.i("eventId", eventIds);
            appEvents.g().c();
        }
    }

    /**
     * Every DatabaseMigration equals every other, whatever its context, so configurations that
     * hold separate instances compare equal wherever migrations are compared.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DatabaseMigration;
    }

    /**
     * A fixed hash keeps hashCode consistent with equals, since all instances are equal.
     */
    @Override
    public final int hashCode() {
        return 42;
    }
}
