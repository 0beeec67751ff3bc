/*
 * Requests task rewards from the server. getGrad makes sure IMReadApplication.taskList is loaded,
 * fetching it first through getTaskEntity if needed, and then scans it for the task. Each
 * qualifying entry triggers GotoAchieve, whose success path lets TaskGrowthListener raise that
 * entry's cycle count.
 */
package info.bribelor.client.util;

import android.app.Activity;

import info.bribelor.client.IMReadApplication;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.GrowthListener;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public final class TaskRewardHelper {
    public static void GotoAchieve(Activity activity, String type, String id, String taskid, GrowthListener listener) {
        Map<String, String> param = new HashMap();

        param.put("type", type);
        param.put("content_id", id);
        param.put("task_id", taskid);
        HttpFactory.getInstance().post(null, ApiUrls.getShareAchieve(), 0, param, ApiUrls.getMapHeaders(null), new AchieveResponseListener(activity, listener));
    }

    public static void IsNeedGrade(Activity activity, int taskId, String type, String id) {
        // Goes on only when START_COMMITNAME equals "CommentsEditActivity"; an unset preference
        // reads as an empty string and stops here.
        if (SharedPreferencesUtil.getString("START_COMMITNAME", "").equals("CommentsEditActivity")) {
            getGrad(activity, taskId, type, id);
        }
    }

    public static void getGrad(Activity activity, int taskId, String type, String id) {
        if (IMReadApplication.taskList == null) {
            // GradTaskListener calls the five-argument getGrad after the list is stored; if the
            // fetch fails, nothing follows.
            getTaskEntity(new GradTaskListener(activity, taskId, type, id));
        } else {
            getGrad(activity, taskId, type, id, null);
        }
    }

    /**
     * Requires taskList to be loaded. Every entry is checked, so duplicate task ids would each
     * send a request.
     */
    public static void getGrad(final Activity activity, int taskId, String type, String id, TaskOverCallback callback) {
        for (int j = 0; j < IMReadApplication.taskList.getContent().size(); j++) {
            // An entry qualifies while cycle_cnt is below credit_cnt. For example, task 5 at 2 of
            // 3 sends a request, and once its count reaches 3, later calls skip it.
            if (IMReadApplication.taskList.getContent().get(j).getTask_id() == taskId &&
                    IMReadApplication.taskList.getContent().get(j).getCycle_cnt()<IMReadApplication.taskList.getContent().get(j).getCredit_cnt()) {
                switch (taskId) {
                    case 3:
                    case 5:
                    case 10:
                    case 11:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        GotoAchieve(activity, type, id, String.valueOf(taskId), new TaskGrowthListener(j, callback));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void getTaskEntity(TaskListCallback callback) {
        HttpFactory.getInstance().get("", ApiUrls.getTaskUrl(), 0, null, ApiUrls.getMapHeaders(null), new TaskListResponseListener(callback));
    }
}
