/*
 * Receives the task-list reply requested by TaskRewardHelper.getTaskEntity, parses it into a
 * TaskListEntity kept in IMReadApplication.taskList, and then notifies the optional
 * TaskListCallback. The error callbacks are empty, so after a failure the callback never fires and
 * taskList keeps its old value.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.TaskListEntity;

import org.json.JSONObject;

final class TaskListResponseListener implements JsonCallback {
    final TaskListCallback callback;

    TaskListResponseListener(TaskListCallback callbackIn) {
        callback = callbackIn;
    }

    @Override public final void onErrorMsg(int requestCode, ErrorVo errorVo) { }

    @Override public final void onJsonError(int requestCode, Object jsonObj) { }

    @Override public final void onNetError(int requestCode, String errorMsg) { }

    @Override public final void onSuccess(int requestCode, JSONObject jsonObj) {
        Logger.e("alex" + jsonObj);
        // Stored before the callback fires, because GradTaskListener reads taskList at once.
        IMReadApplication.taskList = JsonParser.getInstance().paserObjcet(jsonObj, TaskListEntity.class);
        if (callback != null) {
            callback.getTasklistover();
        }
    }
}
