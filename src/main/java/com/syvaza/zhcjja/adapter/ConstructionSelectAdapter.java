/*
 * Lists sites (Project items) in a RecyclerView for the user to pick one; a tap on a row hands its
 * Project to the onClickListener kept by the treeview RecyclerAdapter base, which also supplies
 * context and dataList. onBindViewHolder only forwards to the holder's bindData.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 工地选择列表
 */
public class ConstructionSelectAdapter extends RecyclerAdapter<Project, ConstructionSelectAdapter.ConstructionViewHolder> {

    public ConstructionSelectAdapter(Context context, List<Project> dataList) {
        super(context, dataList);
    }

    @Override
    public ConstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching takes the parent's layout params; the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_construction_select, parent, false);
        return new ConstructionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConstructionViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class ConstructionViewHolder extends BaseViewHolder<Project> {
        HXTextView nameTv;

        public ConstructionViewHolder(View itemView) {
            super(itemView);
            nameTv = (HXTextView) itemView.findViewById(R.id.name_tv);
        }

        @Override
        public void bindData(int position) {
            // Final so the anonymous listener can capture this row's project.
            final Project project = dataList.get(position);
            nameTv.setText(project.getName());
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // project it now shows, not its former one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (onClickListener != null) {
                        onClickListener.onClick(project);
                    }
                }
            });
        }
    }
}
