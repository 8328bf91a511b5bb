package com.pelmenex.sport_module.ui.sleep.data;

/**
 * One row of a night's result: the stage (0 the whole night, 3 deep, 4 light, 6 awake, 7 REM), its
 * minutes, its share of the night in percent and how it stands against the usual range
 * (PROPOSAL_LOW, PROPOSAL_NORMAL, PROPOSAL_HIGH).
 */
public class SleepBean {
    public static final int PROPOSAL_NORMAL = 0;
    public static final int PROPOSAL_LOW = 1;
    public static final int PROPOSAL_HIGH = 2;

    private final int type;
    private final int time;
    private int percentage;
    private int proposalType = PROPOSAL_NORMAL;

    public SleepBean(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public int getType() { return type; }
    public int getTime() { return time; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
    public int getProposalType() { return proposalType; }

    /** Share of allTime (minutes) that time takes, rounded, and the range check of that share (of the minutes for the whole night: 6 to 10 h). */
    public void setPercentageAndProposalType(int allTime, int time) {
        percentage = allTime <= 0 ? 0 : Math.round(time * 100f / allTime);
        int value = type == 0 ? time : percentage;
        int low, high;
        switch (type) {
            case 0: low = 360; high = 600; break;
            case 3: low = 20; high = 60; break;
            case 4: low = 0; high = 55; break;
            case 7: low = 10; high = 30; break;
            default: low = 0; high = 10; break;
        }
        proposalType = value < low ? PROPOSAL_LOW : value > high ? PROPOSAL_HIGH : PROPOSAL_NORMAL;
    }
}
