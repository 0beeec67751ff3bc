/*
 * Bean with two URLs for unbinding a phone: an interface address and a confirm-unbind address,
 * each a private String that is null until its setter runs.
 */
package info.bribelor.client.bean.cm;

import com.ixlara.corelibrary.vo.BaseVo;

public class UnWrapPhone extends BaseVo {

    /**
     * purlUrl : 接口地址
     */

    private String purlUrl;
    /**
     * sureunbinderUrl : 确认解绑地址
     */

    private String sureunbinderUrl;

    public String getPurlUrl() {
        return purlUrl;
    }

    public void setPurlUrl(String purlUrl) {
        this.purlUrl = purlUrl;
    }

    public String getSureunbinderUrl() {
        return sureunbinderUrl;
    }

    public void setSureunbinderUrl(String sureunbinderUrl) {
        this.sureunbinderUrl = sureunbinderUrl;
    }
}
