/*
 * Shows third-level category entries as icon-and-name cells for the grid inside each
 * ClassifyRightAdapter row. Each bind resets the icon to the placeholder, tags the view with the
 * encoded icon URL, and loads the image through ImageLoader2. The load callback only sets the
 * bitmap if the tag still matches, so a recycled cell does not show an icon loaded for an earlier
 * entry.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

public class ClassifySmallMenuAdapter extends RecyclerArrayAdapter<SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean> {
    public ClassifySmallMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmallMenuViewHolder(parent);
    }

    private class SmallMenuViewHolder extends BaseViewHolder<SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean> {

        ImageView goodsImage;
        TextView goodsName;

        SmallMenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rv_classify_goods);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_item_classify_goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.tv_item_classify_goods_name);
        }

        @Override
        public void setData(SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean itemData) {
            super.setData(itemData);
            // The placeholder is set first, so a recycled cell does not show the previous entry's
            // icon while the new one loads.
            goodsImage.setImageResource(R.drawable.goods_small_error);
            final String iconUri = StringUtils.encodeChinese(itemData.getIcon());
            // The tag marks which URL this cell now wants; a later bind overwrites it.
            goodsImage.setTag(StringUtils.encodeChinese(itemData.getIcon()));
            // Passes whenever encodeChinese gives a non-null URL, since the tag was just set to
            // that same value.
            if (goodsImage.getTag() != null && goodsImage.getTag().toString().equals(StringUtils.encodeChinese(itemData.getIcon()))) {
                ImageLoader2.with(getContext())
                        .placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(itemData.getIcon()))
                        .setCallback(new ImageRequest.LoadListener() {
                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                // Loads finish asynchronously. If the cell was rebound to another
                                // entry in the meantime, its tag differs and this stale bitmap is
                                // dropped.
                                if (iconUri.equals(goodsImage.getTag())) {
                                    goodsImage.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onLoadStarted() {

                            }
                        });
            }
            goodsName.setText(itemData.getName());
        }
    }

}
