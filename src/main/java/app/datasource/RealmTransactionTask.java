/*
 * Realm callback that converts the captured value into a record with datasource.config.toRecord
 * and hands it to the realm: kind 0 passes it to realm.l0, and any other kind passes it to
 * realm.Z.g.l with a fresh HashMap. The default branch first requires realm.A() to be true and
 * throws IllegalStateException otherwise. A toRecord result that is not an f1_2 fails at the cast.
 */
package app.datasource;

import io.realm.f1_2;
import io.realm.j0;
import io.realm.k0_2;

import java.util.HashMap;

import net.dalnora.model.db.datasource.RealmTransactions;

public final class RealmTransactionTask implements j0
{
    public final int kind;
    public final RealmTransactions datasource;
    public final Object value;

    public RealmTransactionTask(RealmTransactions datasource, Object value, int kind)
    {
        this.kind = kind;
        this.datasource = datasource;
        this.value = value;
    }

    @Override
    public final void j(k0_2 realm)
    {
        switch (this.kind)
        {
            case 0:
            {
                f1_2 proxy = (f1_2) this.datasource.config.toRecord(this.value);
                realm.l0(proxy);
                break;
            }
            default:
            {
                f1_2 proxy = (f1_2) this.datasource.config.toRecord(this.value);
                if (!realm.A())
                {
                    throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
                }
                HashMap map = new HashMap<>();
                realm.Z.g.l(realm, proxy, map);
                break;
            }
        }

    }
}
