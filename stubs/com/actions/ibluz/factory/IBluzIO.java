// Stand-in for the Actions Bluetooth SDK: the data channel of an IBluzDevice that OTAManager
// writes through (the app never names this type).
package com.actions.ibluz.factory;

public interface IBluzIO {
}
