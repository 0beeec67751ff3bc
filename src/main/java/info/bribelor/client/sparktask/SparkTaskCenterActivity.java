/*
 * Activity that only sets activity_spark_task_center as its content view, with no further state or
 * behaviour.
 */
package info.bribelor.client.sparktask;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import info.bribelor.client.R;

public class SparkTaskCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spark_task_center);
    }
}
