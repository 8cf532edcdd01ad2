/*
 * Lists detection reports by date and opens the detail screen when a report's row layout is
 * tapped. The holder stores the bound report. A click listener placed on the inner row layout
 * reads that report at tap time and passes its id on.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.DetectionReportListBean;
import com.pelbetra.huiaj.ui.home.DetectionReportDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DetectionReportAdapter extends RecyclerArrayAdapter<DetectionReportListBean.ReportListBean> {

    /**
     * Used both to build the Intent and to start the detail activity, so it has to be a context
     * that can start activities.
     */
    private Context context;

    public DetectionReportAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TranshisViewHolder(parent);
    }

    public class TranshisViewHolder extends BaseViewHolder<DetectionReportListBean.ReportListBean> {

        private DetectionReportListBean.ReportListBean bean;
        TextView dateText;
        ViewGroup itemLayout;

        public TranshisViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_detection_report_list);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            itemLayout = (ViewGroup) itemView.findViewById(R.id.ll_report_item);
        }

        @Override
        public void setData(DetectionReportListBean.ReportListBean data) {
            super.setData(data);
            this.bean = data;
            dateText.setText(bean.getDate());
            // The listener sits on ll_report_item rather than on the whole item view, so only taps
            // on that layout open the report.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(context, DetectionReportDetailActivity.class);
                    // The detail activity receives the id under the extra key "reportId".
                    intent.putExtra("reportId", bean.getId());
                    context.startActivity(intent);
                }
            });
        }


    }


}
