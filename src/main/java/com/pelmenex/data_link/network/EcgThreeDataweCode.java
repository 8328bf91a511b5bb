/*
 * Response wrapper extending YunyilianBaseCode whose obj field carries one EcgThreeDataweData
 * result.
 */
package com.pelmenex.data_link.network;

public class EcgThreeDataweCode extends YunyilianBaseCode {

    private EcgThreeDataweData obj;

    public EcgThreeDataweData getObj() {
        return obj;
    }

    public void setObj(EcgThreeDataweData obj) {
        this.obj = obj;
    }

}
