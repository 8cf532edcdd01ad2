/*
 * Shows the items of a detection report, each with a category name, a description and a nested
 * grid of images. On every bind, the holder builds a fresh inner adapter and layout manager for
 * its EasyRecyclerView and loads that item's image list into it.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.DetectionReportDetailBean;
import com.pelbetra.huiaj.ui.view.PhotoLayoutManage;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DetectionDetailAdapter extends RecyclerArrayAdapter<DetectionReportDetailBean.ReportDetailsBean.ConfVoListBean> {

    private Context context;

    public DetectionDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetectionDetailHolder(parent);
    }

    public class DetectionDetailHolder extends BaseViewHolder<DetectionReportDetailBean.ReportDetailsBean.ConfVoListBean> {

        private DetectionReportDetailBean.ReportDetailsBean.ConfVoListBean bean;
        TextView nameText;
        TextView describeText;
        EasyRecyclerView imagesView;

        public DetectionDetailHolder(ViewGroup parent) {
            super(parent, R.layout.item_detection_report_detail);
            nameText = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            describeText = (TextView) itemView.findViewById(R.id.tv_commodity_describe);
            imagesView = (EasyRecyclerView) itemView.findViewById(R.id.lv_detection_images);
        }

        @Override
        public void setData(DetectionReportDetailBean.ReportDetailsBean.ConfVoListBean data) {
            super.setData(data);
            this.bean = data;
            nameText.setText(bean.getCatename());
            describeText.setText(bean.getDescription());

            // A new inner adapter on every bind means a recycled holder never shows the previous
            // item's images.
            GroupPruchaseDetailAdapter adapter = new GroupPruchaseDetailAdapter(context);
            // Vertical scrolling is switched off for the inner list, so it never scrolls by itself
            // and vertical drags stay with the enclosing list.
            imagesView.setLayoutManager(new PhotoLayoutManage(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            imagesView.setAdapter(adapter);
            adapter.addAll(bean.getConfImgs());
            adapter.notifyDataSetChanged();
        }
    }


}
