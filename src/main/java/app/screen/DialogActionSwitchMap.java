/*
 * Builds a table from CustomDialogAction ordinals to case numbers: 1 for positive click, 2 for
 * negative click or cancel, 3 for message click; any other constant keeps 0.
 */
package app.screen;

import net.dalnora.app.ui.dialogs.CustomDialogAction;

public abstract class DialogActionSwitchMap
{
	public static final int[] $SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction;

	static {
		int[] iArr = new int[CustomDialogAction.values().length];
		// Catching NoSuchFieldError lets the table still load if one of these constants is missing
		// at run time; that slot then keeps 0.
		try {
			iArr[CustomDialogAction.OnPositiveButtonClick.ordinal()] = 1;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[CustomDialogAction.OnNegativeButtonClickOrCancel.ordinal()] = 2;
		} catch (NoSuchFieldError unused2) {
		}
		try {
			iArr[CustomDialogAction.OnMessageClick.ordinal()] = 3;
		} catch (NoSuchFieldError unused3) {
		}
		$SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction = iArr;
	}
}
