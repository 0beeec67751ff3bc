/*
 * Describes one entry in the recharge amount list: an id, the amount and whether the user picked
 * it. Plain getters and setters store each value with no checks.
 */
package info.bribelor.client.bean.cm;

/**
 * One amount of the recharge list.
 */
public class CMPayReChargeEntity {
    /**
     * Identifier of the entry, kept apart from the amount in recharge.
     */
    private int rechargeId;
    /**
     * Amount as an int; its unit is not fixed here and the setter does not check for zero or
     * negative values.
     */
    private int recharge;
    /**
     * true for the selected amount.
     */
    private boolean click;

    public CMPayReChargeEntity() {
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
