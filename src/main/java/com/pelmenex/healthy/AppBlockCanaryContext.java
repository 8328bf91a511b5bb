/*
 * Supplies BlockCanary with its settings for main-thread stall detection: a qualifier built from
 * the app version, the current user id, the network type, a 500 ms block threshold, and a log
 * directory on external storage. BlockCanary calls these overrides itself; the context given to
 * the constructor is used for the version name and package name.
 */
package com.pelmenex.healthy;

import android.content.Context;
import android.os.Environment;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.network.NetworkUtils;
import com.pelmenex.my_module.utility.CommonUtility;

import java.io.File;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {

    private Context context;

    public AppBlockCanaryContext(Context context){
        this.context = context;
    }


    @Override
    public String provideQualifier() {
        // The version name is joined directly to "vitality" with no separator.
        String qualifier = CommonUtility.getClientVersionName(context) +"vitality";
        return qualifier;
    }

    @Override
    public String provideUid() {
        // Concatenating with "" turns the numeric uid into its decimal string.
        return UserConfig.getInstance().getNewUID()+"";
    }

    @Override
    public String provideNetworkType() {
        return NetworkUtils.getNetworkType().toString();
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideBlockThreshold() {
        // BlockCanary treats a main-thread message slower than this many milliseconds as a block.
        return 500;
    }

    @Override
    public boolean stopWhenDebugging() {
        return true;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public String providePath() {
        // Creates the directory under the external storage root when missing; the value returned
        // below leaves that root off, so both strings must name the same subpath.
        if (!FileUtils.checkFilePathExists(Environment.getExternalStorageDirectory().getAbsolutePath()+"//Zeroner/vitality/blockcanary/"))
            FileUtils.creatSDDir(Environment.getExternalStorageDirectory().getAbsolutePath()+"//Zeroner/vitality/blockcanary/");
        return "//Zeroner/vitality/blockcanary/";
    }

    @Override
    public void upload(File zippedFile) {
        // Any call to upload fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> concernPackages() {
        // Adds the app's own package to the list that super.provideWhiteList returns, so stack
        // frames from this app count as of interest.
        List<String> whiteList = super.provideWhiteList();
        whiteList.add(context.getPackageName());
        return whiteList;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
    }
}
