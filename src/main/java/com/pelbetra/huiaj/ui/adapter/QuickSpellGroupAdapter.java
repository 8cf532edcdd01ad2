/*
 * Lists open group-buy groups, one row per group head, showing the head's name, how many people
 * are still needed and a countdown of the group's remaining time. The hosting screen registers an
 * OnHeadClickListener through setHeadClickListener. Each row's join button then reports the head
 * id of the group that row was last bound to.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.groupgoods.GroupHeadVosBean;
import com.pelbetra.huiaj.ui.view.TimerTextView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class QuickSpellGroupAdapter extends RecyclerArrayAdapter<GroupHeadVosBean> {
    private OnHeadClickListener headClickListener;

    public QuickSpellGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHeadViewHolder(parent);
    }

    /**
     * Must be set before any join button is tapped, because the click handler calls this listener
     * directly.
     */
    public void setHeadClickListener(OnHeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * 开团会长的holder
     */
    private class GroupHeadViewHolder extends BaseViewHolder<GroupHeadVosBean> {

        TextView joinNowView;
        TextView shortNumView;
        TimerTextView timer;
        TextView nameView;
        /**
         * The last bound group. The join click reads it at tap time, so a recycled row reports its
         * current group.
         */
        private GroupHeadVosBean headBean;

        public GroupHeadViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quick_person_group_buy);
            joinNowView = itemView.findViewById(R.id.tv_join_imme);
            shortNumView = itemView.findViewById(R.id.tv_short_num);
            timer = itemView.findViewById(R.id.tv_timer);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(GroupHeadVosBean data) {
            super.setData(data);
            headBean = data;
            nameView.setText(headBean.getHeadName());
            shortNumView.setText(String.valueOf(headBean.getLaveNum()) + "人");
            // Only a positive remaining time is loaded and started; zero or a negative value shows
            // 0, and no countdown is started.
            if (headBean.getLeftGroupTime() > 0) {
                timer.setTimes(headBean.getLeftGroupTime());
                timer.startTimer();
            } else {
                timer.setTimes(0);
            }
            joinNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    headClickListener.onHeadClick(headBean.getHeadId());
                }
            });
        }
    }

    /**
     * Callback for the join button, given the tapped group's head id.
     */
    public interface OnHeadClickListener {
        void onHeadClick(int headId);
    }
}
