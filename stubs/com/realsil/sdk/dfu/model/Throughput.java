// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.Throughput): transfer speed during an upgrade.
package com.realsil.sdk.dfu.model;

public class Throughput {
}
