/*
 * Holds a user profile: a long id, name, gender, birthday, mobile number, registration source,
 * create and modify times, book counts, grade data, balance, portrait URL, three message counters,
 * a code, an untyped email, a UserConfig list and an untyped label list. LoginResult carries one
 * of these. Every accessor reads or writes one field with no checks or conversion. Most accessor
 * names use underscores such as getUser_id while the fields are camelCase.
 */
package info.bribelor.client.personaldata.model;

import java.util.List;

public final class UserInfo {

    /**
     * The user id is a long, while LoginResult's own id is an int, so the two are not
     * interchangeable without narrowing.
     */
    private long userId;
    private String userName;
    private String userGender;
    /**
     * Birthday, createTime and modifyTime are kept as plain strings; this class never parses them,
     * so their format is whatever the setter's caller passes.
     */
    private String userBirthday;
    private String mobileNum;
    private int registSource;
    private String createTime;
    private String modifyTime;
    private int booksheetNum;
    private int bookmarkNum;
    private String gradeUrl;
    private String gradeName;
    /**
     * This balance is a separate int field with no link in this code to SuccessBean's balance.
     */
    private int balance;
    private int gradeValue;
    private String portraitUrl;
    private int noticeMessage;
    private int praiseMessage;
    private int message;
    private int code;
    /**
     * Declared as Object, so getEmail gives no type information and a caller must check the
     * runtime type before casting.
     */
    private Object email;
    /**
     * Both list fields start null and the setters store the given reference unchanged, so changes
     * to that list show through the getters.
     */
    private List<UserConfig> configs;
    /**
     * Elements are plain Object, so nothing here fixes what a label entry holds.
     */
    private List<Object> label;

    public long getUser_id() {
        return userId;
    }

    public void setUser_id(long user_id) {
        this.userId = user_id;
    }

    public String getUser_name() {
        return userName;
    }

    public void setUser_name(String user_name) {
        this.userName = user_name;
    }

    public String getUser_gender() {
        return userGender;
    }

    public void setUser_gender(String user_gender) {
        this.userGender = user_gender;
    }

    public String getUser_birthday() {
        return userBirthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.userBirthday = user_birthday;
    }

    public String getMobile_num() {
        return mobileNum;
    }

    public void setMobile_num(String mobile_num) {
        this.mobileNum = mobile_num;
    }

    public int getRegist_source() {
        return registSource;
    }

    public void setRegist_source(int regist_source) {
        this.registSource = regist_source;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String create_time) {
        this.createTime = create_time;
    }

    public String getModify_time() {
        return modifyTime;
    }

    public void setModify_time(String modify_time) {
        this.modifyTime = modify_time;
    }

    public int getBooksheet_num() {
        return booksheetNum;
    }

    public void setBooksheet_num(int booksheet_num) {
        this.booksheetNum = booksheet_num;
    }

    public int getBookmark_num() {
        return bookmarkNum;
    }

    public void setBookmark_num(int bookmark_num) {
        this.bookmarkNum = bookmark_num;
    }

    public String getGrade_url() {
        return gradeUrl;
    }

    public void setGrade_url(String grade_url) {
        this.gradeUrl = grade_url;
    }

    public String getGrade_name() {
        return gradeName;
    }

    public void setGrade_name(String grade_name) {
        this.gradeName = grade_name;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getGrade_value() {
        return gradeValue;
    }

    public void setGrade_value(int grade_value) {
        this.gradeValue = grade_value;
    }

    /**
     * The portrait accessors use camelCase, so bean-style lookup sees portraitUrl, while
     * neighbours such as user_id keep underscores.
     */
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getNotice_message() {
        return noticeMessage;
    }

    public void setNotice_message(int notice_message) {
        this.noticeMessage = notice_message;
    }

    public int getPraise_message() {
        return praiseMessage;
    }

    public void setPraise_message(int praise_message) {
        this.praiseMessage = praise_message;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored Object as is; it may be null or of any type the setter was given.
     */
    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public List<UserConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<UserConfig> configs) {
        this.configs = configs;
    }

    public List<Object> getLabel() {
        return label;
    }

    public void setLabel(List<Object> label) {
        this.label = label;
    }

}
