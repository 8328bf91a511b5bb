/*
 * Plain carrier for the user's goals: a uid, a goal_type and the step, weight and calorie targets,
 * each with a getter and setter. Only target_weight is a float, so it alone can hold a fractional
 * value; unset fields stay 0.
 */
package com.pelmenex.my_module.healthy.network.request;

/** Daily goals in the form the health server takes. */
public class GoalSend {
    private long uid;
    private int goal_type;
    private int target_step;
    private float target_weight;
    private int target_calorie;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGoal_type() {
        return goal_type;
    }

    public void setGoal_type(int goal_type) {
        this.goal_type = goal_type;
    }

    public int getTarget_step() {
        return target_step;
    }

    public void setTarget_step(int target_step) {
        this.target_step = target_step;
    }

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public int getTarget_calorie() {
        return target_calorie;
    }

    public void setTarget_calorie(int target_calorie) {
        this.target_calorie = target_calorie;
    }
}
