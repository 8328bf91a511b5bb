/*
 * Holds a response that adds a list of order records to the fields inherited from ReturnUpCode.
 * Each record is a plain mutable holder for uid, buy count, status, order id, creation time and
 * price, set and read only through its accessors.
 */
package com.pelmenex.my_module.model.response;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

public class MyOrderCode extends ReturnUpCode {
    /**
     * Stays null until setData is called. getData returns this same reference, so callers share
     * the list and can change it.
     */
    private List<MyOrderData> Data;

    public List<MyOrderData> getData() {
        return Data;
    }

    public void setData(List<MyOrderData> data) {
        Data = data;
    }

    /**
     * Static, so records can be built without an enclosing MyOrderCode.
     */
    public static class MyOrderData {
        private long Uid;
        private int Buy_count;
        private int Status;
        private String OrderId;
        /**
         * Kept as raw text with no parsing or format check.
         */
        private String Create_time;
        /**
         * A whole-number int; no unit conversion happens here.
         */
        private int Price;

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public long getUid() {
            return Uid;
        }

        public void setUid(long uid) {
            Uid = uid;
        }

        public int getBuy_count() {
            return Buy_count;
        }

        public void setBuy_count(int buy_count) {
            Buy_count = buy_count;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getCreate_time() {
            return Create_time;
        }

        public void setCreate_time(String create_time) {
            Create_time = create_time;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }
    }
}
