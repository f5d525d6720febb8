package com.syvaza.zhcjja.ui;

import android.os.Bundle;

import com.syvaza.zhcjja.bean.Video;
import com.syvaza.zhcjja.bean.VideoRes;

/**
 * Stands in for the NVR video device screen: no video is played here; it shows which camera
 * ("videoRes" cameras at "position") it was handed.
 */
public class NVRVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoRes videoRes = (VideoRes) getIntent().getSerializableExtra("videoRes");
        int position = getIntent().getIntExtra("position", 0);
        Video video = videoRes.getValue().getCameraList().get(position);
        String text = "NVR：" + videoRes.getValue().getNvrStr()
                + "\n摄像头：" + video.getName()
                + "\n通道：" + video.getChannelNo();
        setTextScreen("视频监控", text);
    }
}
