/*
 * Compose calls this Function2 with a composer and an int. It forwards the stored width, content,
 * modifier, two long offsets and firstCount to AppHelpers.NumberSelector, together with the
 * composer and the value t_2.M gives for secondCount with its low bit set. It then returns Unit,
 * and the incoming int is never used.
 */
package app.compose.layout;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.compat2.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
	public final Integer width;
	public final dn.c_2 content;
	public final androidx.compose.ui.Modifier modifier;
	public final long startOffset;
	public final long endOffset;
	public final int firstCount;
	public final int secondCount;

	public ComposeInvoker(Integer widthIn, dn.c_2 contentIn, androidx.compose.ui.Modifier modIn, long firstStrip, long secondStrip, int scapeCount, int numberCount) {
		super();
		width = widthIn;
		content = contentIn;
		modifier = modIn;
		startOffset = firstStrip;
		endOffset = secondStrip;
		firstCount = scapeCount;
		secondCount = numberCount;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		s composer = (s) object;
		int i = (Integer) object2;
		int i2 = t_2.M((int) (secondCount | 1));

		// These locals hold the start and end offsets, not the width; the width field is passed as
		// this.width.
		long width = this.startOffset;
		long widthIn = this.endOffset;
		AppHelpers.NumberSelector(this.width, content, modifier, width, widthIn, firstCount, composer, i2);
		return (Object) Unit.INSTANCE;
	}
}
