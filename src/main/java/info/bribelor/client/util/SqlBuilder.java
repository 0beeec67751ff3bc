/*
 * Builds SQL text fragments for the local database: WHERE conditions on ids, names and offsets,
 * ORDER BY terms, a catalog paging clause and per-book catalog table names. String values are
 * placed inside single quotes after doubling any quote in them, while numbers are appended
 * directly. Many fragments start with a space so callers can join them onto other SQL; the catalog
 * paging clause and the text-match clause do not.
 */
package info.bribelor.client.util;

public final class SqlBuilder {
    // 转义单引号，防止拼接的值破坏SQL字符串字面量
    private static String escape(String value) {
        // Example: O'Brien becomes O''Brien, which SQL reads back as one quote inside a literal.
        // Null stays null, and StringBuilder then appends the four letters null between the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The book id is appended without quotes or escaping: book id 123 gives the table name
     * book_catalog_123.
     */
    public static String getCatalogTable(String bookId) {
        StringBuilder builder = new StringBuilder();
        builder.append("book_catalog_");
        builder.append(bookId);
        return builder.toString();
    }

    // 目录分页，每页20章
    public static String sqlCatalogPage(String order, int page, int total) {
        // Pages hold 20 chapters, with the lower bound exclusive and the upper inclusive.
        // Ascending page 2 gives 20 < chapterIndex <= 40. Any order other than "asc" counts from
        // the end: total 45, page 1 gives 25 < chapterIndex <= 45, and page 3 gives -15 <
        // chapterIndex <= 5.
        int lowerIndex;
        int upperIndex;
        if(order.equals("asc")) {
            lowerIndex = (page - 1) * 20;
            upperIndex = page * 20;
        } else {
            upperIndex = total - (page - 1) * 20;
            lowerIndex = total - page * 20;
        }

        StringBuilder prefix = new StringBuilder();
        prefix.append("chapterIndex > ");
        prefix.append(lowerIndex);
        StringBuilder range = new StringBuilder();
        range.append(prefix);
        range.append(" and chapterIndex <= ");
        range.append(upperIndex);
        StringBuilder sql = new StringBuilder();
        sql.append(range);
        // Grouping by chapterIndex keeps one row per index; the order text is appended verbatim,
        // so it has to be a valid direction such as asc or desc.
        sql.append(" group by chapterIndex order by chapterIndex ");
        sql.append(order);
        return sql.toString();
    }

    /**
     * Matches the highlight that starts exactly at startIndex: book b1, chapter c2 and 15 give
     * book_id = 'b1' and chapter_id = 'c2' and start_index =15.
     */
    public static String sqlDelHighLight(String bookId, String chapterId, int startIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append(" book_id = '");
        builder.append(escape(bookId));
        builder.append("' and ");
        builder.append("chapter_id = '");
        builder.append(escape(chapterId));
        builder.append("' and ");
        builder.append("start_index =");
        builder.append(startIndex);
        return builder.toString();
    }

    /**
     * Matches marks whose chapter_offset lies in the inclusive range from startOffset to
     * endOffset; with start greater than end nothing matches.
     */
    public static String sqlDelMarkInfo(String contentId, String chapterId, int startOffset, int endOffset) {
        StringBuilder builder = new StringBuilder();
        builder.append(" content_id = '");
        builder.append(escape(contentId));
        builder.append("' and ");
        builder.append("chapter_id = '");
        builder.append(escape(chapterId));
        builder.append("' and ");
        builder.append("chapter_offset >=");
        builder.append(startOffset);
        builder.append(" and ");
        builder.append("chapter_offset <=");
        builder.append(endOffset);
        return builder.toString();
    }

    /**
     * Carries its own ORDER BY, so highlights come back by ascending start_index and this fragment
     * has to be the last part of the statement.
     */
    public static String sqlGetHighLight(String bookId, String chapterId) {
        StringBuilder builder = new StringBuilder();
        builder.append(" book_id = '");
        builder.append(escape(bookId));
        builder.append("' and ");
        builder.append("chapter_id = '");
        builder.append(escape(chapterId));
        builder.append("' order by start_index asc");
        return builder.toString();
    }

    /**
     * Each order-by helper returns its column with DESC when desc is true, or the bare column
     * otherwise, which SQL sorts ascending by default.
     */
    public static String sqlOrderByLocation(boolean desc) {
        String orderBy;
        if(desc) {
            orderBy = " location DESC ";
        } else {
            orderBy = " location ";
        }

        return orderBy;
    }

    public static String sqlOrderByMarkTime(boolean desc) {
        String orderBy;
        if(desc) {
            orderBy = " mark_time DESC ";
        } else {
            orderBy = " mark_time ";
        }

        return orderBy;
    }

    public static String sqlOrderByReadProgress(boolean desc) {
        String orderBy;
        if(desc) {
            orderBy = " readProgressbar DESC ";
        } else {
            orderBy = " readProgressbar ";
        }

        return orderBy;
    }

    public static String sqlOrderByTime(boolean desc) {
        String orderBy;
        if(desc) {
            orderBy = " time DESC ";
        } else {
            orderBy = " time ";
        }

        return orderBy;
    }

    public static String sqlOrderByUpdateTime(boolean desc) {
        String orderBy;
        if(desc) {
            orderBy = " update_time DESC ";
        } else {
            orderBy = " update_time ";
        }

        return orderBy;
    }

    public static String sqlReadLogNotUpload() {
        return " is_upload = 0 and current_read_time >= 1000";
    }

    /**
     * Matches a single chapter_offset, unlike the inclusive range in sqlDelMarkInfo.
     */
    public static String sqlSelectMarkInfo(String contentId, String chapterId, int offset) {
        StringBuilder builder = new StringBuilder();
        builder.append(" content_id = '");
        builder.append(escape(contentId));
        builder.append("' and ");
        builder.append("chapter_id = '");
        builder.append(escape(chapterId));
        builder.append("' and ");
        builder.append("chapter_offset =");
        builder.append(offset);
        return builder.toString();
    }

    public static String sqlWherePageIsShow(boolean show) {
        String where;
        if(show) {
            where = " is_show = 1 ";
        } else {
            where = " is_show = 0 ";
        }

        return where;
    }

    /**
     * BookDetailPresenter uses this to find a book's auto-pay row; the trailing space lets further
     * conditions follow.
     */
    public static String sqlWhereWithBookId(String bookId) {
        StringBuilder builder = new StringBuilder();
        builder.append(" book_id = '");
        builder.append(escape(bookId));
        builder.append("' ");
        return builder.toString();
    }

    public static String sqlWhereWithCatalogId(String catalogId) {
        StringBuilder builder = new StringBuilder();
        builder.append(" cid = '");
        builder.append(escape(catalogId));
        builder.append("' ");
        return builder.toString();
    }

    public static String sqlWhereWithContentId(String contentId) {
        StringBuilder builder = new StringBuilder();
        builder.append(" content_id = '");
        builder.append(escape(contentId));
        builder.append("' ");
        return builder.toString();
    }

    public static String sqlWhereWithContentIdAndChapterId(String contentId, String chapterId) {
        StringBuilder builder = new StringBuilder();
        builder.append(" content_id = '");
        builder.append(escape(contentId));
        builder.append("' and ");
        builder.append("chapter_id = '");
        builder.append(escape(chapterId));
        builder.append("'");
        return builder.toString();
    }

    public static String sqlWhereWithKeyWord(String keyword) {
        StringBuilder builder = new StringBuilder();
        builder.append(" keyword = '");
        builder.append(escape(keyword));
        builder.append("' ");
        return builder.toString();
    }

    public static String sqlWhereWithPageName(String pageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(" name = '");
        builder.append(escape(pageName));
        builder.append("' ");
        return builder.toString();
    }

    /**
     * Combines the page-name match with the shown flag fixed at 1.
     */
    public static String sqlWhereWithPageNameAndPageIsShow(String pageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(" name = '");
        builder.append(escape(pageName));
        builder.append("' and ");
        builder.append("is_show = 1 ");
        return builder.toString();
    }

    /**
     * Unlike the other WHERE helpers this one has no leading or trailing space, so callers add
     * separators themselves.
     */
    public static String sqlWhereWithText(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append("text = '");
        builder.append(escape(text));
        builder.append("'");
        return builder.toString();
    }
}
