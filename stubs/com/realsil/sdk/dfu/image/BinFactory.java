// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.image.BinFactory): reads a firmware file. This stand-in does not parse the vendor's image
// headers; a readable, non-empty file counts as one image.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.model.BinInfo;

import java.io.File;
import java.util.ArrayList;

public final class BinFactory {
    private BinFactory() {
    }

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        File file = params.getFilePath() == null ? null : new File(params.getFilePath());
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new DfuException("no firmware image at " + params.getFilePath());
        }
        BinInfo info = new BinInfo();
        info.supportBinInputStreams = new ArrayList<>();
        info.supportBinInputStreams.add(file.getPath());
        return info;
    }
}
