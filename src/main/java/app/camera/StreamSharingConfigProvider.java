/*
 * Builds the option store for the stream-sharing use case. The constructor taking a store checks
 * and fills that store in place, while the no-argument form starts from an empty store. create
 * builds an empty provider, hands a TaskDispatcher holding the provider and the source to
 * source.visit, and returns the provider. getOutputConfig and getStreamInfo each wrap
 * FrozenOptions.from of the current store.
 */
package app.camera;

import app.adapter.TaggedDispatcher2;

import app.cameraconfig.CaptureKind;
import app.cameraconfig.CaseConfig;
import app.cameraconfig.CaseConfigBuilder;
import app.cameraconfig.ConfigSource;
import app.cameraconfig.FrozenOptions;
import app.cameraconfig.OptionKey;
import app.cameraconfig.OptionSource;
import app.cameraconfig.OptionStore;

import app.cameraext.ExtendableConfigBuilder;

import app.cameratarget.TargetKeys;

import app.streamsharing.SharingCaseConfig;
import app.streamsharing.StreamSharingCase;

import app.tasks.TaskDispatcher;

import java.util.UUID;

public final class StreamSharingConfigProvider implements ExtendableConfigBuilder, CaseConfigBuilder {

    public final int kind;
    public final OptionStore config;

    public StreamSharingConfigProvider(OptionStore optionStore) {
        this.kind = 1;
        this.config = optionStore;
        OptionKey targetClassKey = TargetKeys.TARGET_CLASS;
        Class cls = (Class) optionStore.retrieve(targetClassKey, null);
        // A store whose target class is already set to another class is rejected. An unset class
        // or StreamSharingCase passes.
        if (cls != null && !cls.equals(StreamSharingCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        } else {
            optionStore.insert(CaseConfig.CAPTURE_KIND, CaptureKind.STREAM_SHARING);
            optionStore.insert(targetClassKey, StreamSharingCase.class);
            OptionKey targetNameKey = TargetKeys.TARGET_NAME;
            // A name set by the caller is kept. Otherwise one is built from the canonical class
            // name and a random UUID, so two providers made this way get different names.
            if (optionStore.retrieve(targetNameKey, null) == null) {
                optionStore.insert(targetNameKey, StreamSharingCase.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
        }
    }

    public static StreamSharingConfigProvider create(ConfigSource source) {
        StreamSharingConfigProvider provider = new StreamSharingConfigProvider();
        source.visit(new TaskDispatcher(4, provider, source));
        return provider;
    }

    @Override
    public final OptionSource getCaptureConfig() {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public CaseConfig getOutputConfig() {
        return new SharingCaseConfig(FrozenOptions.from(this.config));
    }

    public TaggedDispatcher2 getStreamInfo() {
        return new TaggedDispatcher2(FrozenOptions.from(this.config), 7);
    }

    /**
     * Leaves the store empty: unlike the other constructor, it inserts no target class, capture
     * kind or name defaults.
     */
    public StreamSharingConfigProvider() {
        this.kind = 0;
        this.config = OptionStore.create();
    }
}
