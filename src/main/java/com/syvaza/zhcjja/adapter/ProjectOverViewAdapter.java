/*
 * Shows BaseBean entries as value-and-name tiles whose background is one of four circle drawables
 * picked by an adapter-wide type. The type is fixed at construction, 1 unless given, and applies
 * to every row alike. onBindViewHolder forwards to the holder's bindData, which reads the entry
 * from the base class's list.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.BaseBean;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

public class ProjectOverViewAdapter extends RecyclerAdapter<BaseBean,ProjectOverViewAdapter.ProjectViewHolder>{

    /**
     * Selects the tile background in bindData; only 1 to 4 are mapped to a drawable.
     */
    private int type = 1;

    public ProjectOverViewAdapter(Context context,List<BaseBean> dataList){
        super(context,dataList);
    }

    public ProjectOverViewAdapter(Context context,List<BaseBean> dataList,int type){
        super(context,dataList);
        this.type = type;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row's root keeps no layout params from the XML.
        View view = View.inflate(context, R.layout.item_project_overview,null);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class ProjectViewHolder extends RecyclerAdapter.BaseViewHolder{
        @Bind(R.id.parent_rl)
        RelativeLayout parentRl;
        @Bind(R.id.value_tv)
        HXTextView valueTv;
        @Bind(R.id.name_tv)
        HXTextView nameTv;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position){
            BaseBean bean = dataList.get(position);
            // Any type other than 1 to 4, for example 0, matches no case and leaves whatever
            // background the layout gave parentRl.
            switch (type){
                case 1:
                    parentRl.setBackgroundResource(R.drawable.circle_98d7ff);
                    break;
                case 2:
                    parentRl.setBackgroundResource(R.drawable.circle_ffab9f);
                    break;
                case 3:
                    parentRl.setBackgroundResource(R.drawable.circle_adbaff);
                    break;
                case 4:
                    parentRl.setBackgroundResource(R.drawable.circle_90dde8);
                    break;
            }

            // Value and name are set on every bind, so a reused tile never shows a previous
            // entry's text.
            valueTv.setText(bean.getValue());
            nameTv.setText(bean.getName());
        }
    }
}
