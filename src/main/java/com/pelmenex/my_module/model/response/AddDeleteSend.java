package com.pelmenex.my_module.model.response;

/** Names the contact the 4G server is to delete. */
public class AddDeleteSend {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
