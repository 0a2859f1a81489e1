/*
 * Renders each new state value into one of two autocomplete fragments: kind 0 drives a
 * BaseAutocompleteImplFragment and any other kind an AutocompleteImplFragment. Each call casts the
 * value to ri0, resets a fixed set of views to a baseline visibility, then switches on g() minus
 * one. That index decides which views to show, what to submit to the prediction list, what text to
 * set and which activity callbacks to call. Some indices break out of the switch into a shared
 * error block instead of returning. Any Error or RuntimeException is passed to hi0.b and rethrown,
 * so it still reaches the caller.
 */
package autocomplete;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import checks.Checks;
import net.dalnora.app.R;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import domain.place.Place;
import com.google.android.libraries.places.internal.hi0;
import com.google.android.libraries.places.internal.ki0;
import com.google.android.libraries.places.internal.qk0;
import com.google.android.libraries.places.internal.ri0;
import com.google.android.libraries.places.internal.zznq;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.BasicPlaceAutocompleteActivity;
import com.google.android.libraries.places.widget.PlaceAutocompleteActivity;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Objects;

/**
 * kind and fragment are fixed at construction; kind must match the fragment's real class, or the
 * cast in onChanged throws ClassCastException.
 */
public final class AutocompleteStateObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public AutocompleteStateObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Copied into a local so each branch can cast it to its own fragment class.
        Fragment target = fragment;
        // Result code passed to activity.w in the second branch when the status is canceled; any
        // other failed status passes 2 instead.
        int canceledResult = 0;
        switch (kind) {
            case 0: {
                BaseAutocompleteImplFragment fragment = (BaseAutocompleteImplFragment) target;
                ri0 state = (ri0) object;
                try {
                    // Baseline for every state: r1 becomes VISIBLE (0) and u1 GONE (8) before the
                    // switch, so each branch changes only what differs. Indices 2 and 3, and any
                    // index not listed, reach the inner default and return with only this baseline
                    // applied.
                    fragment.r1.setVisibility(0);
                    fragment.u1.setVisibility(8);
                    AutocompleteActivityMode mode = AutocompleteActivityMode.FULLSCREEN;
                    // g() is one-based, so a g() of 1 gives index 0, which skips both ifs and runs
                    // the query-restore code at the end of this block.
                    int stateIndex = state.g() - 1;
                    if (stateIndex != 0) {
                        if (stateIndex != 1) {
                            switch (stateIndex) {
                                case 4:
                                    fragment.w1.submitPredictions(state.b());
                                    fragment.t1.setVisibility(0);
                                    return;
                                // Index 5 is an empty result: the list is cleared, v1 takes the
                                // text held in k1, and both u1 and t1 become visible.
                                case 5:
                                    fragment.w1.submitPredictions(null);
                                    fragment.v1.setText(fragment.k1);
                                    fragment.u1.setVisibility(0);
                                    fragment.t1.setVisibility(0);
                                    return;
                                // Index 6 has no handling of its own and goes straight to the
                                // shared error block after the switch.
                                case 6:
                                    break;
                                // Index 7 reports success to whichever of m1 and n1 is set;
                                // requireNonNull makes a state without its place, prediction or
                                // token fail with NullPointerException instead of passing null on.
                                case 7: {
                                    ki0 basicListener = fragment.m1;
                                    if (basicListener != null) {
                                        Place place = state.c();
                                        Objects.requireNonNull(place);
                                        basicListener.w(-1, place, Status.RESULT_SUCCESS);
                                    }
                                    ki0 placeListener = fragment.n1;
                                    if (placeListener != null) {
                                        AutocompletePrediction prediction = state.d();
                                        Objects.requireNonNull(prediction);
                                        AutocompleteSessionToken token = state.e();
                                        Objects.requireNonNull(token);
                                        placeListener.x(-1, prediction, token, Status.RESULT_SUCCESS);
                                    }
                                    return;
                                }
                                // Index 8 puts the chosen prediction's unstyled primary text into
                                // the query field; the watcher is removed while setText runs so it
                                // does not see this change, then added back.
                                case 8: {
                                    AutocompletePrediction prediction = state.d();
                                    Checks.checkNotNull(prediction, "Prediction should not be null.");
                                    fragment.o1.clearFocus();
                                    TextView queryView = fragment.o1;
                                    QueryTextWatcher watcher = fragment.x1;
                                    queryView.removeTextChangedListener(watcher);
                                    fragment.o1.setText(prediction.getPrimaryText(null));
                                    fragment.o1.addTextChangedListener(watcher);
                                    // This break leads into the shared error block, so after the
                                    // text is filled in, the list is also cleared and the error
                                    // message shown.
                                    break;
                                }
                                // Index 9 passes the state's Status to each listener that is set;
                                // the loading-error message appears only for a non-null status
                                // other than RESULT_CANCELED, so a canceled request just hides t1.
                                case 9: {
                                    BasicPlaceAutocompleteActivity basicActivity = fragment.m1;
                                    if (basicActivity != null) {
                                        Status status = state.f();
                                        Objects.requireNonNull(status);
                                        basicActivity.z(status);
                                    }
                                    PlaceAutocompleteActivity placeActivity = fragment.n1;
                                    if (placeActivity != null) {
                                        Status status = state.f();
                                        Objects.requireNonNull(status);
                                        placeActivity.z(status);
                                    }
                                    Status status = state.f();
                                    if (status != null && !status.equals(Status.RESULT_CANCELED)) {
                                        fragment.v1.setText(qk0.u(fragment.Z(),
                                                R.string.autocomplete_error_loading_results_message));
                                        fragment.u1.setVisibility(0);
                                    }
                                    fragment.t1.setVisibility(8);
                                    return;
                                }
                                default:
                                    return;
                            }
                            // Cases that break out of the switch end up in this error handling
                            fragment.w1.submitPredictions(null);
                            BasicPlaceAutocompleteActivity basicActivity = fragment.m1;
                            if (basicActivity != null) {
                                Status status = state.f();
                                Objects.requireNonNull(status);
                                basicActivity.z(status);
                            }
                            PlaceAutocompleteActivity placeActivity = fragment.n1;
                            if (placeActivity != null) {
                                Status status = state.f();
                                Objects.requireNonNull(status);
                                placeActivity.z(status);
                            }
                            fragment.v1.setText(qk0.u(fragment.Z(),
                                    R.string.autocomplete_error_loading_results_message));
                            fragment.u1.setVisibility(0);
                            fragment.t1.setVisibility(8);
                            return;
                        }
                        // Index 1 resets the screen: the list is cleared, r1 and t1 are hidden,
                        // and the query text is emptied.
                        fragment.w1.submitPredictions(null);
                        fragment.r1.setVisibility(8);
                        fragment.o1.getText().clear();
                        fragment.t1.setVisibility(8);
                        return;
                    }
                    // Index 0 restores the query held in h1; with an empty query, r1 and t1 are
                    // hidden as well.
                    zznq queryState = fragment.h1;
                    if (TextUtils.isEmpty(queryState.zzf())) {
                        fragment.r1.setVisibility(8);
                        fragment.t1.setVisibility(8);
                    }
                    fragment.o1.requestFocus();
                    fragment.o1.setText(queryState.zzf());
                    EditText input = fragment.o1;
                    // Moves the cursor to the end of the restored text so typing continues after
                    // it.
                    input.setSelection(input.getText().length());
                    return;
                } catch (Error | RuntimeException e) {
                    hi0.b(e);
                    throw e;
                }
            }
            // Every kind other than 0 lands here.
            default: {
                AutocompleteImplFragment fragment = (AutocompleteImplFragment) target;
                ri0 state = (ri0) object;
                try {
                    // Baseline: p1, q1 and t1 are VISIBLE and the other six views GONE; each index
                    // then changes only the views it needs.
                    fragment.p1.setVisibility(0);
                    fragment.q1.setVisibility(0);
                    fragment.r1.setVisibility(8);
                    fragment.s1.setVisibility(8);
                    fragment.t1.setVisibility(0);
                    fragment.u1.setVisibility(8);
                    fragment.v1.setVisibility(8);
                    fragment.w1.setVisibility(8);
                    fragment.x1.setVisibility(8);
                    AutocompleteActivityMode mode = AutocompleteActivityMode.FULLSCREEN;
                    // Unlike the branch above, index 7 has no case here and is handled by default,
                    // together with any other unlisted index.
                    switch (state.g() - 1) {
                        // Index 0 restores the query text held in h1 into m1 and hides p1 when
                        // that text is empty.
                        case 0: {
                            zznq queryState = fragment.h1;
                            if (TextUtils.isEmpty(queryState.zzf())) {
                                fragment.p1.setVisibility(8);
                            }
                            fragment.m1.requestFocus();
                            fragment.m1.setText(queryState.zzf());
                            EditText input = fragment.m1;
                            input.setSelection(input.getText().length());
                            return;
                        }
                        // Index 1 clears the list and the query text and hides p1.
                        case 1:
                            fragment.y1.submitPredictions(null);
                            fragment.p1.setVisibility(8);
                            fragment.m1.getText().clear();
                            return;
                        case 2:
                            fragment.r1.setVisibility(0);
                            return;
                        // Index 3 hides t1 and x1 and shows s1, v1 and w1 without touching the
                        // list.
                        case 3:
                            fragment.x1.setVisibility(8);
                            fragment.s1.setVisibility(0);
                            fragment.t1.setVisibility(8);
                            fragment.v1.setVisibility(0);
                            fragment.w1.setVisibility(0);
                            return;
                        case 4:
                            fragment.y1.submitPredictions(state.b());
                            fragment.u1.setVisibility(0);
                            return;
                        // Index 5 formats places_autocomplete_no_results_for_query with a(); x1
                        // becomes INVISIBLE (4) rather than GONE, so it keeps its space in the
                        // layout.
                        case 5:
                            fragment.y1.submitPredictions(null);
                            fragment.t1.setVisibility(8);
                            fragment.v1.setVisibility(0);
                            fragment.x1.setVisibility(4);
                            fragment.w1.setText(fragment.w(new Object[]{state.a()},
                                    R.string.places_autocomplete_no_results_for_query));
                            fragment.w1.setVisibility(0);
                            return;
                        case 6:
                            break;
                        // The same text update as in the branch above, and this break also
                        // continues into the error block below.
                        case 8: {
                            AutocompletePrediction prediction = state.d();
                            Checks.checkNotNull(prediction, "Prediction should not be null.");
                            fragment.m1.clearFocus();
                            TextView queryView = fragment.m1;
                            QueryTextWatcher watcher = fragment.z1;
                            queryView.removeTextChangedListener(watcher);
                            fragment.m1.setText(prediction.getPrimaryText(null));
                            fragment.m1.addTextChangedListener(watcher);
                            break;
                        }
                        // Index 9 passes 0 for a canceled status and 2 otherwise, with no place.
                        case 9: {
                            AutocompleteActivity activity = fragment.l1;
                            Status status = state.f();
                            Objects.requireNonNull(status);
                            Objects.requireNonNull(activity);
                            activity.w(status.isCanceled() ? canceledResult : 2, null, status);
                            return;
                        }
                        // Index 7 and every unlisted index report success with the state's place;
                        // a missing place or a null l1 throws NullPointerException.
                        default: {
                            AutocompleteActivity activity = fragment.l1;
                            Place place = state.c();
                            Objects.requireNonNull(place);
                            Objects.requireNonNull(activity);
                            activity.w(-1, place, Status.RESULT_SUCCESS);
                            return;
                        }
                    }
                    // Cases that break out of the switch end up in this error handling
                    fragment.y1.submitPredictions(null);
                    fragment.t1.setVisibility(8);
                    fragment.v1.setVisibility(0);
                    fragment.x1.setVisibility(0);
                    fragment.w1.setText(fragment.v(R.string.places_search_error));
                    fragment.w1.setVisibility(0);
                    return;
                } catch (Error | RuntimeException e) {
                    hi0.b(e);
                    throw e;
                }
            }
        }
    }
}
