/*
 * Runnable that does one of five small jobs chosen by X, using two Object slots and one int slot
 * as arguments. Case 0 delivers a result to a ResultReceiver, as posted by c_2.T. Case 1 sets a
 * typeface and style on a TextView. Case 2 starts or reuses an autocomplete request for a query.
 * Case 3 calls N on a BottomSheetBehavior. Any other value stores one finished future's value in a
 * FutureCombiner. The constructors differ only in which argument lands in k0 and which in Z, so a
 * caller must pick the one that matches the casts of its case.
 */
package android.support.v4.os;

import app.coroutines.DispatchAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import async.AsyncResult;
import async.ResultExecutors;

import autocomplete.AutocompleteClient;
import autocomplete.AutocompleteRequest;
import autocomplete.AutocompleteRequestBuilder;

import checks.Checks;

import collect.ReadOnlyList;

import combine.FutureCombiner;
import combine.FutureValues;

import com.google.android.gms.internal.measurement.z3_2;
import com.google.android.libraries.places.internal.af0;
import com.google.android.libraries.places.internal.di0;
import com.google.android.libraries.places.internal.si0;
import com.google.android.libraries.places.internal.xi0;
import com.google.android.libraries.places.internal.zi0;
import com.google.android.libraries.places.internal.zznq;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.accessibility.NotificationParams;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.CompletionListener;

import results.ResultFuture;

import app.adapter.TaggedDispatcher;

public final class d_2 implements Runnable {

    /**
     * Selects the job in run; any value other than 0 to 3 runs the future-combining branch.
     */
    public final int X;

    /**
     * Holds the ResultReceiver, Typeface, query string, BottomSheetBehavior or FutureCombiner,
     * depending on X.
     */
    public final Object k0;

    /**
     * Holds the Bundle, TextView, zi0, View or ResultFuture, depending on X.
     */
    public final Object Z;

    /**
     * Holds the result code, typeface style, input offset, int passed to N, or list index,
     * depending on X.
     */
    public final int Y;

    /**
     * Puts obj in k0 and obj2 in Z; c_2.T uses this form with X = 0, so k0 is the receiver and Z
     * is the Bundle.
     */
    public d_2(Object obj, int i, Object obj2, int i2) {
        this.X = i2;
        this.k0 = obj;
        this.Y = i;
        this.Z = obj2;
    }

