package app.dalnora.add;

import app.update.AppUpdateListener;

public final class SearchCompanion {
    public final AppUpdateListener serializer() {
        // Always returns the same PartnerProductPickerSerializer instance.
        return PartnerProductPickerSerializer.INSTANCE;
    }
}
