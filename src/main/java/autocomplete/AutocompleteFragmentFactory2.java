/*
 * Creates AutocompleteImplFragment instances whose dependencies are all built once, in the
 * constructor, from a v_2 holder and a zznq config. The constructor takes a Context from the
 * holder's Y, builds a client profile from the application context and the request source in Z,
 * and uses it to create the af0 cache. It then builds a second profile the same way and uses it to
 * wrap a StateHolder as the listener, and finally reads the prediction source from k0. instantiate
 * hands these shared objects to each AutocompleteImplFragment it creates and passes every other
 * class to the default factory.
 */
package autocomplete;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.clients.ClientFactory;
import app.pairing.sync.StateHolder;
import checks.Checks;

import com.google.android.libraries.places.internal.af0;
import com.google.android.libraries.places.internal.ai0;
import com.google.android.libraries.places.internal.bi0;
import com.google.android.libraries.places.internal.di0;
import com.google.android.libraries.places.internal.ei0;
import com.google.android.libraries.places.internal.fd0;
import com.google.android.libraries.places.internal.lv_2;
import com.google.android.libraries.places.internal.pv_2;
import com.google.android.libraries.places.internal.qk0;
import com.google.android.libraries.places.internal.sd0;
import com.google.android.libraries.places.internal.zh0;
import com.google.android.libraries.places.internal.zznq;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.firebase.messaging.v_2;

public final class AutocompleteFragmentFactory2 extends FragmentFactory {
    public final int mode;
    public final af0 cache;
    public final zznq config;
    public final StateHolder listener;
    public final fd0 predictionSource;

    public AutocompleteFragmentFactory2(int mode, v_2 dependencies, zznq config) {
        this.mode = mode;
        Context context = (Context) dependencies.Y;
        Context applicationContext = context.getApplicationContext();
        qk0.i(applicationContext);
        Context applicationContext2 = context.getApplicationContext();
        qk0.i(applicationContext2);
        ai0 profileBuilder = ei0.d(applicationContext2);
        di0 requestSource = (di0) dependencies.Z;
        // A null request source ends construction with a NullPointerException before any field is
        // set; the second null check below tests the same local, so it can only fail here.
        if (requestSource != null) {
            profileBuilder.c = requestSource;
            // Building continues only when a is non-null and d equals 1; otherwise an
            // IllegalStateException lists the missing names. For example, a null a with d equal to
            // 1 gives "Missing required properties: packageName"; requestSource is never listed,
            // because c was just assigned a non-null value.
            if (profileBuilder.d != 1 || profileBuilder.a == null) {
                StringBuilder sb = new StringBuilder();
                if (profileBuilder.a == null) {
                    sb.append(" packageName");
                }
                if (profileBuilder.d == 0) {
                    sb.append(" versionCode");
                }
                if (profileBuilder.c == null) {
                    sb.append(" requestSource");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            } else {
                bi0 clientProfile = new bi0(profileBuilder.a, profileBuilder.b, profileBuilder.c);
                // A package name that is non-null but empty passes the builder check yet fails
                // here.
                Checks.checkArgument("Package name must not be empty.", !clientProfile.a.isEmpty());
                // The cache is built from this first profile, while the listener below receives
                // its own second profile, built from a fresh builder.
                this.cache = ClientFactory.create(applicationContext, clientProfile);
                this.config = config;
                // The inner StateHolder, built with 20, takes zh0.a(context) and the sd0 supplied
                // by l0_3; it is reachable only through the holder built with 21 below.
                final StateHolder stateHolder = new StateHolder(20, zh0.a(context), (sd0) ((lv_2) dependencies.l0_3).d());
                Context applicationContext3 = context.getApplicationContext();
                qk0.i(applicationContext3);
                ai0 profileBuilder2 = ei0.d(applicationContext3);
                if (requestSource != null) {
                    profileBuilder2.c = requestSource;
                    if (profileBuilder2.d != 1 || profileBuilder2.a == null) {
                        StringBuilder sb2 = new StringBuilder();
                        if (profileBuilder2.a == null) {
                            sb2.append(" packageName");
                        }
                        if (profileBuilder2.d == 0) {
                            sb2.append(" versionCode");
                        }
                        if (profileBuilder2.c == null) {
                            sb2.append(" requestSource");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb2.toString()));
                    } else {
                        bi0 clientProfile2 = new bi0(profileBuilder2.a, profileBuilder2.b, profileBuilder2.c);
                        Checks.checkArgument("Package name must not be empty.", !clientProfile2.a.isEmpty());
                        this.listener = new StateHolder(21, stateHolder, clientProfile2);
                        this.predictionSource = (fd0) ((pv_2) dependencies.k0).d();
                    }
                } else {
                    throw new NullPointerException("Null requestSource");
                }
            }
        } else {
            throw new NullPointerException("Null requestSource");
        }
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String str) {
        // The name is resolved through the given loader, so an unknown class name fails here
        // before any comparison.
        Class<? extends Fragment> fragmentClass = FragmentFactory.loadFragmentClass(classLoader, str);
        // The match is exact: a subclass of AutocompleteImplFragment falls through to the default
        // instantiate. Each fragment created here shares the same cache, config, listener and
        // prediction source, and the last argument is passed as null.
        if (fragmentClass == AutocompleteImplFragment.class) {
            return new AutocompleteImplFragment(this.mode, this.cache, this.config, this.listener, this.predictionSource, null);
        }
        return super.instantiate(classLoader, str);
    }
}
