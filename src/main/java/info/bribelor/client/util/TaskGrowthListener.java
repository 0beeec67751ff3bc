/*
 * Runs after a task reward is granted: it adds one to the cycle count of the entry at the stored
 * index in IMReadApplication.taskList, then calls the optional TaskOverCallback.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.GrowthListener;

import info.bribelor.client.IMReadApplication;

final class TaskGrowthListener implements GrowthListener {
    final TaskOverCallback callback;
    final int index;

    TaskGrowthListener(int indexIn, TaskOverCallback callbackIn) {
        super();
        index = indexIn;
        callback = callbackIn;
    }

    @Override public final void growthOver() {
        // The index comes from getGrad's scan, so taskList must still be that same list.
        int cycleCnt = IMReadApplication.taskList.getContent().get(index).getCycle_cnt();

        IMReadApplication.taskList.getContent().get(index).setCycle_cnt(cycleCnt + 1);
        Logger.e("alex,growthOver:" + cycleCnt);
        if (callback != null) {
            callback.taskOver();
        }
    }
}
