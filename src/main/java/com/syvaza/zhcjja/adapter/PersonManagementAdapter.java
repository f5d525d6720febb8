/*
 * Lists persons for personnel management in a RecyclerView. Each row shows name, work type,
 * company and a study status that reads 已学习 only when isTrain is 1 and 未学习 for any other value.
 * Both taps report the same Person through the package RecyclerAdapter's two callbacks: a tap on
 * the status goes to clickListener, a tap elsewhere on the row to itemClickListener, so the caller
 * sets each to tell them apart.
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
 * 人员管理列表：点击行查看人员详情，点击右侧学习状态查看学习记录
 */
public class PersonManagementAdapter extends RecyclerAdapter<Person, PersonManagementAdapter.PersonViewHolder> {

    public PersonManagementAdapter(Context context, List<Person> dataList) {
        super(context, dataList);
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_management, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class PersonViewHolder extends BaseViewHolder<Person> {
        HXTextView nameTv;
        HXTextView workTypeTv;
        HXTextView companyTv;
        HXTextView studyTv;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameTv = (HXTextView) itemView.findViewById(R.id.name_tv);
            workTypeTv = (HXTextView) itemView.findViewById(R.id.work_type_tv);
            companyTv = (HXTextView) itemView.findViewById(R.id.company_tv);
            studyTv = (HXTextView) itemView.findViewById(R.id.study_tv);
        }

        @Override
        public void bindData(int position) {
            // Final so both listeners capture this row's person; they are set again on every bind,
            // so a recycled row reports its current person.
            final Person person = dataList.get(position);
            nameTv.setText(person.getName());
            // The labels are joined by string concatenation, so a null work type or company shows
            // as the text null after the label.
            workTypeTv.setText("工种：" + person.getWorkType());
            companyTv.setText("单位：" + person.getCompanyName());
            // isTrain: 1 已学习, 2 未学习
            studyTv.setText(person.getIsTrain() == 1 ? "已学习" : "未学习");
            // The status view's own listener takes its tap, so that tap reaches only clickListener
            // and not the row's listener.
            studyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(person);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(person);
                    }
                }
            });
        }
    }
}
