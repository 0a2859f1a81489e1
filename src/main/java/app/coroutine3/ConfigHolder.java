/*
 * Holds a set built from ConfigDefaults.entries and ConfigOperations.defaultEntries, plus a
 * pending list that starts empty.
 */
package app.coroutine3;

import java.util.ArrayList;
import java.util.Set;

import pm.m_2;

import app.dalnora.ui.t_2;

public final class ConfigHolder {

    public final Set uuids = m_2.R0(t_2.E(ConfigDefaults.entries, (Iterable) ConfigOperations.defaultEntries));
    public final ArrayList pending = new ArrayList<>();
}
