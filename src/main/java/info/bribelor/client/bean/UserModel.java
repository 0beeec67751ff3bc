/*
 * Holds one user's account data: two ids (an int id and a long user_id), contact fields, a token,
 * profile text, a grade name, URL and value, bookshelf settings kept as Strings, counts, a balance
 * and three message counters. It carries a @Table annotation named UserModel. Each field has a
 * getter and a setter that store and return values unchanged, with no validation and no defaults
 * beyond the field initializers.
 */
package info.bribelor.client.bean;

import com.ixlara.corelibrary.db.Table;

@Table(name = "UserModel")
public class UserModel {
    /**
     * id is an int and user_id is a separate long; setting one never updates the other, so code
     * must use the one its lookup expects.
     */
    private int id;
    private long user_id;
    private String email;
    /**
     * token is a plain String returned as is by getToken; nothing here clears it, so it stays in
     * the object until setToken replaces it.
     */
    private String token;
    private String create_time;
    private String modify_time;
    private String mobile_num;
    private String user_name;
    private String user_gender;
    /**
     * Dates and times such as user_birthday, create_time and modify_time are Strings, so their
     * format is whatever the setter was given; nothing here parses or checks them.
     */
    private String user_birthday;
    private String grade_name;
    private String grade_url;
    private int grade_value;
    private String readHobby;
    private String portraitUrl;

    /**
     * autoDownBookShelf and synchronousBookShelf are Strings, not booleans, while pay_login is an
     * int, so each setting's meaning rests on the values callers choose to store.
     */
    private String autoDownBookShelf;
    private int pay_login;
    private String synchronousBookShelf;
    private int booksheet_num;
    private int bookmark_num;
    /**
     * balance is an int, so it holds whole units only and starts at 0 on a new instance.
     */
    private int balance;

    /**
     * defaultStr has no initializer and reads null until setDefaultStr runs.
     */
    private String defaultStr;
    /**
     * The explicit zeros match Java's default for int, so the three counters read 0 on a new
     * instance until their setters run. They are independent, and none of them sums the others.
     */
    private int message = 0, praise_message = 0, notice_message = 0;
    private int regist_source;

    public String getAutoDownBookShelf() {
        return autoDownBookShelf;
    }

    public int getBalance() {
        return balance;
    }

    public int getBookmark_num() {
        return bookmark_num;
    }

    public int getBooksheet_num() {
        return booksheet_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDefaultStr() {
        return defaultStr;
    }

    public String getEmail() {
        return email;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getGrade_url() {
        return grade_url;
    }

    public int getGrade_value() {
        return grade_value;
    }

    public int getId() {
        return id;
    }

    public int getMessage() {
        return message;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public String getModify_time() {
        return modify_time;
    }

    public int getNotice_message() {
        return notice_message;
    }

    public int getPay_login() {
        return pay_login;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getPraise_message() {
        return praise_message;
    }

    public String getReadHobby() {
        return readHobby;
    }

    public int getRegist_source() {
        return regist_source;
    }

    public String getSynchronousBookShelf() {
        return synchronousBookShelf;
    }

    public String getToken() {
        return token;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAutoDownBookShelf(String autoDownBookShelf) {
        this.autoDownBookShelf = autoDownBookShelf;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBookmark_num(int bookmark_num) {
        this.bookmark_num = bookmark_num;
    }

    public void setBooksheet_num(int booksheet_num) {
        this.booksheet_num = booksheet_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDefaultStr(String defaultStr) {
        this.defaultStr = defaultStr;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setGrade_url(String grade_url) {
        this.grade_url = grade_url;
    }

    public void setGrade_value(int grade_value) {
        this.grade_value = grade_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setNotice_message(int notice_message) {
        this.notice_message = notice_message;
    }

    public void setPay_login(int pay_login) {
        this.pay_login = pay_login;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setPraise_message(int praise_message) {
        this.praise_message = praise_message;
    }

    public void setReadHobby(String readHobby) {
        this.readHobby = readHobby;
    }

    public void setRegist_source(int regist_source) {
        this.regist_source = regist_source;
    }

    public void setSynchronousBookShelf(String synchronousBookShelf) {
        this.synchronousBookShelf = synchronousBookShelf;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
