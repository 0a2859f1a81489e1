package app.itemlist;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import app.crashreporting.CrashReportManager;
import app.device2.TypedHolder;
import app.holder2.TaggedHolder;
import app.ringjob.RingJobHolder;

public final class ListViewModel extends i1_2 {
    public final n0_2 stateLiveData;
    public final n0_2 stateLiveDataPublic;
    public final TaggedHolder repository;
    public final TypedHolder dispatcher;
    public final CrashReportManager analytics;
    public RingJobHolder uiState;

    public ListViewModel(TaggedHolder repository, TypedHolder dispatcher, CrashReportManager analytics) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.analytics = analytics;
        this.stateLiveData = new n0_2();
        // The public field holds the same object as stateLiveData, not a copy. uiState stays null
        // until something assigns it.
        this.stateLiveDataPublic = this.stateLiveData;
    }
}
