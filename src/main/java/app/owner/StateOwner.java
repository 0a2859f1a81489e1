package app.owner;

/**
 * Owner handed to StateHolderPair when the pair is made; the pair keeps only its two state
 * holders, so nothing is read from the owner.
 */
public interface StateOwner {}
