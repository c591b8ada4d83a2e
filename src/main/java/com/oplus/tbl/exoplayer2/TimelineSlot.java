/*
 * Mutable description of one timeline entry: its media, period id, timing in microseconds, live
 * and dynamic flags, an optional manifest and ad indices. set() overwrites every field in one call
 * and falls back to a shared placeholder media entry and uid. This keeps timeline and periodUid
 * non-null, which hashCode relies on. equals and hashCode cover the same fields and leave out
 * timelineUid and manifestSet, which set() derives from timeline and manifest.
 */
package com.oplus.tbl.exoplayer2;

import android.net.Uri;

public final class TimelineSlot {
    public int adGroupIndex;
    public int adIndexInGroup;
    public long startTime;
    public long contentPositionUs;
    public long durationUs;
    public boolean isDynamic;
    public boolean isLive;
    /**
     * A fresh Object, so it equals only itself and marks a slot whose period uid has not been
     * assigned.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public static final MediaEntry PLACEHOLDER_TIMELINE;
    public boolean isPrepared;
    public long requestedContentPositionUs;
    /**
     * Records at set() time whether a manifest was given; hasManifest cross-checks it against the
     * public manifest field.
     */
    public boolean manifestSet;
    public Object periodUid = PLACEHOLDER_UID;
    public MediaEntry timeline = PLACEHOLDER_TIMELINE;
    public Object timelineUid;
    public Object periodId;
    public ManifestInfo manifest;
    public long timeOffset;
    public long positionInFirstPeriodUs;

    static {
        MediaEntryBuilder builder = new MediaEntryBuilder();
        builder.id = "Timeline";
        builder.uri = Uri.EMPTY;
        PLACEHOLDER_TIMELINE = builder.build();
    }

    public final void set(MediaEntry timeline, Object periodId, long startTime, long durationUs, long timeOffset, boolean isDynamic, boolean isLive, ManifestInfo manifest, long positionInFirstPeriodUs, long requestedContentPositionUs, long contentPositionUs) {
        // Each call restores the placeholder uid, zeroes both ad indices and clears isPrepared, so
        // a reused slot carries nothing over from its previous contents.
        this.periodUid = PLACEHOLDER_UID;
        this.timeline = timeline == null ? PLACEHOLDER_TIMELINE : timeline;
        // Reads the tag from the argument, not the stored field, so a null timeline gives a null
        // timelineUid even though timeline is set to the placeholder.
        Object tag = timeline != null && timeline.properties != null ? timeline.properties.tag : null;
        this.timelineUid = tag;
        this.periodId = periodId;
        this.startTime = startTime;
        this.durationUs = durationUs;
        this.timeOffset = timeOffset;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.manifestSet = manifest != null;
        this.manifest = manifest;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.adGroupIndex = 0;
        this.adIndexInGroup = 0;
        this.contentPositionUs = contentPositionUs;
        this.isPrepared = false;
    }

    public final boolean hasManifest() {
        // A direct write to the public manifest field that skips set() makes manifestSet disagree,
        // and this state check then fails.
        boolean consistent = this.manifestSet == (this.manifest != null);
        Checks.Assertions2.checkState(consistent);
        return this.manifest != null;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null) {
            return false;
        }

        // Exact class match; this final class has no subclasses, so it accepts the same non-null
        // objects an instanceof test would.
        if(!TimelineSlot.class.equals(o.getClass())) {
            return false;
        }

        TimelineSlot other = (TimelineSlot)o;
        if(!CommonUtils.Equality.areEqual(this.periodUid, other.periodUid)) {
            return false;
        }

        if(!CommonUtils.Equality.areEqual(this.timeline, other.timeline)) {
            return false;
        }

        if(!CommonUtils.Equality.areEqual(this.periodId, other.periodId)) {
            return false;
        }

        if(!CommonUtils.Equality.areEqual(this.manifest, other.manifest)) {
            return false;
        }

        if(this.startTime != other.startTime) {
            return false;
        }

        if(this.durationUs != other.durationUs) {
            return false;
        }

        if(this.timeOffset != other.timeOffset) {
            return false;
        }

        if(this.isDynamic != other.isDynamic) {
            return false;
        }

        if(this.isLive != other.isLive) {
            return false;
        }

        if(this.isPrepared != other.isPrepared) {
            return false;
        }

        if(this.positionInFirstPeriodUs != other.positionInFirstPeriodUs) {
            return false;
        }

        if(this.requestedContentPositionUs != other.requestedContentPositionUs) {
            return false;
        }

        if(this.adGroupIndex != other.adGroupIndex) {
            return false;
        }

        if(this.adIndexInGroup != other.adIndexInGroup) {
            return false;
        }

        if(this.contentPositionUs != other.contentPositionUs) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Seeded at 7 (7 * 31 = 217); the nullable periodId and manifest contribute 0 when null.
        int result = (((this.periodUid.hashCode() + 217) * 31 + this.timeline.hashCode()) * 31 + (this.periodId == null ? 0 : this.periodId.hashCode())) * 31 + (this.manifest == null ? 0 : this.manifest.hashCode());
        // Each long is folded as value ^ (value >>> 32), which mixes both halves into the int as
        // Long.hashCode does.
        result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
        result = result * 31 + (int)(this.durationUs ^ this.durationUs >>> 32);
        result = result * 31 + (int)(this.timeOffset ^ this.timeOffset >>> 32);
        result = result * 31 + (this.isDynamic ? 1 : 0);
        result = result * 31 + (this.isLive ? 1 : 0);
        result = result * 31 + (this.isPrepared ? 1 : 0);
        result = result * 31 + (int)(this.positionInFirstPeriodUs ^ this.positionInFirstPeriodUs >>> 32);
        result = result * 31 + (int)(this.requestedContentPositionUs ^ this.requestedContentPositionUs >>> 32);
        result = result * 31 + this.adGroupIndex;
        result = result * 31 + this.adIndexInGroup;
        return result * 31 + (int)(this.contentPositionUs ^ this.contentPositionUs >>> 32);
    }
}
