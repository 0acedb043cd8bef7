/*
 * Accumulates everything needed to play a video ad: many lists of tracking URLs, the skip offset,
 * duration, click-through URL, media file, two companion ads, a playback offset and a verification
 * object. Callers fill it through the setters, the add methods and mergeAd or mergeAds; the merge
 * methods append a linear's trackers and keep the absolute and fractional progress lists sorted.
 * During playback, setOffset records the current position, and fireProgressTrackers uses it with
 * the duration to gather due progress trackers and hand them to TrackerDispatcher. writeToParcel
 * and the Parcel constructor follow one shared field order.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import soltebex.vast.TrackerDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import vast.VastLinear;

public class MNGVastConfiguration implements Parcelable {
    /**
     * Every tracker list is final and set by both constructors, so each field keeps one list
     * object for the object's life. The getters return that live list.
     */
    private final List errorTrackers;
    private final List clickTrackers;
    private final List skipTrackers;
    private final List closeTrackers;
    private final List completeTrackers;
    private final List resumeTrackers;
    private final List pauseTrackers;
    private final List muteTrackers;
    private final List unmuteTrackers;
    private final List midpointTrackers;
    private final List impressionTrackers;
    private final List acceptInvitationTrackers;
    private final List absoluteProgressTrackers;
    private final List fractionTrackers;
    private final List rewindTrackers;
    private final List playerExpandTrackers;
    private final List playerCollapseTrackers;
    /**
     * Stays null until mergeAd meets a linear with a non-null skip offset.
     */
    private Integer skipOffset;
    private Integer duration;
    private String clickThroughUrl;
    private MNGMediaFile mediaFile;
    private MNGCompanionAdConfiguration landscapeCompanion;
    private MNGCompanionAdConfiguration portraitCompanion;
    /**
     * Current playback position, set through setOffset. fireProgressTrackers compares it with the
     * absolute progress offsets and divides it by the duration.
     */
    private int offset;
    private MAdvertiseVerification verification;


    public MNGVastConfiguration() {
        this.errorTrackers = new ArrayList();
        this.clickTrackers = new ArrayList();
        this.skipTrackers = new ArrayList();
        this.closeTrackers = new ArrayList();
        this.completeTrackers = new ArrayList();
        this.resumeTrackers = new ArrayList();
        this.pauseTrackers = new ArrayList();
        this.impressionTrackers = new ArrayList();
        this.acceptInvitationTrackers = new ArrayList();
        this.absoluteProgressTrackers = new ArrayList();
        this.fractionTrackers = new ArrayList();
        this.muteTrackers = new ArrayList();
        this.unmuteTrackers = new ArrayList();
        this.midpointTrackers = new ArrayList();
        this.rewindTrackers = new ArrayList();
        this.playerExpandTrackers = new ArrayList();
        this.playerCollapseTrackers = new ArrayList();
    }

    public MNGCompanionAdConfiguration getLandscapeCompanion() {
        return landscapeCompanion;
    }

    public MNGMediaFile getMediaFile() {
        return this.mediaFile;
    }

    public List getRewindTrackers() {
        return this.rewindTrackers;
    }

    public List getPauseTrackers() {
        return this.pauseTrackers;
    }

    public MNGCompanionAdConfiguration getPortraitCompanion() {
        return portraitCompanion;
    }

    public int getOffset() {
        return offset;
    }

    public List getResumeTrackers() {
        return resumeTrackers;
    }

    public List getPlayerCollapseTrackers() {
        return playerCollapseTrackers;
    }

    public Integer getSkipOffset() {
        return skipOffset;
    }

    public List getPlayerExpandTrackers() {
        return playerExpandTrackers;
    }

    public boolean hasCompanions() {
        // True only when both orientations are set; a single companion counts as none.
        return this.landscapeCompanion != null && this.portraitCompanion != null;
    }

    public void setOffset (int offset) {
        this.offset = offset;
    }

    public void setVerification(MAdvertiseVerification verification) {
        this.verification = verification;
    }

    public void setLandscapeCompanion(MNGCompanionAdConfiguration landscapeCompanion) {
        this.landscapeCompanion = landscapeCompanion;
    }

    public void setMediaFile(MNGMediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public void addErrorTrackers(List trackers) {
        this.errorTrackers.addAll(trackers);
    }

    /**
     * Each call appends and never replaces, so merging several linears concatenates their trackers
     * and keeps duplicates across linears.
     */
    public void mergeAd(VastLinear linear) {
        this.clickTrackers.addAll(linear.getClickTracking());
        this.skipTrackers.addAll(linear.getSkip());
        this.closeTrackers.addAll(linear.getClose());
        this.completeTrackers.addAll(linear.getComplete());
        this.resumeTrackers.addAll(linear.getResume());
        this.pauseTrackers.addAll(linear.getPause());
        this.midpointTrackers.addAll(linear.getMidpoint());
        this.unmuteTrackers.addAll(linear.getFirstQuartile());
        this.rewindTrackers.addAll(linear.getMute());
        this.playerExpandTrackers.addAll(linear.getUnmute());
        this.playerCollapseTrackers.addAll(linear.getRewind());
        this.muteTrackers.addAll(linear.getThirdQuartile());
        this.absoluteProgressTrackers.addAll(linear.getAbsoluteProgress());
        this.acceptInvitationTrackers.addAll(linear.getStart());
        // Sorting after every append keeps the list ordered by offset, which fireProgressTrackers
        // needs to stop early. The sort requires every element to be a mutually comparable
        // MNGAbsoluteProgress.
        Collections.sort(this.absoluteProgressTrackers);
        this.fractionTrackers.addAll(linear.getFractionalProgress());
        Collections.sort(this.fractionTrackers);
        // The first linear that supplies a non-null skip offset wins and later linears cannot
        // override it. A null from an earlier linear does not block a later value.
        if (this.skipOffset == null) {
            this.skipOffset = linear.getSkipOffset();
        }
    }

    public List getAbsoluteProgressTrackers() {
        return this.absoluteProgressTrackers;
    }

    public void setPortraitCompanion(MNGCompanionAdConfiguration portraitCompanion) {
        this.portraitCompanion = portraitCompanion;
    }

    public void addImpressionTrackers(List trackers) {
        this.impressionTrackers.addAll(trackers);
    }

    public MAdvertiseVerification getVerification() {
        return verification;
    }

    /**
     * Merges in iteration order, which decides whose skip offset is kept.
     */
    public void mergeAds(List vastLinears) {
        Iterator iterator = vastLinears.iterator();

        while(iterator.hasNext()) {
            VastLinear linear = (VastLinear)iterator.next();
            this.mergeAd(linear);
        }

    }

    public String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public List getClickTrackers() {
        return this.clickTrackers;
    }

    public List getCloseTrackers() {
        return this.closeTrackers;
    }

    public List getCompleteTrackers() {
        return this.completeTrackers;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public List getErrorTrackers() {
        return this.errorTrackers;
    }

    public List getFractionTrackers() {
        return this.fractionTrackers;
    }

    public List getImpressionTrackers() {
        return this.impressionTrackers;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The fourteen tracker lists come
     * before the scalar fields, and the rewind, expand and collapse lists come after offset, so
     * any change must be made on both sides.
     */
    protected MNGVastConfiguration(Parcel in) {
        errorTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        clickTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        skipTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        closeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        completeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        resumeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        pauseTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        impressionTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        // The progress lists use their subclass creators, so the offset and fraction written after
        // the base fields are consumed; reading them with MNGTracker.CREATOR would misalign
        // everything after them. The saved element order is restored, so the sorting survives the
        // round trip.
        absoluteProgressTrackers = in.createTypedArrayList(MNGAbsoluteProgress.CREATOR);
        fractionTrackers = in.createTypedArrayList(MNGFractionalProgress.CREATOR);
        muteTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        midpointTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        acceptInvitationTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        unmuteTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        skipOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        clickThroughUrl = in.readString();
        mediaFile = in.readParcelable(MNGMediaFile.class.getClassLoader());
        landscapeCompanion = in.readParcelable(MNGCompanionAdConfiguration.class.getClassLoader());
        portraitCompanion = in.readParcelable(MNGCompanionAdConfiguration.class.getClassLoader());
        offset = in.readInt();
        rewindTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        playerExpandTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        playerCollapseTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        verification = in.readParcelable(MAdvertiseVerification.class.getClassLoader());
    }

    /**
     * Gathers the progress trackers whose position has been reached and that have not fired, then
     * sends them in one dispatcher call.
     */
    public void fireProgressTrackers() {
        Integer duration = this.getDuration();
        // Without a duration the fraction cannot be computed, so nothing is gathered, not even the
        // absolute trackers.
        if (duration == null) {
            return;
        }
        int offset = this.getOffset();
        List trackers = new ArrayList();
        // Built only to be passed to compareTo, which reads nothing but its offset.
        MNGAbsoluteProgress progress = new MNGAbsoluteProgress("", offset);

        // Trackers are sorted, so stop at the first one past the current offset
        for (MNGAbsoluteProgress absoluteProgress : (List<MNGAbsoluteProgress>) this.getAbsoluteProgressTrackers()) {
            // A tracker at exactly the current offset compares as 0 and is included. For example,
            // offset 5000 with trackers at 3000, 5000 and 8000 gathers the first two and stops at
            // 8000.
            if (absoluteProgress.compareTo(progress) > 0) {
                break;
            }

            // Trackers already marked as tracked are skipped, but the loop goes on, so due
            // trackers after them are still gathered.
            if (!absoluteProgress.isTracked()) {
                trackers.add(absoluteProgress);
            }
        }

        // Float division: offset 5000 with duration 20000 gives 0.25, so fractional trackers at
        // 0.25 or below are due and one at 0.5 is not.
        float fraction = (float)offset / duration.intValue();
        MNGFractionalProgress fractionalProgress = new MNGFractionalProgress("", fraction);


        // The loop stops at the first fraction above the current one, which works because mergeAd
        // keeps this list sorted.
        for (MNGFractionalProgress fractionTracker : (List<MNGFractionalProgress>) this.getFractionTrackers()) {
            if (fractionTracker.compareTo(fractionalProgress) > 0) {
                break;
            }

            if (!fractionTracker.isTracked()) {
                trackers.add(fractionTracker);
            }
        }

        // The dispatcher is reached only when at least one tracker is due.
        if (trackers.size() != 0) {
            TrackerDispatcher dispatcher = TrackerDispatcher.getInstance();
            // Passes the gathered list with the current offset and the media file URL. mediaFile
            // must be set before this call, since it is dereferenced here.
            dispatcher.trackErrors(trackers, null, offset, this.mediaFile.getUrl(), null, null);
        }
    }

    public static final Creator<MNGVastConfiguration> CREATOR = new Creator<MNGVastConfiguration>() {
        @Override
        public MNGVastConfiguration[] newArray(int size) {
            return new MNGVastConfiguration[size];
        }

        @Override
        public MNGVastConfiguration createFromParcel(Parcel in) {
            return new MNGVastConfiguration(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("\n MNGVastVideoConfiguration")
                .append(" [")
                .append("mClickTrackers=");
        for (MNGTracker click : (List<MNGTracker>)clickTrackers) {
            stringBuilder.append(click.getUrl())
                    .append(" ,  ");
        }
        stringBuilder.append("\n mSkipTrackers=");
        for (MNGTracker skip : (List<MNGTracker>)skipTrackers) {
            stringBuilder
                    .append(skip.getUrl())
                    .append(" ,  ");
        }
        stringBuilder
                .append("\n mCloseTrackers=");
        for (MNGTracker close : (List<MNGTracker>)closeTrackers) {
            stringBuilder
                    .append(close.getUrl())
                    .append(" ,  ");
        }
        stringBuilder
                .append("\n  mCompeletTrackers=");
        for (MNGTracker complete : (List<MNGTracker>)completeTrackers) {
            stringBuilder
                    .append(complete.getUrl())
                    .append(" ,  ");
        }
        stringBuilder
                .append("\n  mResumeTrackers=");
        for (MNGTracker resume : (List<MNGTracker>)resumeTrackers) {
            stringBuilder
                    .append(resume.getUrl())
                    .append(" ,  ");
        }

        stringBuilder
                .append("\n  mPauseTrackers=");
        for (MNGTracker pause : (List<MNGTracker>)pauseTrackers) {
            stringBuilder
                    .append(pause.getUrl())
                    .append(" ,  ");
        }

        stringBuilder
                .append("\n  mImpressionTracker=");
        for (MNGTracker impression : (List<MNGTracker>)impressionTrackers) {
            stringBuilder
                    .append(impression.getUrl())
                    .append(" ,  ");
        }
        stringBuilder
                .append("\n  mAbsoluteProgressTracker=");
        for (MNGTracker absoluteProgress : (List<MNGTracker>)absoluteProgressTrackers) {
            stringBuilder
                    .append(absoluteProgress.getUrl())
                    .append(" ,  ");
        }
        stringBuilder
                .append("\n  mFractionTrackers=");
        for (MNGTracker fraction : (List<MNGTracker>)fractionTrackers) {
            stringBuilder
                    .append(fraction.getUrl())
                    .append(" ,  ");
        }
        stringBuilder.append("\n  mErrorTrackers=");
        for (MNGTracker error : (List<MNGTracker>)errorTrackers) {
            stringBuilder
                    .append(error.getUrl())
                    .append(" ,  ");
        }
        // A null media file or companion prints as null; otherwise each nested toString is
        // followed by a separator.
        stringBuilder.append("\n  mSkipOffset=").append(this.skipOffset).append(" ,  ")
                .append("\n  mDuration=").append(this.duration).append(" ,  ")
                .append("\n  mClickThroughUrl=").append(this.clickThroughUrl).append(" ,  ")
                .append("\n  mMediaFile=").append(this.mediaFile == null ? "null" : this.mediaFile.toString() + " ,  ")
                .append("\n mLandscapeVastCompanionAd=").append(this.landscapeCompanion == null ? "null" : this.landscapeCompanion.toString() + " ,  ")
                .append("\n mPortraitVastCompanionAd=").append(this.portraitCompanion == null ? "null" : this.portraitCompanion.toString() + " ,  ")
                .append("]");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads.
        // writeTypedList calls each element's own writeToParcel, so progress trackers also write
        // their offset or fraction.
        dest.writeTypedList(errorTrackers);
        dest.writeTypedList(clickTrackers);
        dest.writeTypedList(skipTrackers);
        dest.writeTypedList(closeTrackers);
        dest.writeTypedList(completeTrackers);
        dest.writeTypedList(resumeTrackers);
        dest.writeTypedList(pauseTrackers);
        dest.writeTypedList(impressionTrackers);
        dest.writeTypedList(absoluteProgressTrackers);
        dest.writeTypedList(fractionTrackers);
        dest.writeTypedList(muteTrackers);
        dest.writeTypedList(midpointTrackers);
        dest.writeTypedList(acceptInvitationTrackers);
        dest.writeTypedList(unmuteTrackers);
        dest.writeValue(skipOffset);
        dest.writeValue(duration);
        dest.writeString(clickThroughUrl);
        dest.writeParcelable(mediaFile, flags);
        // The companions are written with flags 0, while the media file and the verification get
        // the caller's flags.
        dest.writeParcelable(landscapeCompanion, 0);
        dest.writeParcelable(portraitCompanion, 0);
        dest.writeInt(offset);
        dest.writeTypedList(rewindTrackers);
        dest.writeTypedList(playerExpandTrackers);
        dest.writeTypedList(playerCollapseTrackers);
        // The verification is written last and read last; readParcelable returns null if null was
        // written.
        dest.writeParcelable(verification,flags);
    }
}
