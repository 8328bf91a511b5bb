/*
 * Fans each scan event out to every registered listener, so a single OnBluetoothScanListener can
 * stand in for many. Listeners are held by weak reference in a list guarded by synchronizing on
 * it. Events raised off the main thread are posted to a main-looper Handler, and events raised on
 * the main thread run at once.
 */
package com.pelmenex.ble_module.scan.manager

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.pelmenex.ble_module.scan.bean.BluetoothScanError
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 管理蓝牙扫描回调
 * */
class BluetoothScanListenerManager : OnBluetoothScanListener {
    /**
     * Weak references let a listener be collected without unregistering, but cleared entries stay
     * in the list until destroy() empties it.
     */
    private val mListeners: ArrayList<WeakReference<OnBluetoothScanListener>> = ArrayList()
    private val mHandler = Handler(Looper.getMainLooper())

    fun registerListener(listener: OnBluetoothScanListener) {
        synchronized(mListeners) {
            for (weakListener in mListeners) {
                // The comparison uses equals, so a listener equal to one already held is not added
                // a second time.
                if (weakListener.get() == listener) return
            }
            mListeners.add(WeakReference(listener))
        }
    }

    fun unregisterListener(listener: OnBluetoothScanListener) {
        synchronized(mListeners) {
            val iterator = mListeners.size
            for (i in 0 until iterator) {
                // Only the first match is removed, and the method returns at once, so the index
                // shift caused by removeAt cannot affect the loop.
                if (mListeners[i].get() == listener) {
                    mListeners.removeAt(i)
                    return
                }
            }
        }
    }

    fun destroy() {
        synchronized(mListeners) { mListeners.clear() }
        // Besides forgetting all listeners, this drops any events that were posted but have not
        // yet run.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onBluetoothScanStatusChanged(isBLE: Boolean, isScanning: Boolean) {
        postEvent(BluetoothScanListenerRunnable { listener ->
            listener.onBluetoothScanStatusChanged(isBLE, isScanning)
        })
    }

    override fun onBluetoothScanResult(device: BluetoothDevice, bluetoothScanMsg: BluetoothScanMsg) {
        postEvent(BluetoothScanListenerRunnable { listener ->
            listener.onBluetoothScanResult(device, bluetoothScanMsg)
        })
    }

    override fun onBluetoothScanFailed(errorInfo: BluetoothScanError) {
        postEvent(BluetoothScanListenerRunnable { listener ->
            listener.onBluetoothScanFailed(errorInfo)
        })
    }

    /**
     * 把事件回调给所有仍存活的监听器
     * */
    private inner class BluetoothScanListenerRunnable(private val mBlock: (listener: OnBluetoothScanListener) -> Unit) : Runnable {
        override fun run() {
            // The copy is taken under the lock, but the callbacks run outside it, so a listener
            // that registers or unregisters during a callback does not disturb this iteration.
            if (!mListeners.isEmpty()) for (weakListener in synchronized(mListeners) { mListeners.toMutableList() }) weakListener.get()?.let {
                mBlock(it)
            }
        }
    }

    /**
     * 不在主线程时通过 handler 把事件抛到主线程执行
     * */
    private fun postEvent(runnable: BluetoothScanListenerRunnable) {
        // Threads are compared directly; on the main thread the event is delivered before this
        // call returns.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            mHandler.post(runnable)
        } else {
            runnable.run()
        }
    }
}
