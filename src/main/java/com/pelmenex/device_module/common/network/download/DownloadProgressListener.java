/*
 * Callback reporting bytes read so far, total bytes and whether the download finished.
 */
package com.pelmenex.device_module.common.network.download;

public interface DownloadProgressListener {

    void progress(long currentBytes, long totalBytes, boolean finish);
}
