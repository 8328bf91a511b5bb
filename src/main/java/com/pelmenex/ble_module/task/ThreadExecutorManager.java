/*
 * Queues Bluetooth write chunks for one worker thread, so bytes reach the device one chunk at a
 * time and in the order they were submitted. Callers split a command into parts, 20 bytes each or
 * protobufMtu bytes for file data. Each part is wrapped in a task and put straight into the
 * bounded queue that backs the one-thread pool. The pre-started worker takes tasks from that queue
 * in FIFO order. The MTU fields and the SharedPreferences keys record whether larger writes are
 * allowed and how many payload bytes one write may carry.
 */
package com.pelmenex.ble_module.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.task.DataBean;
import com.pelmenex.ble_module.proto.ble.ProtoBle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 等待队列 线程池最多 执行队列1个任务
 * 蓝牙以单线逐条写指令
 */

public class ThreadExecutorManager {

    private String TAG = this.getClass().getSimpleName();

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile ThreadExecutorManager instance;

    /**
     * With one core and one maximum thread, no two write tasks ever run at the same time.
     */
    private static final int THREAD_COUNTS = 1;//承载线程池数量
    /**
     * Bounded to 64 tasks. Producers put tasks straight into this queue instead of calling
     * execute(), so it is the only path to the worker thread. When the queue is full, most
     * producers wait for space, and addMattressWriteData rejects further chunks.
     */
    private LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(64);

    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Static and shared: addProtobufFileWriteData sets it when file data is queued, and each
     * mattress or protobuf task sets it when it starts a write.
     */
    public static long timeTask = 0; //任务执行存档
    private boolean isWriteUnbind;

    private boolean isFirUp = false;

    /**
     * Defaults to true. initProtobufCanMtu reloads it from SharedPreferences, and setCanMtu saves
     * it there.
     */
    private boolean canMtu = true;

    private ThreadExecutorManager() {
        // The 3-minute keep-alive only affects threads above the core size. Core and maximum are
        // both 1, so the single worker is not timed out.
        threadPoolExecutor = new ThreadPoolExecutor(THREAD_COUNTS, THREAD_COUNTS
                , 3, TimeUnit.MINUTES, linkedBlockingQueue, Executors.defaultThreadFactory());
        // Tasks are put into the queue directly, never passed to execute(), so without a worker
        // started here nothing would drain the queue.
        threadPoolExecutor.prestartAllCoreThreads();
    }

