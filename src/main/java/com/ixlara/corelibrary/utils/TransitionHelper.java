package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared-element participants for a scene transition that keep the system bars out of the way:
 * the navigation bar background (and the status bar background when asked) join the given pairs,
 * so the bars do not flash over the moving views.
 */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(Activity activity, boolean includeStatusBar,
                                                                       Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();
        List<Pair<View, String>> participants = new ArrayList<Pair<View, String>>(3);
        if (includeStatusBar) {
            addIfPresent(decor.findViewById(android.R.id.statusBarBackground), participants);
        }
        addIfPresent(decor.findViewById(android.R.id.navigationBarBackground), participants);
        if (otherParticipants != null) {
            for (Pair pair : otherParticipants) {
                if (pair != null) {
                    participants.add((Pair<View, String>) pair);
                }
            }
        }
        return participants.toArray(new Pair[participants.size()]);
    }

    private static void addIfPresent(View view, List<Pair<View, String>> participants) {
        if (view != null && ViewCompat.getTransitionName(view) != null) {
            participants.add(new Pair<View, String>(view, ViewCompat.getTransitionName(view)));
        }
    }
}
