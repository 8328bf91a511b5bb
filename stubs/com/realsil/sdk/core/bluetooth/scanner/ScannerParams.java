// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.core.bluetooth.scanner.ScannerParams): what to scan for and for how long.
package com.realsil.sdk.core.bluetooth.scanner;

public class ScannerParams {
    public ScannerParams(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    private int scanMechanism;
    private long scanPeriod;

    public void setScanMechanism(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    public int getScanMechanism() {
        return scanMechanism;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }
}
