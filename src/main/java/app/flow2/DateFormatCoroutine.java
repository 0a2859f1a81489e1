/*
 * Runs one of two coroutine bodies, chosen by variant. Variant 0 formats an epoch-millisecond Long
 * as a local date string and writes it, with a cursor range, into the stored fourth value through
 * setValue. Variant 1 launches a session-sync coroutine and an action coroutine into the receiving
 * scope. invoke always goes through create, so every run uses a fresh copy bound to the given
 * continuation, and invokeSuspend then reads that copy's fields. The four final slots change type
 * by variant, while receiver holds the Long in variant 0 and the scope in variant 1.
 */
package app.flow2;

import androidx.compose.runtime.a1_2;
import app.actions.ActionCoroutine;
import app.actions.ActionHandler;
import app.compat2.IntrinsicsUtils;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import app.menu.DateFormatLocale;
import app.menu.DateFormatSettings;
import app.menu.DateFormatSpec;
import app.menu.MenuComponents;
import app.misc.SpanRange;
import app.misc.SpanRanges;
import app.model.ScreenArgs;
import e2.PaddingValuesValue;
import app.platform.PlatformController;
import app.session.SessionState;
import app.session.SessionSyncCoroutine;
import textinput.LinkSpan;
import app.ui.func.BinaryFunction;
import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DateFormatCoroutine extends ArityContinuationLambda implements BinaryFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * Declared Serializable because it holds a ScreenArgs in variant 1 and a Locale in variant 0.
     */
    public final Serializable third;
    public final Object fourth;
    /**
     * Not final because create fills it in after construction for variant 1. The variant-0
     * constructor sets it to the Long to format.
     */
    public Object receiver;

    /**
     * Variant-1 constructor. receiver stays unset here until create assigns the scope.
     */
    public DateFormatCoroutine(SessionState sessionState, PlatformController platformController, ScreenArgs screenArgs, ActionHandler actionHandler, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.first = sessionState;
        this.second = platformController;
        this.third = screenArgs;
        this.fourth = actionHandler;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (variant) {
            case 0: {
                // Variant 0 runs the body on a new copy and returns unit whatever the body
                // returned. The default arm returns invokeSuspend's result, which is the second
                // launch's result.
                DateFormatCoroutine dateFormatCoroutine = (DateFormatCoroutine) create(coroutineScope, continuation);
                UnitValue unit = UnitValue.unit;
                dateFormatCoroutine.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((DateFormatCoroutine) create(coroutineScope, continuation)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0:
                // The copy reuses this instance's Long as its receiver, so the value argument (the
                // scope) is not used for variant 0.
                return new DateFormatCoroutine((Long) this.receiver, (DateFormatSpec) this.first, (DateFormatLocale) this.second, (Locale) this.third, (a1_2) this.fourth,
                        completion);
            default: {
                DateFormatCoroutine dateFormatCoroutine = new DateFormatCoroutine((SessionState) this.first, (PlatformController) this.second, (ScreenArgs) this.third,
                        (ActionHandler) this.fourth, completion);
                // The scope handed to create becomes the copy's receiver, which invokeSuspend then
                // launches into.
                dateFormatCoroutine.receiver = value;
                return dateFormatCoroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume result goes through IntrinsicsUtils.throwIfFailure before any field
                // is read.
                IntrinsicsUtils.throwIfFailure(result);
                Long l = (Long) this.receiver;
                // A null Long leaves the stored value untouched, and the method still returns
                // unit.
                if (l != null) {
                    DateFormatSpec dateFormatSpec = (DateFormatSpec) this.first;
                    DateFormatLocale dateFormatLocale = (DateFormatLocale) this.second;
                    Locale locale = (Locale) this.third;
                    a1_2 formattedDate = (a1_2) this.fourth;
                    long millis = l.longValue();
                    String pattern = dateFormatLocale.pattern;
                    // The spec must be a DateFormatSettings, or this cast throws. Its
                    // formatterCache is passed to dateFormatter along with the locale's pattern.
                    DateFormatSettings dateFormatSettings = (DateFormatSettings) dateFormatSpec;
                    ZoneId zone = DateFormatSettings.ZONE;
                    DateTimeFormatter formatter = MenuComponents.dateFormatter(pattern, locale, dateFormatSettings.formatterCache);
                    // The date comes from the instant seen in DateFormatSettings.ZONE. For
                    // example, 86,400,000 ms gives 1970-01-02 in a zone at UTC offset zero.
                    String text = Instant.ofEpochMilli(millis).atZone(DateFormatSettings.ZONE).toLocalDate().format(formatter);
                    // Place the cursor at the end of the formatted text
                    LinkSpan linkSpan = new LinkSpan(text, text.length() == 0 ? SpanRange.EMPTY : SpanRanges.of(text.length(), text.length()), 4);
                    PaddingValuesValue padding = DateFieldDefaults.padding;
                    // Writes the span built above. A 10-character date gets SpanRanges.of(10, 10),
                    // while an empty string gets SpanRange.EMPTY instead.
                    formattedDate.setValue(linkSpan);
                }
                return UnitValue.unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                SessionState sessionState = (SessionState) this.first;
                // Session sync is launched first, and both coroutines share the same sessionState
                // and scope. The result of this first launch is discarded.
                CoroutineLauncher.launch(coroutineScope, null, null, new SessionSyncCoroutine(sessionState, (PlatformController) this.second, (ScreenArgs) this.third, null, 1), 3);
                // Returns the second launch's result, which invoke then passes back to its caller.
                return CoroutineLauncher.launch(coroutineScope, null, null, new ActionCoroutine(sessionState, (ActionHandler) this.fourth, null, 16), 3);
            }
        }
    }

    /**
     * Variant-0 constructor. Unlike the variant-1 constructor, it sets receiver itself, since
     * create copies the Long rather than taking the scope.
     */
    public DateFormatCoroutine(Long l, DateFormatSpec dateFormatSpec, DateFormatLocale dateFormatLocale, Locale locale, a1_2 formattedDate, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.receiver = l;
        this.first = dateFormatSpec;
        this.second = dateFormatLocale;
        this.third = locale;
        this.fourth = formattedDate;
    }
}