    @Override
    public final void run() {

        switch (this.X) {
            case 0:
                // Runs on the receiver's Handler thread, because c_2.T posted this task there.
                ResultReceiver resultReceiver = (ResultReceiver) this.k0;
                Bundle bundle = (Bundle) this.Z;
                resultReceiver.onReceiveResult(this.Y, bundle);
                return;

            // The Typeface comes from k0 and the TextView from Z.
            case 1:
                ((TextView) this.Z).setTypeface((Typeface) this.k0, this.Y);
                return;

            case 2:
                zi0 zi0Var = (zi0) this.Z;
                String str = (String) this.k0;
                xi0 xi0Var = zi0Var.Y;
                // An empty query is rejected before any pending request is touched.
                Checks.checkArgument(!TextUtils.isEmpty(str));
                si0 si0Var = xi0Var.e;
                AsyncResult task;
                // Reuse the pending request while the query is unchanged, otherwise cancel it and start a new one
                if (si0Var == null || !si0Var.c.equals(str)) {
                    if (si0Var != null) {
                        si0Var.b.cancel();
                    }
                    DispatchAdapter dispatchAdapter = new DispatchAdapter();
                    // The new si0 is stored in xi0Var.e before the request is sent, so a later
                    // call with the same query finds it and reuses its task instead of sending
                    // again.
                    si0 si0Var2 = new si0(dispatchAdapter, str);
                    xi0Var.e = si0Var2;
                    AutocompleteClient autocompleteClient = xi0Var.a;
                    AutocompleteRequestBuilder requestBuilder = new AutocompleteRequestBuilder();
                    requestBuilder.countries = new ArrayList<>();
                    requestBuilder.typesFilter = new ArrayList<>();
                    requestBuilder.includePureServiceAreaPlaces = false;
                    requestBuilder.setFlags = 1;
                    requestBuilder.query = str;
                    zznq zznqVar = xi0Var.b;
                    requestBuilder.locationBias = zznqVar.zzh();
                    requestBuilder.locationRestriction = zznqVar.zzi();
                    ReadOnlyList countries = zznqVar.zzj();
                    // A null countries or typesFilter list from zznq throws NullPointerException
                    // here, and no request is sent.
                    if (countries == null) {
                        throw new NullPointerException("Null countries");
                    }
                    requestBuilder.countries = countries;
                    requestBuilder.regionCode = zznqVar.zzn();
                    // Y supplies the request's inputOffset.
                    requestBuilder.inputOffset = this.Y;
                    ReadOnlyList typesFilter = zznqVar.zzk();
                    if (typesFilter == null) {
                        throw new NullPointerException("Null typesFilter");
                    }
                    requestBuilder.typesFilter = typesFilter;
                    requestBuilder.sessionToken = xi0Var.c;
                    // The cancellation token comes from the new si0's b, the same object that gets
                    // cancel() when a different query later replaces this entry.
                    requestBuilder.cancellationToken = (TaggedDispatcher) si0Var2.b.data;
                    requestBuilder.origin = zznqVar.zze();
                    requestBuilder.includePureServiceAreaPlaces = zznqVar.zzp();
                    requestBuilder.setFlags = 1;
                    AutocompleteRequest autocompleteRequest = requestBuilder.build();
                    di0 di0Var = xi0Var.d;
                    AsyncResult b = ((af0) autocompleteClient).b(autocompleteRequest, di0Var);
                    NotificationParams notificationParams = new NotificationParams(si0Var2, 18);
                    // The continuation runs on ResultExecutors.EXECUTOR, and its task is kept in
                    // si0Var2.a for reuse by repeat calls.
                    AsyncResult h = b.continueWith(ResultExecutors.EXECUTOR, notificationParams);
                    si0Var2.a = h;
                    task = h;
                } else {
                    task = (AsyncResult) si0Var.a;
                }
                // The listener is attached whether the task is new or reused, so each call for the
                // same query adds its own CompletionListener to the shared task.
                task.addListener(new CompletionListener(20, zi0Var, str));
                return;

            // Built by the BottomSheetBehavior constructor, which fixes X at 3; this passes the
            // view, Y and false to N.
            case 3:
                ((BottomSheetBehavior) this.k0).N((View) this.Z, this.Y, false);
                return;

            default:

                // Records the value of the future at index Y of the combiner's values list, then
                // counts this input off.
                FutureCombiner futureCombiner = (FutureCombiner) this.k0;
                int i = this.Y;
                Future future = (ResultFuture) this.Z;
                boolean z = futureCombiner.cancelOnFailure;
                AtomicInteger atomicInteger = futureCombiner.remaining;
                ArrayList arrayList = futureCombiner.values;
                // Nothing is recorded when the combiner is already done or its values list is
                // null.
                if (!futureCombiner.isDone() && arrayList != null) {
                    try {
                        try {
                            z3_2.K("Tried to set value from future which is not done", future.isDone());
                            arrayList.set(i, FutureValues.getDone(future));
                        } catch (CancellationException e) {
                            if (z) {
                                futureCombiner.cancel(false);
                            }
                        } catch (ExecutionException e2) {
                            if (z) {
                                futureCombiner.callback.onFailure(e2.getCause());
                            }
                        } catch (RuntimeException e3) {
                            if (z) {
                                futureCombiner.callback.onFailure(e3);
                            }
                        } catch (Error e4) {
                            futureCombiner.callback.onFailure(e4);
                        }
                    } finally {
                        // The decrement runs for each input, whether it succeeded or failed. For
                        // example, with three inputs the third completion drops remaining from 1
                        // to 0 and triggers onCombined.
                        int decrementAndGet = atomicInteger.decrementAndGet();
                        z3_2.K("Less than 0 remaining futures", decrementAndGet >= 0);
                        if (decrementAndGet == 0) {
                            ArrayList arrayList2 = futureCombiner.values;
                            if (arrayList2 != null) {
                                // onCombined gets a new list copied from values, so later writes
                                // to values do not reach the callback's list.
                                futureCombiner.callback.onCombined(new ArrayList<>(arrayList2));
                            } else {
                                z3_2.K(null, futureCombiner.isDone());
                            }
                        }
                    }
                } else {
                    z3_2.K("Future was done before all dependencies completed", z);
                }
                return;

        }
    }

    /**
     * Sets the same fields as the first constructor, but takes the Z object first and the k0
     * object second.
     */
    public d_2(Object obj, Object obj2, int i, int i2) {
        this.X = i2;
        this.Z = obj;
        this.k0 = obj2;
        this.Y = i;
    }

    public d_2(BottomSheetBehavior behavior, View view, int i) {
        this.X = 3;
        this.k0 = behavior;
        this.Z = view;
        this.Y = i;
    }

}
