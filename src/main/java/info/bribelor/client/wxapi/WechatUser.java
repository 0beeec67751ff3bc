/*
 * Plain holder for a WeChat user's profile fields, with a getter and setter for each.
 * UserInfoCallback fills only openid, headimgurl and nickname. The other fields keep their
 * defaults, null for strings and 0 for sex, unless a caller sets them. An instance built for a
 * cancelled login has every field at its default.
 */
package info.bribelor.client.wxapi;

public final class WechatUser {
    /**
     * 用户openid
     */
    private String openid;
    /**
     * 用户头像地址
     */
    private String headimgurl;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 性别
     */
    private int    sex;
    /***
     * 用户所在国家
     */
    private String country;
    /**
     * 用户所在省份
     */
    private String province;
    /**
     * 用户所在城市
     */
    private String city;
    /**
     * 用户的语言
     */
    private String language;
    /**
     * 用户的unionid
     */
    private String unionid;

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getHeadimgurl() {
        return headimgurl;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getOpenid() {
        return openid;
    }

    public final String getProvince() {
        return province;
    }

    /**
     * Returns 0 when never set, since UserInfoCallback does not fill it.
     */
    public final int getSex() {
        return sex;
    }

    /**
     * UserInfoCallback leaves this null.
     */
    public final String getUnionid() {
        return unionid;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
