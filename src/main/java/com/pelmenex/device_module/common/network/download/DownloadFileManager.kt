/*
 * Downloads a URL through a Retrofit client built for each call, writes the body to
 * dirPath/fileName on an IO thread, and reports success or failure to the listener on the main
 * thread. The manager hands itself to DownloadInterceptor as its progress sink, and progress()
 * filters those reports before forwarding them. hasDoneOk is shared by downloadFile and progress,
 * so overlapping downloads on one instance share it.
 */
package com.pelmenex.device_module.common.network.download

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.file.FileUtils
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DownloadFileManager(val listener: DownFileProgressListener) : DownloadProgressListener {



    interface DownFileProgressListener {
        fun downFileResultBack(result: Boolean)
        fun downFileProgressChanged(read: Long, contentLength: Long, doneOk: Boolean)
    }

    /**
     * Set after a done progress report has been forwarded, so that repeated done reports are
     * dropped; downloadFile resets it.
     */
    private var hasDoneOk = false

    fun downloadFile(url: String, dirPath: String, fileName: String) {
        hasDoneOk = false
        AwLog.e("DevTrace", "下载链接: $url")
        // The interceptor gets this manager as its DownloadProgressListener, and that is how
        // progress() is reached.
        val interceptor = DownloadInterceptor(this)
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(15, TimeUnit.SECONDS)
        okHttpBuilder.addInterceptor(interceptor)

        // A new client and Retrofit instance are built for each download so that each one carries
        // an interceptor bound to this manager.
        val retrofit = Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.download.example:7790/")
                .build()
        retrofit.create<DownLoadService>(DownLoadService::class.java)
                .download("identity", url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map { responseBody ->
                    responseBody.use {
                        // A zero or negative length, including OkHttp's -1 for an unknown length,
                        // fails the download through onError instead of writing an empty file.
                        if (it.contentLength() <= 0)
                            throw Exception("No content in this file from server")
                        FileUtils.writeInputStreamFromCompletePath(dirPath, fileName, it.byteStream())
                    }
                    responseBody
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CallbackWrapper<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        e.printStackTrace()
                        listener.downFileResultBack(false)
                        AwLog.e("DevTrace", "返回的下载进度，文件下载失败")
                    }
                    override fun onSuccess(t: ResponseBody) {
                        listener.downFileResultBack(true)
                    }
                })
    }

    override fun progress(read: Long, contentLength: Long, done: Boolean) {
        // Forwards a report unless it is done and a done report was already sent, then records the
        // done flag for the next call.
        if (!(done && hasDoneOk)) {
            hasDoneOk = done
            var read = read
            // A full count is held back until done: 100 of 100 with done false is reported as 99,
            // so only the done report shows completion.
            if (read == contentLength && !done) {
                read -= 1
            }
            listener.downFileProgressChanged(read, contentLength, done)
        }
    }

}
