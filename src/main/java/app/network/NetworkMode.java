package app.network;

/** Network modes switched on by feedback; only Network is used. */
public enum NetworkMode {
    Network
}
