package info.bribelor.client.bean;

import android.text.TextUtils;

import com.ixlara.corelibrary.utils.aa;
import com.ixlara.corelibrary.utils.r;

public class PollingADEntity extends ContentEntity {
    private static final String TAG = "PollingADEntity";
    private static final String SHOW_TIME = TAG + " show time";
    private static final String adsStyle = "adsStyle";
    private long showtime;
    private int style;
    /**
     * The JSON and the style are stored under different names, and getLocal reads each one back
     * under that same name.
     */
    public static void saveLocal(String json,int adStyle){
        aa.putString(TAG,json);
        aa.putInt(adsStyle,adStyle);
    }
    public static void saveShowTime(long time){
        aa.putLong(SHOW_TIME,time);
    }
    /**
     * Returns null when no JSON was stored or parsing gives null. A missing show time falls back
     * to the current time, and a missing style falls back to 25.
     */
    public static PollingADEntity getLocal(){
        String json= aa.getString(TAG,"");
        PollingADEntity entity = null;
        if (!TextUtils.isEmpty(json)){
            entity = r.getInstance().paserObjcet(json,PollingADEntity.class);
            if (entity!=null){
                entity.setShowtime(aa.getLong(SHOW_TIME,System.currentTimeMillis()));
                entity.setStyle(aa.getInt(adsStyle, 25));
            }
        }
        return entity;
    }

    public long getShowtime() {
        return showtime;
    }

    public int getStyle() {
        return style;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
