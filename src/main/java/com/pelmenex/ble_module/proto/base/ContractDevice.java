package com.pelmenex.ble_module.proto.base;

/**
 * A contact sent to a protobuf band: device-side id, name, phone number and whether it is an
 * emergency (SOS) contact.
 */
public class ContractDevice {

    private final int id;
    private final String name;
    private final String phone;
    private boolean sos;

    public ContractDevice(int id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getSos() {
        return sos;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }
}
