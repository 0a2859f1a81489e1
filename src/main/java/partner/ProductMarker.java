/*
 * Labeled type adding no methods; PartnerCatalog lists its implementers together.
 */
package partner;

public interface ProductMarker extends Labeled {
}
