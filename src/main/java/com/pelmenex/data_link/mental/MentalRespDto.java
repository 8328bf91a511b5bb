/*
 * Bundles one response: an AiResult, an HRV object, a GradeInfo, a list of Integer values, a list
 * of error strings and a Revised string. The accessors use spellings that differ from the fields,
 * for example getAiResult for AI_Result and getRri for RRI.
 */
package com.pelmenex.data_link.mental;

import java.util.List;

public class MentalRespDto {

    private AiResult AI_Result;
    private HRV HRV;
    private GradeInfo GradeInfo;
    private List<Integer> RRI;
    private List<String> ERROR;
    private String Revised;

    public AiResult getAiResult() {
        return AI_Result;
    }

    public void setAiResult(AiResult AI_Result) {
        this.AI_Result = AI_Result;
    }

    public HRV getHrv() {
        return HRV;
    }

    public void setHrv(HRV HRV) {
        this.HRV = HRV;
    }

    public GradeInfo getGradeInfo() {
        return GradeInfo;
    }

    /**
     * The field has the same name as its type. Inside this method the bare name refers to the
     * field, so the assignment stores info there.
     */
    public void setGradeInfo(GradeInfo info) {
        GradeInfo = info;
    }

    public List<Integer> getRri() {
        return RRI;
    }

    public void setRri(List<Integer> rri) {
        RRI = rri;
    }

    public List<String> getError() {
        return ERROR;
    }

    public void setError(List<String> error) {
        ERROR = error;
    }

    public String getRevised() {
        return Revised;
    }

    public void setRevised(String revised) {
        Revised = revised;
    }


}
