/*
 * Shows one inspection record on a text screen. The "type" extra (1 by default) chooses both the
 * extra key the Quality object is read from and the screen title. Status 1 is shown as 已整改, and
 * every other value as 待整改.
 */
package com.syvaza.zhcjja.ui.quality;

import android.os.Bundle;

import com.syvaza.zhcjja.bean.Quality;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * 质量整改 ("type" 1): shows the quality inspection record handed over as "quality"; as 安全整改
 * ("type" 2, {@link com.syvaza.zhcjja.ui.security.SecurityRectificationActivity}) the safety one handed
 * over as "security".
 */
public class RectificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" counts as quality, and any value other than 1, not only 2, reads the
        // "security" extra.
        boolean isQuality = getIntent().getIntExtra("type", 1) == 1;
        Quality quality = (Quality) getIntent().getSerializableExtra(isQuality ? "quality" : "security");
        String text = "类型：" + (isQuality ? "质量检查" : "安全检查")
                + "\n标题：" + quality.getTitle()
                + "\n内容：" + quality.getContent()
                + "\n工程结构：" + quality.getStructureName()
                + "\n单位：" + quality.getCompanyName()
                + "\n检查人：" + quality.getCreateBy()
                + "\n检查时间：" + quality.getCreateTime()
                + "\n整改期限：" + quality.getRectifyDate()
                + "\n状态：" + (quality.getStatus() == 1 ? "已整改" : "待整改");
        setTextScreen(isQuality ? "质量整改" : "安全整改", text);
    }
}
