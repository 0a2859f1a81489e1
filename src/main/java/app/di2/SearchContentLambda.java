/*
 * Packs the arguments for one of three calls so they can be run later through the two-argument
 * invoke. The branch field picks the target: 0 calls ScreenUtils.SubprocessScreen, 1 calls
 * ScreenUtils.SearchScreen, and any other value calls z3_2.w. The four Object fields hold that
 * target's own arguments and are cast back inside invoke, while enabled, changed and flags are
 * shared by all three targets. Every path returns UnitValue.unit.
 */
package app.di2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.dalnora.detail2.Idle;

import app.dalnora.sync.SubprocessContent;

import app.device.util.ScreenUtils;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;

import app.ui.func.ThunkFunction;

import app.units.g_2;

import com.google.android.gms.internal.measurement.z3_2;

import net.dalnora.app.ui.common.ColorArgb;

import net.dalnora.app.ui.common.search.SearchInstructions;

import util.Modifier2;

public final class SearchContentLambda implements BinaryFunction {
    /**
     * Selects the target in invoke; the first constructor always sets 0, and the second takes the
     * value from the caller.
     */
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean enabled;
    /**
     * Forwarded with its lowest bit forced on, not as stored; flags is forwarded unchanged.
     */
    public final int changed;
    public final int flags;

    public SearchContentLambda(EvroTraSettingsViewModel first, String second,
                               SubprocessContent third, Modifier2 fourth,
                               boolean enabled, int changed, int flags) {
        this.branch = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Form for any branch: first to fourth must match the types the chosen branch casts to, or
     * invoke throws ClassCastException. Here enabled is the second parameter, but it is the fifth
     * in the branch-0 constructor.
     */
    public SearchContentLambda(Object first, boolean enabled, Object second,
                               Object third, Object fourth, int changed, int flags, int branch) {
        this.branch = branch;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (branch) {
            case 0: {
                EvroTraSettingsViewModel first = (EvroTraSettingsViewModel) this.first;
                String second = (String) this.second;
                SubprocessContent third = (SubprocessContent) this.third;
                Modifier2 fourth = (Modifier2) this.fourth;
                s composer = (s) composerValue;
                ((Integer) changedValue).getClass();
                // changed | 1 forces the lowest bit on, so 4 becomes 5 and 5 stays 5, and the
                // result of t_2.M on that is what gets passed on.
                int updatedChanged = t_2.M(changed | 1);
                ScreenUtils.SubprocessScreen(first, second, third, fourth, enabled, composer, updatedChanged, flags);
                break;
            }
            case 1: {
                SearchInstructions first = (SearchInstructions) this.first;
                ColorArgb second = (ColorArgb) this.second;
                ColorArgb third = (ColorArgb) this.third;
                ThunkFunction fourth = (ThunkFunction) this.fourth;
                s composer = (s) composerValue;
                ((Integer) changedValue).getClass();
                int updatedChanged = t_2.M(changed | 1);
                // enabled goes second here, not fifth as in branch 0.
                ScreenUtils.SearchScreen(first, enabled, second, third, fourth, composer, updatedChanged, flags);
                break;
            }
            default: {
                Idle first = (Idle) this.first;
                ThunkFunction second = (ThunkFunction) this.second;
                ThunkFunction third = (ThunkFunction) this.third;
                g_2 fourth = (g_2) this.fourth;
                s composer = (s) composerValue;
                ((Integer) changedValue).getClass();
                int updatedChanged = t_2.M(changed | 1);
                z3_2.w(first, enabled, second, third, fourth, composer, updatedChanged, flags);
                break;
            }
        }
        return UnitValue.unit;
    }
}
