/*
 * Shows Project entries as progress rows with name, start and end dates, days remaining and a
 * percentage drawn both as text and as a ProgressBar. The holder sets its own full-width layout
 * params because the row is inflated without a parent, then bindData reads the entry at its
 * position from the base class's list.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 项目进度
 */
public class ProjectProgressAdapter extends RecyclerAdapter<Project,ProjectProgressAdapter.ProjectProgressViewHolder>{

    public ProjectProgressAdapter(Context context,List<Project> dataList){
        super(context,dataList);
    }

    @Override
    public ProjectProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project_progress,null);
        return new ProjectProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectProgressViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class ProjectProgressViewHolder extends RecyclerAdapter.BaseViewHolder{
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.start_build_time_tv)
        HXTextView startBuildTimeTv;
        @Bind(R.id.end_build_time_tv)
        HXTextView endBuildTimeTv;
        @Bind(R.id.left_days_tv)
        HXTextView leftDaysTv;
        @Bind(R.id.project_progress)
        ProgressBar projectProgress;
        @Bind(R.id.percent_tv)
        HXTextView percentTv;
        public ProjectProgressViewHolder(View itemView) {
            super(itemView);
            // View.inflate with a null root leaves no layout params, so these give the row the
            // list's full width and a height that wraps its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(int position){
            Project project = dataList.get(position);
            nameTv.setText(project.getName());
            startBuildTimeTv.setText(project.getStartDate());
            endBuildTimeTv.setText(project.getEndDate());
            leftDaysTv.setText(project.getDaysRemain());
            // The percent is a string: "45.7" shows as "45.7%" and sets progress 45, because the
            // cast to int drops the fraction.
            percentTv.setText(project.getPercent() + "%");
            // Float.parseFloat throws NumberFormatException for text that is not a number and
            // NullPointerException for null, so the percent must be numeric.
            float percent = Float.parseFloat(project.getPercent());
            projectProgress.setProgress((int) percent);
        }
    }
}
