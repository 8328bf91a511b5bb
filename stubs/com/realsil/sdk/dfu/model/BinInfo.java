// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.BinInfo): the images found in a firmware file.
package com.realsil.sdk.dfu.model;

import java.util.List;

public class BinInfo {
    public List<String> supportBinInputStreams;
}
