/*
 * Draws the date picker's mode-switch label: the supplied content, a spacer of
 * Spacings.iconSpacing width, and a drop-down arrow icon rotated 180 degrees while year selection
 * is shown. The icon's description string is picked from two date-picker resource strings by the
 * same flag. The arrow vector is built on first use and kept in MenuComponents.arrowDropDownIcon
 * for later calls.
 */
package app.flow2;

import androidx.compose.runtime.s;
import app.dalnora.sync.SubprocessContent;
import graphics.ColorValue;
import app.graphics.SolidBrush;
import app.icons.IconBuilder;
import app.icons.IconVector;
import app.icons.PathCommands;
import app.icons.PathFills;
import app.icons.PathLineTo;
import app.icons.PathMoveTo;
import app.lazy.UnitValue;
import app.menu.MenuComponents;
import app.modifiers.SizeModifiers;
import app.modifiers.Spacers;
import app.painter.RotateModifiers;
import app.ui.func.TernaryFunction;
import net.dalnora.app.R;
import java.util.ArrayList;
import util.FillSize;

public final class ModeSwitchIcon implements TernaryFunction {
    public final SubprocessContent $content;
    public final boolean $yearSelectionShown;

    public ModeSwitchIcon(SubprocessContent content, boolean yearSelectionShown) {
        this.$content = content;
        this.$yearSelectionShown = yearSelectionShown;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        s composer = (s) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The second argument to composer.P is false only when changed & 0x11 equals 16, as for
        // changed 16. It is true for 17 or 0.
        if (composer.P(changed & 1, (changed & 0x11) != 16)) {
            // content is called with flags 0 and is emitted before the spacer and the icon.
            this.$content.invoke(composer, 0);
            float spacing = Spacings.iconSpacing;
            FillSize modifier = FillSize.INSTANCE;
            Spacers.spacer(composer, SizeModifiers.width(modifier, spacing));
            IconVector icon = MenuComponents.arrowDropDownIcon;
            // Build the drop-down arrow icon once and cache it
            if (icon == null) {
                IconBuilder builder = new IconBuilder("Filled.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                int defaultFill = PathFills.DEFAULT;
                SolidBrush brush = new SolidBrush(ColorValue.BLACK);
                ArrayList list = new ArrayList<>(32);
                // The path runs from (7,10) to (12,15) to (17,10) and closes, a triangle in the
                // 24-by-24 viewport that points down until it is rotated.
                list.add(new PathMoveTo(7.0F, 10.0F));
                list.add(new PathLineTo(12.0F, 15.0F));
                list.add(new PathLineTo(17.0F, 10.0F));
                list.add(PathCommands.CLOSE);
                IconBuilder.addPath(builder, list, brush);
                icon = builder.build();
                MenuComponents.arrowDropDownIcon = icon;
            }
            boolean yearSelectionShown = this.$yearSelectionShown;
            String description;
            // The same flag decides both the description string and the rotation below.
            if (yearSelectionShown) {
                composer.Y(1509384391);
                description = MenuComponents.getString(R.string.m3c_date_picker_switch_to_day_selection, composer);
                composer.p(false);
            } else {
                composer.Y(1509478662);
                description = MenuComponents.getString(R.string.m3c_date_picker_switch_to_year_selection, composer);
                composer.p(false);
            }
            // Rotates the arrow 180 degrees while year selection is shown, so it then points up.
            IconViews.Icon(icon, description, RotateModifiers.rotate(modifier, yearSelectionShown ? 180.0F : 0.0F), 0L, composer, 0, 8);
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }
}
