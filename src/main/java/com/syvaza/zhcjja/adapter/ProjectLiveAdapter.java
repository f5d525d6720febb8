/*
 * Shows a list of Project entries as rows with a name, content text, creation time and a
 * thumbnail. onCreateViewHolder inflates one row per holder, and onBindViewHolder hands the
 * position to the holder's bindData, which reads the entry from the list and context held by
 * RecyclerAdapter. A row click passes the whole Project to the base class's onClickListener.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 项目动态adapter
 */
public class ProjectLiveAdapter extends RecyclerAdapter<Project,ProjectLiveAdapter.ProjectLiveViewHolder>{

    public ProjectLiveAdapter(Context context,List<Project> dataList){
        super(context,dataList);
    }
    @Override
    public ProjectLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root's layout params from the XML, which is why the
        // holder constructor sets its own.
        View view = View.inflate(context, R.layout.item_project_live,null);
        return new ProjectLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectLiveViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class ProjectLiveViewHolder extends RecyclerAdapter.BaseViewHolder{
        @Bind(R.id.project_img)
        ImageView projectImg;
        @Bind(R.id.project_name_tv)
        HXTextView projectNameTv;
        @Bind(R.id.content_tv)
        HXTextView contentTv;
        @Bind(R.id.time_tv)
        HXTextView timeTv;
        public ProjectLiveViewHolder(View itemView) {
            super(itemView);
            // Match-parent width with wrap-content height makes each row span the list width and
            // grow only as tall as its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            // Fills the @Bind fields; bindData dereferences them, so it must not run before this
            // call.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(int position){
            final Project project = dataList.get(position);
            projectNameTv.setText(project.getConstructionName());
            contentTv.setText(project.getContent());
            timeTv.setText(project.getCreateTime());
            // Only the first picture is shown; a null or empty list falls to the else branch.
            if(project.getPicList() != null && project.getPicList().size() > 0){
                //已经加入默认图片啊
                Glide.with(context).load(project.getPicList().get(0)).placeholder(R.drawable.grey_rect_80x71)
                        .error(R.drawable.grey_rect_80x71).into(projectImg);
            }else{
                // Set in every case because holders are reused and would otherwise keep the
                // previous row's image; the previous row's load, if still running, is cancelled.
                Glide.clear(projectImg);
                projectImg.setImageResource(R.drawable.grey_rect_80x71);
            }
            // A new listener is set on each bind so a click reports the Project of the current
            // position, not one from an earlier use of this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(project);
                }
            });
        }
    }
}
