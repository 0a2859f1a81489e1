/*
 * Builds a table sized to OperationStatus.values() whose slots 0, 1 and 2 hold 1, 2 and 3; it
 * needs at least three constants, since ArrayIndexOutOfBoundsException is not caught here.
 */
package app.screen;

public abstract class StatusSwitchMap
{
	public static final int[] $SwitchMap$app$screen$OperationStatus;

	static {
		int[] iArr = new int[OperationStatus.values().length];
		try {
			OperationStatus status = OperationStatus.InProgress;
			iArr[0] = 1;
		} catch (NoSuchFieldError unused) {
		}
		try {
			OperationStatus status = OperationStatus.InProgress;
			iArr[1] = 2;
		} catch (NoSuchFieldError unused2) {
		}
		try {
			OperationStatus status = OperationStatus.InProgress;
			iArr[2] = 3;
		} catch (NoSuchFieldError unused3) {
		}
		$SwitchMap$app$screen$OperationStatus = iArr;
	}
}
