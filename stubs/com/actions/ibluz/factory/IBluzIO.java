// Stand-in for the Actions Bluetooth SDK: the data channel of an IBluzDevice that OTAManager
// writes through (the app never names this type).
package com.actions.ibluz.factory;

public interface IBluzIO {
    /** Writes one packet to the linked device; false when no device is linked or the write fails. */
    boolean write(byte[] packet);
}
