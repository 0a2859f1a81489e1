/*
 * Labeled item that also names the SelectedProductInfo it stands for.
 */
package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

public interface Product extends Labeled {
    SelectedProductInfo getProduct();
}
