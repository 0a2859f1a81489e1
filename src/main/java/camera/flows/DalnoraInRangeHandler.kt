package camera.flows

import sn.i_2

/**
 * Gives the Dalnora in-range events (id 130). The component assigns [events], the flow built from
 * the event stream, before handing the handler out; the in-range processor reads it.
 */
class DalnoraInRangeHandler {

    /** The in-range events; set by the component right after construction. */
    lateinit var events: i_2
}
