/*
 * Persists a single ad entry in SharedPreferences and restores it. saveLocal stores the entry's
 * JSON and a style number, and saveShowTime stores a timestamp. getLocal parses the JSON back and
 * then fills showtime and style from their own keys. Each saveLocal call overwrites the same keys,
 * so only the latest entry is kept.
 */
package info.bribelor.client.bean;

import android.text.TextUtils;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.JsonParser;

public class PollingADEntity extends ContentEntity {
    private static final String TAG = "PollingADEntity";
    private static final String SHOW_TIME = TAG + " show time";
    private static final String adsStyle = "adsStyle";
    private long showtime;
    private int style;
    public static void saveLocal(String json,int adStyle){
        SharedPreferencesUtil.putString(TAG,json);
        SharedPreferencesUtil.putInt(adsStyle,adStyle);
    }
    public static void saveShowTime(long time){
        SharedPreferencesUtil.putLong(SHOW_TIME,time);
    }
    /**
     * Returns null when nothing was saved or when parsing yields null. Otherwise showtime falls
     * back to the current time and style falls back to 25 when their keys are absent; for example,
     * before any saveShowTime call, showtime equals the moment getLocal ran.
     */
    public static PollingADEntity getLocal(){
        String json= SharedPreferencesUtil.getString(TAG,"");
        PollingADEntity entity = null;
        if (!TextUtils.isEmpty(json)){
            entity = JsonParser.getInstance().paserObjcet(json,PollingADEntity.class);
            if (entity!=null){
                entity.setShowtime(SharedPreferencesUtil.getLong(SHOW_TIME,System.currentTimeMillis()));
                entity.setStyle(SharedPreferencesUtil.getInt(adsStyle, 25));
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
