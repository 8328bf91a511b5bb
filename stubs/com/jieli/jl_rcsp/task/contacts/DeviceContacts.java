// Stand-in for the JieLi RCSP SDK (com.jieli.jl_rcsp.task.contacts.DeviceContacts): a contact as stored on the watch.
package com.jieli.jl_rcsp.task.contacts;

public class DeviceContacts {
    private final short id;
    private final String name;
    private final String number;

    public DeviceContacts(short id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    public short getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
