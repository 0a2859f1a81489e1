package net.dalnora.model.model;

/**
 * A label of a partner (a sticker with a code) that the user added to the list. It is shown with
 * the partner's name and logo and, while marked lost, with the lost indicator.
 */
public interface Label {

    long getId();

    String getName();

    /** Name of the partner that issued the label; null when unknown. */
    String getPartnerName();

    /** Address of the partner's logo image. */
    String getLogoUrl();

    LabelState getState();
}
