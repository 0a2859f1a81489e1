/*
 * Maps each scan result to whatever the ProductScanner returns for it, choosing one of three
 * scanner handlers from the advertised service UUIDs. The lookup runs while holding the scanner's
 * monitor, so it is serialized with any other code synchronized on that scanner.
 */
package ble.product;

import java.util.List;

import functional.Mapper;

import app.ble.scan.ScanResult2;

import scanner.ProductScanner;

public final class DeviceFilter implements Mapper {
    public final ProductScanner scanner;

    public DeviceFilter(ProductScanner productScanner) {
        this.scanner = productScanner;
    }

    @Override
    public final Object apply(Object value) {
        ProductScanner scanner = this.scanner;
        ScanResult2 result = (ScanResult2) value;
        Object mapped;
        synchronized (scanner) {
            String address = result.bleDevice.device.getAddress();
            // A null list goes to handleNoServices; a list holding the Wistiki or FE65 service
            // goes to handleKnownService even when other UUIDs are present, and any other list
            // goes to handleOtherServices.
            List serviceUuids = result.scanRecord.getServiceUuids();
            // Dispatches by advertised services: none, one of the known services, or others
            mapped = serviceUuids != null
                    ? !serviceUuids.contains(BleUuids.WISTIKI_SERVICE_UUID) && !serviceUuids.contains(BleUuids.FE65_SERVICE_PARCEL_UUID)
                            ? scanner.handleOtherServices(result, address, serviceUuids)
                            : scanner.handleKnownService(result, address, serviceUuids)
                    : scanner.handleNoServices(result, address);
        }
        return mapped;
    }
}
