package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Video;
import com.syvaza.zhcjja.bean.VideoRes;

/**
 * Stands in for the NVR video device screen: no video is played here; it shows which camera
 * ("videoRes" cameras at "position") it was handed.
 */
public class NVRVideoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_nvr_video);
        ((TextView) findViewById(R.id.screen_title)).setText("视频监控");
        findViewById(R.id.screen_back).setOnClickListener(this);

        VideoRes videoRes = (VideoRes) getIntent().getSerializableExtra("videoRes");
        int position = getIntent().getIntExtra("position", 0);
        Video video = videoRes.getValue().getCameraList().get(position);
        String text = "NVR：" + videoRes.getValue().getNvrStr()
                + "\n摄像头：" + video.getName()
                + "\n通道：" + video.getChannelNo();
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
