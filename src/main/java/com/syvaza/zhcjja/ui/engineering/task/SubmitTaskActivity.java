/*
 * Shows a task passed as "task" and lets the user choose whom to notify. Tapping the notice row
 * sends the current noticed persons, the task's type and its work type to
 * SearchNoticedPersonActivity. When that screen returns with result code 1, the chosen users
 * replace the task's list and are shown joined by "、". The task stays in a field, so each later
 * pick starts from the last selection.
 */
package com.syvaza.zhcjja.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.TaskRes;
import com.syvaza.zhcjja.bean.User;
import com.syvaza.zhcjja.ui.BaseActivity;
import com.syvaza.zhcjja.ui.SearchNoticedPersonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务: shows the task handed over as "task". The "通知人" row picks the persons to notify in
 * SearchNoticedPersonActivity, which answers with result code 1 and "selectNoticers".
 */
public class SubmitTaskActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_NOTICERS = 1;

    private TaskRes.TaskValue task;
    private TextView noticeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_submit_task);
        ((TextView) findViewById(R.id.screen_title)).setText("任务");
        findViewById(R.id.screen_back).setOnClickListener(this);
        findViewById(R.id.submit_task_notice_row).setOnClickListener(this);
        noticeTv = (TextView) findViewById(R.id.submit_task_notice_tv);

        task = (TaskRes.TaskValue) getIntent().getSerializableExtra("task");
        String text = "任务：" + task.getName()
                + "\n内容：" + task.getContent()
                + "\n发布人：" + task.getCreateBy()
                + "\n发布时间：" + task.getCreateTime();
        ((TextView) findViewById(R.id.screen_text)).setText(text);
        if (task.getNoticedPersons() != null) {
            showNoticers(task.getNoticedPersons());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_task_notice_row) {
            // A fresh ArrayList is sent because putExtra needs a Serializable list; a null list on
            // the task becomes an empty one.
            ArrayList<User> noticed = new ArrayList<>();
            if (task.getNoticedPersons() != null) {
                noticed.addAll(task.getNoticedPersons());
            }
            Intent intent = new Intent(this, SearchNoticedPersonActivity.class);
            intent.putExtra("type", task.getType());
            intent.putExtra("workType", task.getWorkType());
            intent.putExtra("noticedPersons", noticed);
            startActivityForResult(intent, REQUEST_NOTICERS);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1, not RESULT_OK (-1), marks a selection; a cancelled return or missing data
        // leaves the task unchanged.
        if (requestCode == REQUEST_NOTICERS && resultCode == 1 && data != null) {
            List<User> users = (List<User>) data.getSerializableExtra("selectNoticers");
            // Storing the users on the task means the next tap on the row sends them again as
            // "noticedPersons".
            task.setNoticedPersons(users);
            showNoticers(users);
        }
    }

    private void showNoticers(List<User> users) {
        // For users A and B the text becomes "A、B"; an empty list clears the TextView.
        StringBuilder names = new StringBuilder();
        for (User user : users) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(user.getName());
        }
        noticeTv.setText(names);
    }
}
