// Copies of library internals that no code of the program calls, moved out of FontLoader.java; left out of the build.
package app.font;

import androidx.recyclerview.widget.k2_2;

import com.google.android.gms.internal.measurement.b5_2;

import app.accessibility.NotificationParams;
import app.callbacks2.CallbackDispatcher;
import app.guide.actions.LambdaDispatcher;
import app.permissions.PermissionContext;
import app.support.TaggedDispatcher;

public final class FontLoader implements FontResolver { // This class implements the font loading and caching mechanism.
    public final PermissionContext loader;

    public final AndroidFontResolveInterceptor interceptor; // Contains Android-specific font properties, such as weight adjustment.

    public final FontRequestProcessor requestProcessor;

    public final TaggedDispatcher cache;// A synchronized cache of font results keyed by request.


    public final NotificationParams lock;

    public final CallbackDispatcher callback;

    /**
     * All loaders share the single static FontLoaderDefaults.fontCache. Each loader still gets its
     * own request processor and therefore its own scope.
     */
    public FontLoader(PermissionContext loader, AndroidFontResolveInterceptor interceptor){
        TaggedDispatcher fontCache = FontLoaderDefaults.fontCache;
        FontRequestProcessor requestProcessor = new FontRequestProcessor(FontLoaderDefaults.requestFactory);
        NotificationParams lock = new NotificationParams(25);
        this.loader = loader;
        this.interceptor = interceptor;
        this.cache = fontCache;
        this.requestProcessor = requestProcessor;
        this.lock = lock;
        // Built last, so every other field is already assigned when it receives this.
        this.callback = new CallbackDispatcher(FontLoader.this, 15);

    }

    public final FontResult loadFont(FontRequest key) {
        TaggedDispatcher cache = this.cache;
        LambdaDispatcher resolve = new LambdaDispatcher(16, FontLoader.this, key);
        // The lookup is guarded by cache.target. A non-cacheable entry found here is never
        // returned; control falls through to a fresh resolution.
        synchronized (cache.target) {
            FontResult fontResult = (FontResult) ((k2_2) cache.payload).g(key);
            if (fontResult != null) {
                if (!fontResult.isCacheable()) {

                    FontResult removedResult = (FontResult) ((k2_2) cache.payload).l(key);
                }
                else return fontResult;
            }
        }
        FontResult result;
        // Resolution runs outside the lock, so a slow load does not hold up lookups for other
        // keys. Any exception surfaces as IllegalStateException with the original as its cause.
        try{
            // Resolves the font result since no cacheable entry was found.
            result = (FontResult) resolve.invoke(new LambdaDispatcher(17, cache, key));

        } catch (Exception e) {
            // Wraps resolution failure in an IllegalStateException.
            throw new IllegalStateException("Could not load font", e);
        }
        // Looks up the key again under the lock because another thread may have resolved it in the
        // meantime. k is called only when g finds nothing and the new result is cacheable. The
        // fresh result is returned either way.
        synchronized (cache.target) {
            FontResult existingResult = (FontResult) ((k2_2) cache.payload).g(key);
            if (existingResult == null) {
                if (result.isCacheable()) {
                    ((k2_2) cache.payload).k(key, result);
                }
            }
        }
        return result;

    }

    public final FontResult resolve(FontFamilies family, ReadCharacteristicContinuation weight, int fontStyle, int fontSynthesis) {
        // The font weight after applying Android-specific adjustments.
        AndroidFontResolveInterceptor interceptor = this.interceptor;
        int fontWeightAdjustment = interceptor.fontWeightAdjustment;
        ReadCharacteristicContinuation newWeight;
        // An adjustment of 0 or Integer.MAX_VALUE leaves the weight unchanged. Checking MAX_VALUE
        // first keeps that value out of the addition. For example, weight 400 with adjustment 300
        // passes 700 with bounds 1 and 1000.
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Integer.MAX_VALUE) {
            newWeight = weight;
        } else {
            int newWeightValue = b5_2.j(weight.value + fontWeightAdjustment, 1, 1000);
            newWeight = new ReadCharacteristicContinuation(newWeightValue);
        }

        FontRequest key = new FontRequest(family, newWeight, fontStyle, fontSynthesis, null);
        return this.loadFont(key);
    }
}
