package com.pelmenex.data_link.apg;

import org.litepal.crud.DataSupport;

/**
 * Index of one PPG recording a watch sent: its samples are the TB_ppg_data rows with seq in
 * [start_seq, end_seq); time_stamp in Unix seconds, date "yyyy-MM-dd HH:mm:ss"; sync 1 once all
 * samples arrived, upload 1 once sent to the server.
 */
public class TB_ppg_index_table extends DataSupport {
    private long uid;
    private long time_stamp;
    private String data_from;
    private String date;
    private int start_seq;
    private int end_seq;
    private int sync;
    private int upload;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getTime_stamp() { return time_stamp; }
    public void setTime_stamp(long time_stamp) { this.time_stamp = time_stamp; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getStart_seq() { return start_seq; }
    public void setStart_seq(int start_seq) { this.start_seq = start_seq; }
    public int getEnd_seq() { return end_seq; }
    public void setEnd_seq(int end_seq) { this.end_seq = end_seq; }
    public int getSync() { return sync; }
    public void setSync(int sync) { this.sync = sync; }
    public int getUpload() { return upload; }
    public void setUpload(int upload) { this.upload = upload; }
}
