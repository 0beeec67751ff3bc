/*
 * Holds one search keyword with an int id and a long time, under a @Table annotation named
 * SearchKeywordEntity; id and time start at 0 and keyword at null until set.
 */
package info.bribelor.client.bean;

import com.ixlara.corelibrary.db.Table;

@Table(name = "SearchKeywordEntity")
public class SearchKeywordEntity {
    private String keyword;
    private int id;
    private long time;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
