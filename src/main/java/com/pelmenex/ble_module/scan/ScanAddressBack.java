package com.pelmenex.ble_module.scan;

/**
 * Told by Scanner whether the address it was asked to look for turned up during a scan.
 */
public interface ScanAddressBack {

    void addressScanOk();

    void addressScanFail();
}
