/*
 * Forms the body of UserService.updateContactInfo (POST g4/contact/update), which is answered by
 * UpdateContactInfo. The class has setters only, because Gson reads the private fields directly.
 * createTime travels as text and updateTime as a number, each exactly as given.
 */
package com.pelmenex.my_module.model.response;

/** A changed contact of a 4G watch's wearer, sent to the 4G server. */
public class UpdateContactInfoSend {
    private int id;
    private String name;
    private String phone;
    private int status;
    private int userBindId;
    private String createTime;
    private long updateTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserBindId(int userBindId) {
        this.userBindId = userBindId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Covers only id, name, phone and status. userBindId, createTime and updateTime do not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "UpdateContactInfoSend{id=" + id + ", name=" + name + ", phone=" + phone + ", status=" + status + '}';
    }
}
