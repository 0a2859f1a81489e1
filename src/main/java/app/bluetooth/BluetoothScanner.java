package app.bluetooth;

import app.dalnora.core.DispatchHolder;

/**
 * The scanner and platform client ScanController is built with (both parameters are of this
 * type): startScan() runs one scan and answers a DispatchHolder whose primary is the list of
 * ble.product.ProductConnection seen and whose secondary is the list of ble.product.ProductDevice
 * seen (DispatchTask kind 0); as the platform client it sends the report requests
 * (ReportClient, read back through UseCaseDependencies.scanner). first and fourth hold the
 * controller's ControllerRef and the connection cache. No file constructs ScanController, so
 * no file shows a concrete scanner; the scan itself is left to the implementing class.
 */
public abstract class BluetoothScanner implements ReportClient {
    public Object first;
    public Object fourth;

    public abstract DispatchHolder startScan();
}
