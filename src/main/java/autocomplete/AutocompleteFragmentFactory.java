/*
 * Builds the objects that BaseAutocompleteImplFragment needs once, in the constructor, and hands
 * the same objects to every instance that instantiate creates. The constructor takes a Context, a
 * request source and two providers from the component argument. It builds a client from one
 * client-info record and a results publisher from a second record built the same way, then stores
 * the request factory and the prediction limit. A missing required property aborts construction
 * with an IllegalStateException, so a factory that exists has every final field assigned.
 */
package autocomplete;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import checks.Checks;
import clients.ClientFactory;
import app.pairing.sync.StateHolder;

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
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;
import com.google.firebase.messaging.v_2;

// Supplies BaseAutocompleteImplFragment with its constructor arguments
public final class AutocompleteFragmentFactory extends FragmentFactory {
    public final int themeResId;
    public final af0 placesClient;
    public final zznq queryHolder;
    public final StateHolder resultsPublisher;
    public final fd0 requestFactory;
    public final int maxPredictions;

    public AutocompleteFragmentFactory(int themeResId, v_2 component, zznq queryHolder, int maxPredictions) {
        this.themeResId = themeResId;
        // The component's Y field must hold a Context, or this cast throws ClassCastException
        // before any field is set.
        Context context = (Context) component.Y;

        // Initialize placesClient
        Context applicationContext = context.getApplicationContext();
        qk0.i(applicationContext);
        Context applicationContext1 = context.getApplicationContext();
        qk0.i(applicationContext1);
        ai0 infoBuilder = ei0.d(applicationContext1);
        di0 requestSource = (di0) component.Z;
        // A null request source fails here with a NullPointerException, before the later "Missing
        // required properties" check can run.
        if (requestSource == null) {
            throw new NullPointerException("Null requestSource");
        }
        infoBuilder.c = requestSource;
        // A record is built only when d equals 1 and a package name is present; every other
        // combination falls through to the exception at the end of the constructor.
        if (infoBuilder.d == 1) {
            String packageName = infoBuilder.a;
            if (packageName != null) {
                bi0 clientInfo = new bi0(packageName, infoBuilder.b, infoBuilder.c);
                // An empty package name passes the null check above but is rejected here.
                Checks.checkArgument("Package name must not be empty.", !clientInfo.a.isEmpty());
                placesClient = ClientFactory.create(applicationContext, clientInfo);
                this.queryHolder = queryHolder;

                // Initialize resultsPublisher
                lv_2 sourceProvider = (lv_2) component.l0_3;
                // The inner StateHolder gets 20 as its first argument, together with
                // zh0.a(context) and the source from component.l0_3; the outer one below gets 21
                // and combines it with the second client record.
                StateHolder stateHolder = new StateHolder(20, zh0.a(context), (sd0) sourceProvider.d());
                Context applicationContext2 = context.getApplicationContext();
                qk0.i(applicationContext2);
                // A second builder is made with the same request source instead of reusing
                // clientInfo, so the publisher receives its own bi0 instance.
                ai0 secondInfoBuilder = ei0.d(applicationContext2);
                if (requestSource == null) {
                    throw new NullPointerException("Null requestSource");
                }
                secondInfoBuilder.c = requestSource;
                if (secondInfoBuilder.d == 1) {
                    String secondPackageName = secondInfoBuilder.a;
                    if (secondPackageName != null) {
                        bi0 secondClientInfo = new bi0(secondPackageName, secondInfoBuilder.b, secondInfoBuilder.c);
                        Checks.checkArgument("Package name must not be empty.", !secondClientInfo.a.isEmpty());
                        this.resultsPublisher = new StateHolder(21, stateHolder, secondClientInfo);

                        // Initialize requestFactory
                        pv_2 factoryProvider = (pv_2) component.k0;
                        this.requestFactory = (fd0) factoryProvider.d();

                        this.maxPredictions = maxPredictions;
                        return;
                    }
                }
                // Reached when the second record fails the same checks; the message names each
                // missing piece, so a null package name with d of 0 gives "Missing required
                // properties: packageName versionCode".
                StringBuilder sb = new StringBuilder();
                if (secondInfoBuilder.a == null) {
                    sb.append(" packageName");
                }
                if (secondInfoBuilder.d == 0) {
                    sb.append(" versionCode");
                }
                if (secondInfoBuilder.c == null) {
                    sb.append(" requestSource");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
        }
        // The same report for the first record, built with the same rules.
        StringBuilder sb = new StringBuilder();
        if (infoBuilder.a == null) {
            sb.append(" packageName");
        }
        if (infoBuilder.d == 0) {
            sb.append(" versionCode");
        }
        if (infoBuilder.c == null) {
            sb.append(" requestSource");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    // Builds BaseAutocompleteImplFragment itself and leaves other classes to the default factory
    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // loadFragmentClass resolves the name through the given class loader, and the ==
        // comparison matches only that exact class, not subclasses.
        Class<?> cls = FragmentFactory.loadFragmentClass(classLoader, className);
        // The trailing null is passed as the last constructor argument; any other fragment class
        // goes to the default FragmentFactory behaviour, which uses the no-argument constructor.
        return cls == BaseAutocompleteImplFragment.class
                ? new BaseAutocompleteImplFragment(
                        themeResId,
                        placesClient,
                        queryHolder,
                        resultsPublisher,
                        requestFactory,
                        maxPredictions,
                        null)
                : super.instantiate(classLoader, className);
    }
}
