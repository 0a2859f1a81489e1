/*
 * Callback that passes fresh results to a ResultChannel: each call to a converts the results
 * through converter.J and hands them, with the channel, to b_2.y.
 */
package app.realm;

import channels.ResultChannel;

import io.realm.k0_2;
import io.realm.n1_2;
import io.realm.u0_2;

import launcher.CoroutineLauncher;

import no.nordicsemi.android.support.v18.scanner.b_2;

public final class ResultHandler implements u0_2 {
    public final ResultChannel source;
    public final k0_2 converter;

    public ResultHandler(ResultChannel source, k0_2 converter) {
        this.source=source;
        this.converter = converter;
    }

    public final void a(Object realmResults) {
        n1_2 results = (n1_2) realmResults;
        ResultChannel target = source;
        // While CoroutineLauncher.isActive reports the channel as inactive, incoming results are
        // dropped.
        if(CoroutineLauncher.isActive(target)) {
            b_2.y(target,converter.J(results));
        }
    }


}
