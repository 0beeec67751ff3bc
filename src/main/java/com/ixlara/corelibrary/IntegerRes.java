/*
 * Holds three named int constants: gplus_colors, month_name and permissions.
 */
package com.ixlara.corelibrary;

public final class IntegerRes {
    public static final int gplus_colors = 2131689472;
    public static final int month_name = 2131689473;
    public static final int permissions = 2131689474;
}
