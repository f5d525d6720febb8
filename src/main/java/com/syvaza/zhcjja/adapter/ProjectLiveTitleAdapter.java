/*
 * Shows a row of titles, each with a count badge, where at most one position is marked checked.
 * The adapter keeps the checked position in checkIndex; setCheckIndex stores a new one and rebinds
 * every row, and each holder's bindData compares its own position with it. A tap does not change
 * checkIndex itself; it only goes to the base class's onItemClickListener.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.BaseBean;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 项目动态
 */
public class ProjectLiveTitleAdapter extends RecyclerAdapter<BaseBean,ProjectLiveTitleAdapter.TitilViewHolder>{

    private static final String TAG = "ProjectLiveTitleAdapter";
    /**
     * Position of the checked title; 0 means the first row is checked until setCheckIndex is
     * called, and an index outside the list leaves no row checked.
     */
    private int  checkIndex = 0;

    public ProjectLiveTitleAdapter(Context context,List<BaseBean> dataList){
        super(context,dataList);
    }

    /**
     * 设置选中项目
     * @param position
     */
    public void setCheckIndex(int position){
        checkIndex = position;
        // The whole list is rebound because both the old and the new checked rows must change
        // state.
        notifyDataSetChanged();
    }

    @Override
    public TitilViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project_live_title,null);
        return new TitilViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitilViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class  TitilViewHolder extends RecyclerAdapter.BaseViewHolder{
        @Bind(R.id.title_tv)
        CheckBox titleTv;
        @Bind(R.id.red_point_tv)
        HXTextView redPointTv;

        public TitilViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position){
            final BaseBean baseBean = dataList.get(position);
            titleTv.setText(baseBean.getName());
            int count =baseBean.getCount();
            // Badge text: 5 shows "5", 99 shows "99", 150 shows "99+"; zero or a negative count
            // hides the badge.
            if(count > 0){
                redPointTv.setVisibility(View.VISIBLE);
                if(count > 99){
                    redPointTv.setText("99+");
                }else{
                    redPointTv.setText(count+"");
                }
            }else{
                // INVISIBLE rather than GONE keeps the badge's space in the layout; the text is
                // cleared as well because the holder may be reused for another row.
                redPointTv.setVisibility(View.INVISIBLE);
                redPointTv.setText("");
            }

            // Both branches set the state because a reused holder could still carry the checked
            // state of another row.
            if(checkIndex == position){
                titleTv.setChecked(true);
            }else{
                titleTv.setChecked(false);
            }
            // The listener sends the bean and position captured in this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemView,baseBean,position);
                }
            });
        }
    }
}
