package com.pelmenex.my_module.model.response;

/** The 4G server's answer to a bind: message.data is the wearer's id. */
public class G4BindResponse extends ReturnCode {
    private Message message;

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private int data;

        public int getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Message{data=" + data + '}';
        }
    }
}
