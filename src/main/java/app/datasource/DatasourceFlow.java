/*
 * Flow operator that collects upstream through a TagMapper built from the downstream collector,
 * the datasource and this instance's kind. The two branches differ only in the kind handed to
 * TagMapper.
 */
package app.datasource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;
import kotlinx.coroutines.flow.Flow;
import app.lazy.UnitValue;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class DatasourceFlow implements PlaceFlowResult
{
    public final int kind;
    public final RealmDataSource datasource;
    public final Flow upstream;

    public DatasourceFlow(Flow upstream, RealmDataSource datasource, int kind)
    {
        this.kind = kind;
        this.upstream = upstream;
        this.datasource = datasource;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind)
        {
            case 0:
            {
                TagMapper continuationAccess = new TagMapper(collector, datasource, 0);
                Object obj = upstream.collect(continuationAccess, continuation);
                // A suspended collect passes the COROUTINE_SUSPENDED marker through unchanged so
                // the caller suspends as well; any completed result is reported as unit instead.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : UnitValue.unit;
            }
            default:
            {
                TagMapper continuationAccess = new TagMapper(collector, datasource, 1);
                Object obj = upstream.collect(continuationAccess, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : UnitValue.unit;
            }
        }
    }


}
