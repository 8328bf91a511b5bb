package com.pelmenex.my_module.healthy.network.response;

import com.pelmenex.my_module.healthy.network.request.GoalSend;
import com.pelmenex.my_module.model.response.ReturnCode;

/** Reply of the health server's goal download: the goals in data. */
public class HealthyGoalCode extends ReturnCode {
    private GoalSend data;

    public GoalSend getData() {
        return data;
    }

    public void setData(GoalSend data) {
        this.data = data;
    }
}
