/*
 * Shows recharge packages as a single-choice list and reports the chosen position to
 * RechargeActivity. The selection lives in selectedStates, keyed by the adapter position as a
 * string. The first bind selects position 0 by default, and a tap clears every entry, marks its
 * own position and redraws the list. Each bind shows the check icon only when its own position's
 * entry is true.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.RechargeListBean;
import com.pelbetra.huiaj.ui.mine.RechargeActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RechargeListAdapter extends RecyclerArrayAdapter<RechargeListBean.RechargePackageListBean> {

    /**
     * Maps a position string such as "2" to whether that package is selected; after any tap
     * exactly one entry is true.
     */
    public ArrayMap<String, Boolean> selectedStates = new ArrayMap<>();

    private RechargeActivity activity;

    public RechargeListAdapter(RechargeActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(parent);
    }

    public class RechargeViewHolder extends BaseViewHolder<RechargeListBean.RechargePackageListBean> {

        TextView nameView;
        TextView describeView;
        ViewGroup layout;
        ImageView selectedIcon;
        private RechargeListBean.RechargePackageListBean data;

        public RechargeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recharge_list);
            nameView = itemView.findViewById(R.id.tv_package_name);
            describeView = itemView.findViewById(R.id.tv_package_describe);
            layout = itemView.findViewById(R.id.rl_recharge_item);
            selectedIcon = itemView.findViewById(R.id.iv_package_selected);
        }

        @Override
        public void setData(RechargeListBean.RechargePackageListBean data) {
            super.setData(data);
            this.data = data;
            nameView.setText(this.data.getName());
            describeView.setText(this.data.getRemark());
            // Backgrounds cycle every three rows: position 0 gives 1 and bg1, position 1 gives 2
            // and bg2, position 2 gives 0 and bg3, and position 3 starts again at bg1.
            switch ((getAdapterPosition() + 1) % 3) {
                case 0:
                    layout.setBackgroundResource(R.mipmap.recharge_item_bg3);
                    break;
                case 1:
                    layout.setBackgroundResource(R.mipmap.recharge_item_bg1);
                    break;
                case 2:
                    layout.setBackgroundResource(R.mipmap.recharge_item_bg2);
                    break;
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clears every stored selection before marking this one, then notifies the
                    // activity and rebinds all rows so the other check icons are hidden.
                    for (String key : selectedStates.keySet()) {
                        selectedStates.put(key, false);
                    }
                    selectedStates.put(String.valueOf(getAdapterPosition()), true);
                    activity.setSelectedIndex(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

            // On the first bind, when no entry for position 0 exists yet, package 0 becomes the
            // default choice and the activity is told index 0.
            if (selectedStates.get(String.valueOf(0)) == null) {
                selectedStates.put(String.valueOf(0), true);
                activity.setSelectedIndex(0);
            }

            boolean isSelected;
            if (selectedStates.get(String.valueOf(getAdapterPosition())) != null
                    && selectedStates.get(String.valueOf(getAdapterPosition()))) {
                isSelected = true;
            } else {
                // Records false for a position that has no entry yet, so every bound position has
                // a key for the next tap to clear.
                selectedStates.put(String.valueOf(getAdapterPosition()), false);
                isSelected = false;
            }

            if (isSelected) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
        }

    }


}
