/*
 * Holds a reply made of the inherited return code and a list of ECG items, each pairing a record
 * date string with a sequence number and a string payload, read and written through plain
 * accessors.
 */
package com.pelmenex.data_link.sport_data;

import java.util.List;

public class EcgThreeDataCode extends ReturnUpCode{
    private List<EcgThreeItemCode> Data;

    public List<EcgThreeItemCode> getData() {
        return Data;
    }

    public void setData(List<EcgThreeItemCode> data) {
        Data = data;
    }

    public static class EcgThreeItemCode{
        private String Record_date;
        /**
         * Defaults to zero until setSeq is called, while the string fields stay null until set.
         */
        private int Seq;
        private String Pb_binary;

        public String getRecord_date() {
            return Record_date;
        }

        public void setRecord_date(String record_date) {
            Record_date = record_date;
        }

        public int getSeq() {
            return Seq;
        }

        public void setSeq(int seq) {
            Seq = seq;
        }

        public String getPb_binary() {
            return Pb_binary;
        }

        public void setPb_binary(String pb_binary) {
            Pb_binary = pb_binary;
        }
    }
}
