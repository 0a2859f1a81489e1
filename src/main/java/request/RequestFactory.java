package request;

import app.dalnora.info.DalnoraInfo;
import net.dalnora.domain.dalnora.DalnoraId;

/** Source of the settings requests behind the battery settings screen. */
public interface RequestFactory {
    /** The dalnora with this id as the app knows it now, or null when there is none. */
    DalnoraInfo findDalnora(DalnoraId dalnoraId);
}
