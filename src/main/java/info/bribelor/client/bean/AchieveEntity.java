package info.bribelor.client.bean;

/**
 * One entry of the achieve[] array of a reward answer (ClientUtils.initGrad).
 */
public class AchieveEntity {
    /**
     * 1 carries the title of the type 2 entries after it.
     */
    private int type;
    private String content;
    private String grade_name;
    private String image_url;

    public AchieveEntity() {
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getImage_url() {
        return image_url;
    }
}
