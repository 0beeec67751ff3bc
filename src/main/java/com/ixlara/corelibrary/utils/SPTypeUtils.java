package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The operator of the SIM card in the device, by its MCC+MNC:
 * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or another operator.
 */
public final class SPTypeUtils {

    private SPTypeUtils() {
    }

    public static int getSPType(Activity activity) {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
