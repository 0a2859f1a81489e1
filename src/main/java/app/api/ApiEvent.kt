package app.api

/**
 * The tag a tracker is shown with: its own model picture (DALNORA, LOOP, CARD, ...) or the kind of
 * thing it is attached to (KEYS, WALLET, ...). [code] is the tag id that is stored on the tracker
 * and sent as tag_id; 0, the default tag id, is the generic DALNORA tag.
 */
enum class ApiEvent(val code: Int) {
    DALNORA(0),
    LOOP(1),
    LOOP_MERCEDES_BENZ(2),
    CARD(3),
    CARD_V2(4),
    KEYS(5),
    CAR_KEYS(6),
    WALLET(7),
    BACKPACK(8),
    HANDBAG(9),
    LUGGAGE(10),
    LAPTOP(11),
    HEADPHONES(12),
    CAMERA(13),
    GLASSES(14),
    SKI_GOGGLES(15),
    HELMET(16),
    BIKE(17),
    CAR(18),
    REMOTE(19),
    UMBRELLA(20),
    PASSPORT(21),
    ID_BADGE(22),
    STROLLER(23),
    TOY(24),
    CAT(25),
    DOG(26);

    /** The tag id as the tracker record holds it; the same number as [code]. */
    val kind: Int
        get() = code
}
