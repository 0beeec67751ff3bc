/*
 * Plain data holder with String fields for an id, remarks, create and invalid times and a change
 * amount, plus integer change and view types, reached only through getters and setters.
 */
package info.bribelor.client.bean;

public class ParticularEntity {
    private String id, remarks, create_time, invalid_time, change_amount;
    private int change_type;
    /**
     * view_type starts at 1, not 0, so an instance that never calls setView_type still reports 1,
     * while change_type starts at 0 and the String fields start at null.
     */
    private int view_type = 1;

    public String getChange_amount() {
        return change_amount;
    }

    public int getChange_type() {
        return change_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getView_type() {
        return view_type;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