    public static ThreadExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ThreadExecutorManager.class) {
                if (instance == null) {
                    instance = new ThreadExecutorManager();
                }
            }
        }
        return instance;
    }


    /**
     * Each part runs with the task's default poll interval. For example, 45 bytes become chunks of
     * 20, 20 and 5, queued as three WriteBleDataTask objects.
     */
    public void addWriteData(byte[] bytes) {

        List<byte[]> byteLists = splitByteArray(bytes, 20);
        List<WriteBleDataTask> writeBleDataTasks = new ArrayList<>();
        for (byte[] b :
                byteLists) {
            writeBleDataTasks.add(new WriteBleDataTask(b));
        }
        addListWriteData(writeBleDataTasks);
    }

    /**
     * Same chunking as the one-argument overload, but sleep is passed to every chunk's task
     * through setSleepTime.
     */
    public void addWriteData(byte[] bytes, int sleep) {

        List<byte[]> byteLists = splitByteArray(bytes, 20);
        List<WriteBleDataTask> writeBleDataTasks = new ArrayList<>();
        for (byte[] b :
                byteLists) {
            WriteBleDataTask task = new WriteBleDataTask(b);
            task.setSleepTime(sleep);
            writeBleDataTasks.add(task);
        }
        addListWriteData(writeBleDataTasks);
    }

    public void addWriteData(Context context, byte[] bytes) {
        //线程池运行吧
        addWriteData(bytes);
    }

    /**
     * Chunks are put one by one, waiting for space whenever the 64-slot queue is full, so the
     * whole command is queued in order.
     */
    public void addListWriteData(List<WriteBleDataTask> writeBleDataTasks) {
        try {
            for (WriteBleDataTask task : writeBleDataTasks) {
                linkedBlockingQueue.put(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addWriteData(Context context, DataBean dataBean) {
        try {
            for (byte[] data : dataBean.getData()) {
                // put waits for space when the queue is full, so no chunk is skipped.
                linkedBlockingQueue.put(new WriteZeronerBleDataTask(data, dataBean.isFlag()));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * addAll adds tasks one at a time and throws once the bounded queue is full. The exception is
     * caught here, so tasks before that point stay queued and the rest are dropped.
     */
    public void addIvListWriteData(List<WriteZeronerBleDataTask> writeBleDataTasks) {
        try {
            linkedBlockingQueue.addAll(writeBleDataTasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each packet is split on its own, so no 20-byte chunk ever holds bytes from two packets.
     */
    public void addProtobufWriteDataList(List<byte[]> dataList) {
        for (byte[] data : dataList) {
            addProtobufWriteData(data);
        }
    }

    public void addProtobufWriteData(byte[] data) {

        List<byte[]> datas = splitByteArray(data, 20);
        List<WriteProtobufDataTask> tasks = new ArrayList<WriteProtobufDataTask>();

        for (byte[] b : datas) {
            tasks.add(new WriteProtobufDataTask(b));
        }

        try {
            for (WriteProtobufDataTask task : tasks) {
                linkedBlockingQueue.put(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the payload size per write that addProtobufFileWriteData uses. setProtobufMtu stores
     * it already reduced by 3.
     */
    int protobufMtu = 244; //可用的发送byte的最大值，需根据手机auto-mtu的返回值决定。

    public int getProtobufMtu() {
        return protobufMtu;
    }

    /**
     * The 3 bytes are the ATT header of a BLE write. A negotiated MTU of 247 gives 244 payload
     * bytes, which is the default.
     */
    public void setProtobufMtu(int protobufMtu) {
        this.protobufMtu = protobufMtu - 3;
    }

    public boolean getCanMtu() {
        return canMtu;
    }

    /**
     * Uses the same preferences file and key that initProtobufCanMtu reads. apply() saves in the
     * background, and the field changes at once.
     */
    public void setCanMtu(Context context, boolean canMtu) {
        this.canMtu = canMtu;
        SharedPreferences sp = context.getSharedPreferences("COM.ZERONER_WRISTBAND_SHAREDPREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("com.pelmenex.PROTOBUF_CAN_MTU", canMtu);
        edit.apply();
    }

    /**
     * Also resets the ProtoBle timing counters. When nothing has been saved yet, canMtu falls back
     * to true.
     */
    public void initProtobufCanMtu(Context context) {
        ProtoBle.getInstance().allTime = 0;
        ProtoBle.getInstance().sendTime = 0;
        SharedPreferences sp = context.getSharedPreferences("COM.ZERONER_WRISTBAND_SHAREDPREFERENCES", Context.MODE_PRIVATE);
        canMtu = sp.getBoolean("com.pelmenex.PROTOBUF_CAN_MTU", true);
        AwLog.e("AlexDoe", "mtu支持项: " + canMtu);
    }

    private int getProtobufMaxMtu(Context context) {
        SharedPreferences sp = context.getSharedPreferences("COM.ZERONER_WRISTBAND_SHAREDPREFERENCES", Context.MODE_PRIVATE);
        return sp.getInt("com.pelmenex.device_module.PROTOBUF_MTU_INFO", 244);
    }


    /**
     * Uses protobufMtu-sized chunks and a 15 ms poll interval. For example, 600 bytes with
     * protobufMtu 244 become 244, 244 and 112.
     */
    public void addProtobufFileWriteData(byte[] data) {
        timeTask = System.currentTimeMillis();
        List<byte[]> datas = splitByteArray(data, protobufMtu);
        List<WriteProtobufDataTask> tasks = new ArrayList<WriteProtobufDataTask>();


        for (byte[] b : datas) {
            tasks.add(new WriteProtobufDataTask(b, 15));
        }

        try {
            for (WriteProtobufDataTask task : tasks) {
                linkedBlockingQueue.put(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMattressWriteData(byte[]commands){

        List<byte[]> datas = splitByteArray(commands, 20);
        List<WriteMattressDataTask> tasks = new ArrayList<>();
        for (byte[] data :
                datas) {
            tasks.add(new WriteMattressDataTask(data));
        }

        // Nothing catches the exception from a full queue here, so it reaches the caller. Chunks
        // added before the queue filled stay queued.
        linkedBlockingQueue.addAll(tasks);
    }

    /** Tasks still waiting to be written. */
    public int getQueueSize() {
        return linkedBlockingQueue.size();
    }

    /**
     * Removes only tasks still waiting. A task the worker has already taken keeps running.
     */
    public void clearQueue() {
        linkedBlockingQueue.clear();
    }

    public boolean isWriteUnbind() {
        return isWriteUnbind;
    }

    public void setWriteUnbind(boolean writeUnbind) {
        isWriteUnbind = writeUnbind;
    }


    private List<byte[]> multipePackage(byte[] bytes, int realSize) {
        List<byte[]> result = new LinkedList<>();
        if (realSize <= 0) {
            return result;
        }
        if (bytes.length > realSize) {
            int startIndex = 0;
            while (startIndex < bytes.length) {
                int endIndex = startIndex + realSize;
                if (endIndex > bytes.length) {
                    endIndex = bytes.length;
                }
                byte[] realBytes = Arrays.copyOfRange(bytes, startIndex, endIndex);
                result.add(realBytes);
                startIndex = endIndex;
            }
        } else {
            result.add(Arrays.copyOfRange(bytes, 0, bytes.length));
        }
        return result;
    }


    // 将字节数组分割成固定长度的多个数组
    public static List<byte[]> splitByteArray(byte[] data, int partSize) {
        List<byte[]> result = new ArrayList<>();
        int dataLength = data.length;
        int offset = 0;

        while (offset < dataLength) {
            // Only the last part can be shorter, because of the clamp to dataLength.
            int partLength = Math.min(offset + partSize, dataLength) - offset;
            byte[] part = new byte[partLength];
            System.arraycopy(data, offset, part, 0, partLength);
            result.add(part);
            offset += partSize;
        }

        return result;
    }

}
