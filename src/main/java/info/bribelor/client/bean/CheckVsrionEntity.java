package info.bribelor.client.bean;

/**
 * The update check answer (api/upgrade/download): code 200 with upgrade_info when a newer
 * version is out.
 */
public class CheckVsrionEntity {
    private int code;
    private UpgradeInfo upgrade_info;

    public CheckVsrionEntity() {
    }

    public int getCode() {
        return code;
    }

    public UpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    /**
     * The newer version: what it brings, where to download it, and whether it is a forced
     * update (app_force_upgrade 1).
     */
    public static class UpgradeInfo {
        private String app_upgrade_content;
        private String url;
        private int app_force_upgrade;

        public UpgradeInfo() {
        }

        public String getApp_upgrade_content() {
            return app_upgrade_content;
        }

        public String getUrl() {
            return url;
        }

        public int getApp_force_upgrade() {
            return app_force_upgrade;
        }
    }
}
