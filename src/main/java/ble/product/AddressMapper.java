/*
 * Maps a value according to kind: kind 0 casts it to a ScanResult2 and yields the address of its
 * Android device, and any other kind yields whether the value, cast to Addressable, is non-null.
 */
package ble.product;

import functional.Mapper;

import app.ble.scan.ScanResult2;

public final class AddressMapper implements Mapper {
    public final int kind;

    public AddressMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch(this.kind) {
            case 0: {
                return ((ScanResult2)value).bleDevice.device.getAddress();
            }
            default: {
                return ((Addressable)value) != null;
            }
        }
    }
}
