package net.dalnora.model.model;

/**
 * A place the user named, tied to the Wi-Fi network (ssid, bssid) seen there and its position.
 * Created with {@link DalnoraManager#addNamedLocation}; a renamed one is saved with
 * {@link DalnoraManager#updateNamedLocation}.
 */
public interface NamedLocation {

    String getName();

    void setName(String name);

    /** Name of the Wi-Fi network; null when the network hides it. */
    String getSsid();

    /** Hardware address of the Wi-Fi access point. */
    String getBssid();

    double getLatitude();

    double getLongitude();
}
