/*
 * Builds, once at class load, a fixed catalog of partner entries: single PartnerProduct items and
 * PartnerProductGroup items that carry their own product lists. Everything is created in one
 * static block and published through two final fields: ALL_PARTNERS, a group listing every
 * top-level entry, and PARTNER_MAP, which finds groups by id. The map and the list share the same
 * group objects, so a map lookup yields the very instance listed in ALL_PARTNERS.
 */
package partner;

import net.dalnora.app.R;

import net.dalnora.app.ui.add.SelectedProductInfo;

import java.util.Map;

import kotlin.Pair;
import collections.ArrayUtils;
import collections.HeaderBuilder;

/**
 * Partner catalog to access partner products
 */
public abstract class PartnerCatalog {
    /**
     * The Mercedes-Benz loop: listed among all partners, but left out of a picked group unless the
     * review flag is on. Declared before the static block. Static initializers run in textual
     * order, so this is set before ALL_PARTNERS lists it.
     */
    public static final PartnerProduct RESTRICTED_PRODUCT = new PartnerProduct(R.string.dalnora_loop_mercedes_benz,
            R.drawable.partner_mercedes_benz_loop,
            "Mercedes-Benz",
            SelectedProductInfo.DALNORA_LOOP_MERCEDES_BENZ);
    /**
     * Top-level group of every entry; it is built with id "all", a null name resource, 0 as image
     * and an empty display name.
     */
    public static final PartnerProductGroup ALL_PARTNERS;
    /**
     * The groups by id. Keys are the group ids "all", "ekster" and "noeizo".
     */
    public static final Map<String, PartnerProductGroup> PARTNER_MAP;

    static {
        PartnerProduct cuir = new PartnerProduct(R.string.partner_cuir_ally,
                R.drawable.partner_cuir_ally,
                "Cuir",
                SelectedProductInfo.PARTNER_CUIR_ALLY);
        // Raw generic array filled only at the end of the block; all three slots must be set
        // before toMap reads it, or it would see nulls.
        Pair<String, PartnerProductGroup>[] entries = new Pair[3];
        PartnerProductGroup ekster = new PartnerProductGroup("ekster",
                R.string.partner_ekster,
                R.drawable.partner_ekster,
                "Ekster", ArrayUtils.toList(new PartnerProduct[]{
                new PartnerProduct(R.string.partner_product_ekster_key,
                        R.drawable.partner_ekster_tracker_key,
                        "EksterKey",
                        SelectedProductInfo.PARTNER_EKSTER_KEY),
                new PartnerProduct(R.string.partner_product_ekster_card,
                        R.drawable.partner_ekster_tracker_card,
                        "EksterCard",
                        SelectedProductInfo.PARTNER_EKSTER_CARD)})
        );
        PartnerProduct hadoro = new PartnerProduct(R.string.partner_hadoro,
                R.drawable.partner_hadoro,
                "Hadoro",
                SelectedProductInfo.PARTNER_HADORO);
        PartnerProduct knomo = new PartnerProduct(R.string.partner_knomo,
                R.drawable.partner_knomo,
                "Knomo",
                SelectedProductInfo.PARTNER_KNOMO);
        // This group reuses the SelectedProductInfo values that OneProduct and CardProduct also
        // return, so those products are reachable both as singletons and through this group.
        PartnerProductGroup noeizo = new PartnerProductGroup("noeizo",
                R.string.partner_noeizo,
                R.drawable.partner_noeizo,
                "Noeizo",
                ArrayUtils.toList(new PartnerProduct[]{
                        new PartnerProduct(R.string.classic,
                                R.drawable.ic_tag_dalnora,
                                "PartnerClassic",
                                SelectedProductInfo.DALNORA_ONE),
                        new PartnerProduct(R.string.card,
                                R.drawable.ic_tag_card,
                                "PartnerCard",
                                SelectedProductInfo.DALNORA_CARD)
                })
        );
        PartnerProduct orbitkey = new PartnerProduct(R.string.partner_orbitkey,
                R.drawable.partner_orbitkey,
                "Orbitkey",
                SelectedProductInfo.PARTNER_ORBITKEY);
        PartnerProduct perryEllis = new PartnerProduct(R.string.partner_perry_ellis,
                R.drawable.partner_perry_ellis,
                "Perry",
                SelectedProductInfo.PARTNER_PERRY_ELLIS);
        PartnerProduct pilatus = new PartnerProduct(R.string.partner_pilatus,
                R.drawable.partner_pilatus,
                "Pilatus",
                SelectedProductInfo.PARTNER_PILATUS);
        PartnerProduct rhinokey = new PartnerProduct(R.string.partner_rhinokey,
                R.drawable.partner_rhinokey,
                "Rhinokey Smart",
                SelectedProductInfo.PARTNER_RHINOKEY_SMART);
        // List order fixes the order of the top-level entries; single products and groups are
        // mixed, which the ProductMarker[] element type allows because both are stored as
        // ProductMarker.
        ALL_PARTNERS = new PartnerProductGroup("all",
                null,
                0,
                "", ArrayUtils.toList(new ProductMarker[]{
                RESTRICTED_PRODUCT, cuir, ekster, hadoro, knomo, noeizo, orbitkey, perryEllis, pilatus, rhinokey}));
        // Each key equals the id passed to its group's constructor, so a group's id and its map
        // key stay in step; adding a group means adding a slot here and growing the array.
        entries[0] = new Pair<>("all", ALL_PARTNERS);
        entries[1] = new Pair<>("ekster", ekster);
        entries[2] = new Pair<>("noeizo", noeizo);
        PARTNER_MAP = HeaderBuilder.toMap(entries);
    }
}
