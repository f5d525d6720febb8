/*
 * Lists training sessions in a RecyclerView, each row showing title, date, teacher and attendee
 * count; a tap hands that row's Train to itemClickListener from the package RecyclerAdapter base.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Train;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 培训记录列表：点击行查看参训人员
 */
public class StudyRecordAdapter extends RecyclerAdapter<Train, StudyRecordAdapter.StudyRecordViewHolder> {

    public StudyRecordAdapter(Context context, List<Train> dataList) {
        super(context, dataList);
    }

    @Override
    public StudyRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_record, parent, false);
        return new StudyRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyRecordViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class StudyRecordViewHolder extends BaseViewHolder<Train> {
        HXTextView titleTv;
        HXTextView dateTv;
        HXTextView teacherTv;
        HXTextView countTv;

        public StudyRecordViewHolder(View itemView) {
            super(itemView);
            titleTv = (HXTextView) itemView.findViewById(R.id.title_tv);
            dateTv = (HXTextView) itemView.findViewById(R.id.date_tv);
            teacherTv = (HXTextView) itemView.findViewById(R.id.teacher_tv);
            countTv = (HXTextView) itemView.findViewById(R.id.count_tv);
        }

        @Override
        public void bindData(int position) {
            // Final so the row listener captures this training.
            final Train train = dataList.get(position);
            titleTv.setText(train.getTitle());
            dateTv.setText("培训日期：" + train.getTrainDate());
            teacherTv.setText("讲师：" + train.getTeacher());
            // The count sits between the label and 人; a count of 12 shows 参训人数：12人.
            countTv.setText("参训人数：" + train.getPersonCount() + "人");
            // Set again on every bind so a recycled row reports the training it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(train);
                    }
                }
            });
        }
    }
}
