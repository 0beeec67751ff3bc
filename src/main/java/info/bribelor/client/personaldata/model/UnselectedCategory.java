/*
 * Holds a category name and id, both strings, with plain accessors; it has the same shape as
 * SelectedCategory, yet it is a separate type.
 */
package info.bribelor.client.personaldata.model;

public class UnselectedCategory {

    private String categoryName;
    private String categoryId;

    public String getCategory_name() {
        return categoryName;
    }

    /**
     * Accessors use underscore names while fields are camelCase, so bean-style lookup sees
     * category_name.
     */
    public void setCategory_name(String category_name) {
        this.categoryName = category_name;
    }

    public String getCategory_id() {
        return categoryId;
    }

    public void setCategory_id(String category_id) {
        this.categoryId = category_id;
    }
}
