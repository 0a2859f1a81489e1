/*
 * Holds one synced content record: id, title, image and position are required, and the other text,
 * link and time-range fields are optional and become null when the input lacks them.
 */
package app.data.remote;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SyncRecord {
    public static final SyncRecordCompanion Companion = new SyncRecordCompanion();
    public final String category;
    public final String contentUrl;
    public final String deepLink;
    public final String externalId;
    public final String imageUrl;
    public final String locale;
    public final int position;
    public final long recordId;
    public final String sourceUrl;
    public final String subtitle;
    public final String summary;
    public final String tag;
    public final TimeRange timeRange;
    public final String thumbnailUrl;
    public final String title;

    public SyncRecord(int i, long j, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i2, String str9, String str10, String str11, String str12, TimeRange timeRange) {
        // Mask 523 is 512+8+2+1, bits 0, 1, 3 and 9: recordId, title, imageUrl and position; bit
        // 2, the subtitle, is not required even though it sits between them.
        if (523 != (i & 523)) {
            PluginExceptionsKt.throwMissingFieldException(i, 523, NetAppMessageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.recordId = j;
        this.title = str;
        // Each optional field tests its own bit; a mask of 527 (523+4) keeps the subtitle and
        // leaves every other optional field null.
        if ((i & 4) == 0) {
            this.subtitle = null;
        } else {
            this.subtitle = str2;
        }
        this.imageUrl = str3;
        if ((i & 16) == 0) {
            this.thumbnailUrl = null;
        } else {
            this.thumbnailUrl = str4;
        }
        if ((i & 32) == 0) {
            this.sourceUrl = null;
        } else {
            this.sourceUrl = str5;
        }
        if ((i & 64) == 0) {
            this.contentUrl = null;
        } else {
            this.contentUrl = str6;
        }
        if ((i & 128) == 0) {
            this.deepLink = null;
        } else {
            this.deepLink = str7;
        }
        if ((i & 256) == 0) {
            this.externalId = null;
        } else {
            this.externalId = str8;
        }
        // Position is bit 9 and required, so it is assigned unchecked; bits 10–14 then cover tag,
        // category, locale, summary and timeRange.
        this.position = i2;
        if ((i & 1024) == 0) {
            this.tag = null;
        } else {
            this.tag = str9;
        }
        if ((i & 2048) == 0) {
            this.category = null;
        } else {
            this.category = str10;
        }
        if ((i & 4096) == 0) {
            this.locale = null;
        } else {
            this.locale = str11;
        }
        if ((i & 8192) == 0) {
            this.summary = null;
        } else {
            this.summary = str12;
        }
        // A null timeRange means the input had none; a TimeRange that was present but empty would
        // instead hold three null values.
        if ((i & 16384) == 0) {
            this.timeRange = null;
        } else {
            this.timeRange = timeRange;
        }
    }
}
