/*
 * Declares an empty final subclass of i1_2 that adds no members.
 */
package app.developer;

import androidx.lifecycle.i1_2;

public final class DeveloperSettingsViewModel extends i1_2 {
}
