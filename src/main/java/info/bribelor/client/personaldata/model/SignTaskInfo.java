/*
 * Holds sign-in and grade data: an int grade value, a grade name and URL, a growth value kept as a
 * string, a list of TaskItem, a sign message and two int counters, serialSign and todaySign.
 * PersonalDataResponse carries one as its content, and every accessor reads or writes a single
 * field with no checks.
 */
package info.bribelor.client.personaldata.model;

import java.util.ArrayList;

public final class SignTaskInfo {

    private int gradeValue;
    private String gradeName;
    private String gradeUrl;
    /**
     * growthValue is a String while gradeValue is an int, so no arithmetic or comparison is done
     * on it here.
     */
    private String growthValue;
    private ArrayList<TaskItem> taskList;
    private String signMsg;
    private int serialSign;
    private int todaySign;

    public final int getGrade_value() {
        return gradeValue;
    }

    public final void setGrade_value(int grade_value) {
        this.gradeValue = grade_value;
    }

    public final String getGrade_name() {
        return gradeName;
    }

    public final void setGrade_name(String grade_name) {
        this.gradeName = grade_name;
    }

    public final String getGrade_url() {
        return gradeUrl;
    }

    public final void setGrade_url(String grade_url) {
        this.gradeUrl = grade_url;
    }

    public final String getGrowth_value() {
        return growthValue;
    }

    public final void setGrowth_value(String growth_value) {
        this.growthValue = growth_value;
    }

    /**
     * Returns the stored ArrayList itself, so a caller that changes it changes this object's list;
     * it is null until setTask_list is called.
     */
    public final ArrayList<TaskItem> getTask_list() {
        return taskList;
    }

    public final void setTask_list(ArrayList<TaskItem> task_list) {
        this.taskList = task_list;
    }

    public final String getSign_msg() {
        return signMsg;
    }

    public final void setSign_msg(String sign_msg) {
        this.signMsg = sign_msg;
    }

    /**
     * Unlike the other accessors here, the two sign counters use camelCase names, so their bean
     * property names are serialSign and todaySign.
     */
    public final int getSerialSign() {
        return serialSign;
    }

    public final void setSerialSign(int serialSign) {
        this.serialSign = serialSign;
    }

    public final int getTodaySign() {
        return todaySign;
    }

    public final void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }
}
