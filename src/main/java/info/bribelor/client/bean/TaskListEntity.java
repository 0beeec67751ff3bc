/*
 * Holder with an int code and a list of ContentBean entries, each giving a task id, task name,
 * credit count and cycle count.
 */
package info.bribelor.client.bean;

import java.util.List;

public class TaskListEntity {
    private int code;
    /**
     * content has no initializer, so getContent returns null until setContent runs, and callers
     * that loop over it need a null check.
     */
    private java.util.List<ContentBean> content;

    public int getCode() {
        return code;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * ContentBean is a static nested class, so entries can be created without an outer
     * TaskListEntity instance.
     */
    public static class ContentBean {
        private int credit_cnt;
        private int cycle_cnt;
        private int task_id;
        private String task_name;

        public int getCredit_cnt() {
            return credit_cnt;
        }

        public int getCycle_cnt() {
            return cycle_cnt;
        }

        public int getTask_id() {
            return task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public void setCredit_cnt(int credit_cnt) {
            this.credit_cnt = credit_cnt;
        }

        public void setCycle_cnt(int cycle_cnt) {
            this.cycle_cnt = cycle_cnt;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }
    }
}
