/*
 * Holds the single conclusion string nested under EcgThreeDataweData's params.
 */
package com.pelmenex.data_link.network;

public class EcgThreeDataweParam {

    private String conclusion;

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }
}
