/*
 * Shows one person's training records in a RecyclerView: title, type, date and hours for each
 * Train, and a tap on a row hands that Train to itemClickListener.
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
 * 个人学习记录列表
 */
public class StudyDetailAdapter extends RecyclerAdapter<Train, StudyDetailAdapter.StudyDetailViewHolder> {

    public StudyDetailAdapter(Context context, List<Train> dataList) {
        super(context, dataList);
    }

    @Override
    public StudyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_detail, parent, false);
        return new StudyDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyDetailViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class StudyDetailViewHolder extends BaseViewHolder<Train> {
        HXTextView titleTv;
        HXTextView typeTv;
        HXTextView dateTv;
        HXTextView hourTv;

        public StudyDetailViewHolder(View itemView) {
            super(itemView);
            titleTv = (HXTextView) itemView.findViewById(R.id.title_tv);
            typeTv = (HXTextView) itemView.findViewById(R.id.type_tv);
            dateTv = (HXTextView) itemView.findViewById(R.id.date_tv);
            hourTv = (HXTextView) itemView.findViewById(R.id.hour_tv);
        }

        @Override
        public void bindData(int position) {
            // Final so the row listener captures this record.
            final Train train = dataList.get(position);
            titleTv.setText(train.getTitle());
            // trainType 1 is a training, 2 an exam, which has no hours.
            typeTv.setText("1".equals(train.getTrainType()) ? "类型：培训" : "类型：考试");
            // A null date shows as the text null after the label.
            dateTv.setText("日期：" + train.getTrainDate());
            // Null hours give an empty text instead of a label followed by null; hours of 2 show
            // 培训学时：2.
            hourTv.setText(train.getTrainHour() == null ? "" : "培训学时：" + train.getTrainHour());
            // Set again on every bind so a recycled row reports its current record.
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
