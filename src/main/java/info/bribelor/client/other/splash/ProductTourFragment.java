/*
 * Plain tour page whose layout the caller chooses. newInstance stores the layout id and three
 * permission flags in the arguments bundle. onCreateView inflates that layout against the
 * container without attaching it, because the fragment system adds the returned view itself.
 */
package info.bribelor.client.other.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * welcome页面
 */
public class ProductTourFragment extends Fragment {

    public static ProductTourFragment newInstance(int layoutId,boolean phoneState, boolean systemsettingGranted,boolean sdCard) {
        ProductTourFragment ptf = new ProductTourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutid", layoutId);
        bundle.putBoolean("PERMISSION_PHONE_STATE",phoneState);
        bundle.putBoolean("PERMISSION_SYSTEM_SETTING",systemsettingGranted);
        bundle.putBoolean("PERMISSION_SD_CARD",sdCard);
        ptf.setArguments(bundle);
        return ptf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return (ViewGroup) inflater.inflate(getArguments().getInt("layoutid", -1), container, false);
    }
}
