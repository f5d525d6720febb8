/*
 * Shows a Person passed as "person" as labelled lines on a plain text screen.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.os.Bundle;

import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * 人员详情: shows the person handed over as "person".
 */
public class PersonDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Person person = (Person) getIntent().getSerializableExtra("person");
        // Values are joined by plain concatenation, so a null field prints as "null". An isTrain
        // value of 1 shows 已培训, and any other value shows 未培训.
        String text = "姓名：" + person.getName()
                + "\n身份证号：" + person.getIdCard()
                + "\n电话：" + person.getPhone()
                + "\n工种：" + person.getWorkType()
                + "\n单位：" + person.getCompanyName()
                + "\n培训：" + (person.getIsTrain() == 1 ? "已培训" : "未培训");
        setTextScreen("人员详情", text);
    }
}
