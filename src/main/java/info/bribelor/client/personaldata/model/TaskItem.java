/*
 * Holds one entry of SignTaskInfo's task list: a reward string, an int cycle count, a task name
 * and an int credit count, each with a plain getter and setter.
 */
package info.bribelor.client.personaldata.model;

public final class TaskItem {
    /**
     * reward is kept as a String while both counts are ints, so this class does no numeric
     * handling of it.
     */
    private String reward;
    private int cycleCnt;
    private String taskName;
    private int creditCnt;

    public final String getReward() {
        return reward;
    }

    public final void setReward(String reward) {
        this.reward = reward;
    }

    public final int getCycle_cnt() {
        return cycleCnt;
    }

    public final void setCycle_cnt(int cycle_cnt) {
        this.cycleCnt = cycle_cnt;
    }

    public final String getTask_name() {
        return taskName;
    }

    public final void setTask_name(String task_name) {
        this.taskName = task_name;
    }

    public final int getCredit_cnt() {
        return creditCnt;
    }

    public final void setCredit_cnt(int credit_cnt) {
        this.creditCnt = credit_cnt;
    }
}
