/*
 * Holds a response code and two category lists, one of SelectedCategory and one of
 * UnselectedCategory, through plain getters and setters with no checks.
 */
package info.bribelor.client.personaldata.model;

import java.util.List;

public final class CategoryChoices {
    private int code;
    /**
     * Both list fields start null and each setter stores the caller's list reference as is, so
     * later changes to that list show through the getter.
     */
    private List<UnselectedCategory> noChoice;
    private List<SelectedCategory> selected;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final List<UnselectedCategory> getNoChoice() {
        return noChoice;
    }

    public final void setNoChoice(List<UnselectedCategory> noChoice) {
        this.noChoice = noChoice;
    }

    public final List<SelectedCategory> getSelected() {
        return selected;
    }

    public final void setSelected(List<SelectedCategory> selected) {
        this.selected = selected;
    }
}
