/*
 * Selects the second report reason. It marks only the second of four icons selected, like a radio
 * group, and stores "2" as the adapter's report type for ReportConfirmListener.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;
import android.widget.ImageView;

final class SelectReportTypeTwoListener implements View.OnClickListener {
    final CommentsAdapter adapter;
    final ImageView firstIcon;
    final ImageView secondIcon;
    final ImageView thirdIcon;
    final ImageView fourthIcon;

    SelectReportTypeTwoListener(CommentsAdapter adapter, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon) {
        this.adapter = adapter;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View view) {
        // All four icons are set on each tap, so no earlier choice stays highlighted.
        firstIcon.setSelected(false);
        secondIcon.setSelected(true);
        thirdIcon.setSelected(false);
        fourthIcon.setSelected(false);
        adapter.reportType = "2";
    }
}
