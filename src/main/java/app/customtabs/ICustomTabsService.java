/*
 * Holds the Binder interface descriptor, built by turning each '$' into '.'.
 */
package app.customtabs;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
