// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.DfuException): a failed DFU step.
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    public DfuException(String message) {
        super(message);
    }
}
