/*
 * Shows the home feed's notice item as a BulletinView of broadcast messages. onCreateViewHolder
 * inflates the row into a NoticeViewHolder, and onBindViewHolder passes the HomeNotic to
 * bindNotice. bindNotice rebinds when the item is not yet loaded or when the holder last showed a
 * different item. The holder records that item and hands its broadcast list to a BroadcastAdapter,
 * which builds one text row per message.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.BroadcastBean;
import com.pelbetra.huiaj.entity.home.HomeNotic;

import java.util.List;

import me.bakumon.library.view.BulletinView;

public class HomeNoticeBinder extends me.drakeet.multitype.ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindNotice((NoticeViewHolder) holder, (HomeNotic) item);
    }

    @NonNull
    protected NoticeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.homerecycle_item_notic, parent, false);
        return new NoticeViewHolder(root);
    }

    protected void bindNotice(@NonNull NoticeViewHolder holder, @NonNull HomeNotic homeNotic) {
        // Same once-per-item rule as the other home binders: after the first bind, the load flag
        // stops this item from being bound again to the same holder.
        if(!homeNotic.isLoad() || holder.boundNotic != homeNotic){
            holder.bind(homeNotic);
            homeNotic.setLoad(true);
        }
    }

    //消息
    class NoticeViewHolder extends BaseViewHolder{

        BulletinView bulletinView;
        /**
         * Identity of the HomeNotic last bound here. bindNotice compares it by reference, so an
         * equal but distinct object still causes a rebind.
         */
        HomeNotic boundNotic;

        NoticeViewHolder(View itemView) {
            super(itemView);
            bulletinView = itemView.findViewById(R.id.bulletin_view);
        }

        public void bind(HomeNotic notic) {
            boundNotic = notic;
            // With a null or empty list no adapter is set. Unlike the other home holders, this one
            // never calls setContentVisible.
            if (notic.getBroadcastList() != null && notic.getBroadcastList().size() != 0)
                bulletinView.setAdapter(new BroadcastAdapter(itemView.getContext(), notic.getBroadcastList()));
        }
    }

    //广播消息适配器
    public class BroadcastAdapter extends me.bakumon.library.adapter.BulletinAdapter<BroadcastBean.ResultBean> {

        public BroadcastAdapter(Context context, List<BroadcastBean.ResultBean> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int index) {
            // Each call inflates a fresh switch_view row through the base adapter's getRootView
            // and fills it with the broadcast text at index, which must be a valid position in
            // mData.
            View view = getRootView(R.layout.switch_view);
            TextView tvTitle = view.findViewById(R.id.textview);
            tvTitle.setText(mData.get(index).getBroadcast());
            return view;
        }
    }
}
