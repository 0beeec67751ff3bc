/*
 * Opens the all-search screen on an effective click. It passes a search type derived from the
 * application's splash mode under intent_search_key.
 */
package info.bribelor.client.main;

import android.os.Bundle;
import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.other.search.AllSearchActivity;
import info.bribelor.client.util.Navigator;

final class SearchClickListener extends EffectiveClickListener {
    final MainActivity activity;


    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClickEffective(View view) {
        Bundle bundle = new Bundle();

        // The initial 2 is always overwritten by the switch. Mode 1 maps to type 3, mode 2 to type
        // 1, and any other mode maps to 2.
        int searchType = 2;

        switch (IMReadApplication.splashMode) {
            case 1:
                searchType = 3;
                break;
            case 2:
                searchType = 1;
                break;
            default:
                searchType = 2;
        }

        bundle.putInt("intent_search_key", searchType);

        Navigator.readyGo(this.activity, AllSearchActivity.class, bundle);
    }
}
