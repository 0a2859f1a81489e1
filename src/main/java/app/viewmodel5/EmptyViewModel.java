/*
 * A ViewModel that adds no state or behaviour to the base class.
 */
package app.viewmodel5;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
