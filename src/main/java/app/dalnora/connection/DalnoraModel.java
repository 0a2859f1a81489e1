/*
 * Names the nine tag models as enum constants, in declaration order.
 */
package app.dalnora.connection;

public enum DalnoraModel {
    SHAKE, PLUS, CLASSIC, CARD, ONE, LOOP, POP, CARD_V2, LOOP_MERCEDES_BENZ
}
