/*
 * Handles an incoming Umeng push after the base handling: it parses the body extra as JSON, shows
 * the message's extra map in a toast and opens TaskDetailActivity with the tid from that map. Any
 * exception, such as a body that is not valid JSON, is caught and logged, so that push is dropped.
 */
package cn.solridor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.solridor.activity.task.TaskDetailActivity;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
    private static final String logTag = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            JSONObject jsonObject = new JSONObject(message);
            final Map<String, String> extra = new UMessage(jsonObject).extra;
            // onMessage runs on a worker thread, so the toast is shown on the main looper
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), extra.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // A push lacking tid still opens the detail screen, with a null TID extra.
            String tid = extra.get("tid");
            Intent detailIntent = new Intent(context, TaskDetailActivity.class);
            detailIntent.putExtra("TID", tid);
            // Starting an activity from a service context rather than an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(detailIntent);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }
}
