/*
 * View model for item settings that holds a request factory, an updater, a navigator delegate and
 * an analytics holder. It also keeps one event object exposed under two fields and an openFrom
 * value assigned after construction.
 */
package app.viewmodel.dalnora;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import app.async2.TaggedDelegate;
import app.holder.ObjectHolder;
import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.TrackerUpdater;

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom;

public final class ItemSettingsViewModel extends i1_2 {
    public final TrackerRequestFactory itemUseCase;
    public final n0_2 event;
    public final n0_2 mutableEvent;
    public final TaggedDelegate navigator;
    /**
     * The constructor does not set this, so it stays null until it is assigned.
     */
    public DalnoraSettingsOpenFrom openFrom;
    public final TrackerUpdater settingsUseCase;
    public final ObjectHolder analyticsTracker;

    public ItemSettingsViewModel(TrackerRequestFactory itemRequestFactory, TaggedDelegate taggedDelegate, TrackerUpdater itemUpdater, ObjectHolder objectHolder) {
        this.itemUseCase = itemRequestFactory;
        this.navigator = taggedDelegate;
        this.settingsUseCase = itemUpdater;
        this.analyticsTracker = objectHolder;
        // mutableEvent and event refer to the one object created here, not to two separate
        // holders.
        n0_2 eventData = new n0_2();
        this.mutableEvent = eventData;
        this.event = eventData;
    }
}
