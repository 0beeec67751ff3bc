package info.bribelor.client.bean;

import com.ixlara.corelibrary.db.Table;

/**
 * Per-book automatic purchase setting, stored in bribelor.db, table BookAutoPayEntity.
 */
@Table(name = "BookAutoPayEntity")
public class BookAutoPayEntity {
    private int id;
    private String book_id;
    private String source_id;
    /**
     * 1 when the chapters of this book are bought without asking.
     */
    private int is_auto_pay;

    public BookAutoPayEntity() {
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getIs_auto_pay() {
        return is_auto_pay;
    }

    public void setIs_auto_pay(int is_auto_pay) {
        this.is_auto_pay = is_auto_pay;
    }
}
