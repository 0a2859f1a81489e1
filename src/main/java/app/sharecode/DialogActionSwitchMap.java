/*
 * Static lookup tables that map enum ordinals to small case numbers starting at 1. Each table is
 * sized to the enum's values() count, so any slot left unset stays 0 and matches no numbered case.
 * The CustomDialogAction table is published in a public static field for shared use.
 */
package app.sharecode;

import brand.ItemBrand;

import net.dalnora.app.ui.dialogs.CustomDialogAction;

import source.SourceKind;

import source.SourceType;

public abstract class DialogActionSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction;

    // Each entry is guarded so that enum constants missing at runtime are skipped.
    static {
        // Slots are indexed by ordinal, so OnPositiveButtonClick maps to 1,
        // OnNegativeButtonClickOrCancel to 2 and OnMessageClick to 3, whatever order the enum
        // declares them in.
        int[] dialogActions = new int[CustomDialogAction.values().length];
        try {
            dialogActions[CustomDialogAction.OnPositiveButtonClick.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogActions[CustomDialogAction.OnNegativeButtonClickOrCancel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogActions[CustomDialogAction.OnMessageClick.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Published only after all three slots are tried, so readers never see a partly filled
        // table.
        $SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction = dialogActions;
        int[] sourceTypes = new int[SourceType.values().length];
        try {
            sourceTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceType sourceType = SourceType.Network;
            sourceTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] brands = new int[ItemBrand.values().length];
        try {
            brands[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemBrand brand = ItemBrand.DALNORA;
            brands[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] sourceKinds = new int[SourceKind.values().length];
        try {
            sourceKinds[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceKind sourceKind = SourceKind.Network;
            sourceKinds[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceKind sourceKind = SourceKind.Network;
            sourceKinds[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceKind sourceKind = SourceKind.Network;
            sourceKinds[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceKind sourceKind = SourceKind.Network;
            sourceKinds[2] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SourceKind sourceKind = SourceKind.Network;
            sourceKinds[3] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
