/*
 * Wraps one ProductRecord in a public final field set once.
 */
package app.dalnora.actions;

import app.dalnora.status.ProductRecord;

public final class ProductHolder {
  public final ProductRecord payload;

  public ProductHolder(ProductRecord payload) {
    this.payload = payload;
  }
}
