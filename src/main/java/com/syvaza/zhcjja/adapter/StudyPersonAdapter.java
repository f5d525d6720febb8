/*
 * Lists the persons who attended one training, each row giving name, work type and company. No
 * click listeners are set here, so neither inherited callback is ever called from these rows.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 某次培训的参训人员列表
 */
public class StudyPersonAdapter extends RecyclerAdapter<Person, StudyPersonAdapter.StudyPersonViewHolder> {

    public StudyPersonAdapter(Context context, List<Person> dataList) {
        super(context, dataList);
    }

    @Override
    public StudyPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_person, parent, false);
        return new StudyPersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyPersonViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class StudyPersonViewHolder extends BaseViewHolder<Person> {
        HXTextView nameTv;
        HXTextView workTypeTv;
        HXTextView companyTv;

        public StudyPersonViewHolder(View itemView) {
            super(itemView);
            nameTv = (HXTextView) itemView.findViewById(R.id.name_tv);
            workTypeTv = (HXTextView) itemView.findViewById(R.id.work_type_tv);
            companyTv = (HXTextView) itemView.findViewById(R.id.company_tv);
        }

        @Override
        public void bindData(int position) {
            // Not final, since no listener captures it.
            Person person = dataList.get(position);
            nameTv.setText(person.getName());
            // Labels are joined by concatenation, so a null work type or company shows as null
            // after the label.
            workTypeTv.setText("工种：" + person.getWorkType());
            companyTv.setText("单位：" + person.getCompanyName());
        }
    }
}
