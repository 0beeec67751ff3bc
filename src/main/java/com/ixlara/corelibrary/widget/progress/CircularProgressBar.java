/*
 * A ProgressBar that switches itself to indeterminate mode in its constructor, so it starts with
 * the platform's endless spinning animation instead of showing a progress value.
 */
package com.ixlara.corelibrary.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate round progress spinner.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
