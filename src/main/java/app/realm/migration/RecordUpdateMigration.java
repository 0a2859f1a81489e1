/*
 * A realm callback that takes the Options object fetched from the given realm, sets its enabled
 * flag from markUpdated and its label to "updatedRecord", then passes it back to the realm through
 * l0.
 */
package app.realm.migration;

import io.realm.j0;
import io.realm.k0_2;

import app.model.Options;

public final class RecordUpdateMigration implements j0 {

    public final boolean markUpdated;

    public RecordUpdateMigration(boolean markUpdated) {
        this.markUpdated = markUpdated;
    }

    @Override
    public final void j(k0_2 realm) {
        // Updates the first stored Options record, if there is one
        Options options = (Options) realm.r0(Options.class).h();
        // A null result leaves the realm untouched.
        if (options != null) {
            options.setEnabled(markUpdated);
            options.setLabel("updatedRecord");
            realm.l0(options);
        }
    }
}
