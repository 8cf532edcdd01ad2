/*
 * Backs a grouped shopping-cart list: each ShopcartGroup is a header row and its goods are the
 * child rows. setGroups sets each group's selected flag from its on-shelf goods and fills the
 * adapter's list. Every read of a group then goes through arrangeGroup, which moves off-shelf
 * goods ("0") to the end. The holders bind rows and send cart changes to the ShopCartDao from
 * GoodsDao, posting IdNumEvent counts through EventBusUtils. The optional SelectAllListener learns
 * whether the whole cart is selected on each header draw and on each checkAllSelected call.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.entity.ShopcartGroup;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.event.IdNumEvent;
import com.pelbetra.huiaj.ui.view.IconText;
import com.pelbetra.huiaj.ui.view.SnsPopupWindow;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopcartAdapter extends GroupedListAdapter {
    /**
     * Owned list filled by setGroups; getGroups hands out this live list, so a caller that edits
     * it changes what the adapter shows.
     */
    private List<ShopcartGroup> groups = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Cart store obtained once from GoodsDao; select, add, reduce and select-all requests from
     * both holders go through it.
     */
    private ShopCartDao cartManager;
    /**
     * Null until setResfreshListener is called; both select-all checks skip their work while it is
     * null.
     */
    private SelectAllListener selectAllListener;

    @Override
    protected Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    protected Object getGroup(int groupPosition) {
        return arrangeGroup(groupPosition);
    }

    public ShopcartAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cartManager = GoodsDao.getShopCartDao();


    }

    /**
     * Only goods with shelves "1" decide the group flag. The scan stops at the first unselected
     * on-shelf item and sets false; if every on-shelf item is selected it ends true. A group with
     * no on-shelf goods keeps its old flag. E.g. on-shelf selections true, true give true; true,
     * false give false. Off-shelf goods reached before the stop are unselected so a reused row
     * cannot show them ticked.
     */
    public void setGroups(List<ShopcartGroup> list) {
        groups.clear();
        for (ShopcartGroup shopcartGroup : list) {
            List<CategoryDetails.HajCommodityBean> items = shopcartGroup.getGoods();
            for (CategoryDetails.HajCommodityBean item : items){
                if ("1".equals(item.getShelves())){
                    if (!item.isSelect()) {
                        shopcartGroup.setGroupSelect(false);
                        break;
                    }else shopcartGroup.setGroupSelect(true);
                }else {
                    //设置非选中 防止复用打勾
                    item.setSelect(false);
                }
            }
        }


        // Added after the clear, so the adapter holds the same group objects as the caller's list.
        groups.addAll(list);
    }

    /**
     * Does not notify the list; the caller must refresh the view afterwards.
     */
    public void clearGroups(){
        groups.clear();
    }

    public List<ShopcartGroup> getGroups() {
        return groups;
    }

    /**
     * Every header uses this one view type, as every child uses type 1, so a recycled view always
     * carries the matching holder class.
     */
    @Override
    protected int getGroupType(int groupPosition) {
        return -1;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    //商品分组-将已下架的商品放在后面显示
    protected ShopcartGroup arrangeGroup(int groupPosition){
        // Stable split: goods whose shelves is not "0" keep their order at the front, and "0"
        // goods follow in their order. A(1), B(0), C(1), D(0) become A, C, B, D. Each call
        // replaces the group's list with a new one, so a list obtained earlier from getGoods() no
        // longer reflects the group. Running it again on an arranged list keeps the same order.
        // Header binding, child count and child lookup all call it.
        List<CategoryDetails.HajCommodityBean> firstGoods = new ArrayList<>();
        List<CategoryDetails.HajCommodityBean> secondGoods = new ArrayList<>();
        for (int i=0;i<groups.get(groupPosition).getGoods().size();i++){
            CategoryDetails.HajCommodityBean good = groups.get(groupPosition).getGoods().get(i);
            if ("0".equals(good.getShelves())){
                //商品放在后面 已下架
                secondGoods.add(good);
            }else {
                firstGoods.add(good);
            }
        }
        // setGoods takes the new list, then addAll appends the off-shelf goods behind the on-shelf
        // ones.
        groups.get(groupPosition).setGoods(firstGoods);
        groups.get(groupPosition).getGoods().addAll(secondGoods);
        return groups.get(groupPosition);
    }

    @Override
    protected View getGroupView(int groupPosition, View convertView,
                                ViewGroup parent) {
        ShopcartGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopcart_group_header,
                    parent, false);
            // Newly inflated headers are set GONE here, and bind never changes their visibility.
            convertView.setVisibility(View.GONE);
            holder = new ShopcartGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopcartGroupHolder) convertView.getTag();
        }
        if (selectAllListener != null) {
            // Select-all is true only when every group's flag is set; one unset flag, or no groups
            // at all, gives false. It is reported before the header binds, on every header draw.
            boolean isSelectAll= false;
            for (ShopcartGroup group : groups) {
                if(!group.isGroupSelect()){
                    isSelectAll=false;
                    break;
                }
                isSelectAll = true;
            }
            selectAllListener.onSelectAllChanged(isSelectAll);
        }
        holder.bind(arrangeGroup(groupPosition));
        return convertView;
    }


    @Override
    protected int getChildType(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts after arranging, so the count matches the order that getChildItem reads from.
        List<CategoryDetails.HajCommodityBean> items = arrangeGroup(groupPosition).getGoods();
        if (items != null) return items.size();
        return 0;
    }

    protected CategoryDetails.HajCommodityBean getChildItem(int groupPosition, int childPosition) {
        // An empty group yields a fresh blank bean instead of indexing into an empty list; a
        // non-empty group still needs childPosition within its size.
        if (arrangeGroup(groupPosition).getGoods().size()!=0)
            return arrangeGroup(groupPosition).getGoods().get(childPosition);
        return new CategoryDetails.HajCommodityBean();
    }

    @Override
    protected View getChildView(int groupPosition, int childPosition,
                                View convertView, ViewGroup parent) {
        ShopcartChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popup_list_vegetable_item, parent,
                    false);
            holder = new ShopcartChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopcartChildHolder) convertView.getTag();
        }
        holder.bind(getChildItem(groupPosition, childPosition),childPosition,groupPosition);
        return convertView;
    }

    /**
     * Binds one goods row and handles its check, minus and plus clicks; commodity is the bean last
     * passed to bind, and those clicks act on it.
     */
    class ShopcartChildHolder implements View.OnClickListener {

        private TextView unshelvedLabel, aliasText, payPriceText, unshelvedHint,
                priceChangeText, countText, weightText, nameText;
        private ImageView leftIcon, rightIcon, picture, checkIcon, unshelfIcon;
        private View divider, anchorView, footerView, checkArea;
        private SnsPopupWindow popupMenu;

        private ImageView oneYuanBadge;

        private CategoryDetails.HajCommodityBean commodity;

        public ShopcartChildHolder(View view) {
        }

        /**
         * 显示“删除”
         */
        private void showPopup() {
            // Opens or closes the cancel/delete menu at anchorView; the minus click uses it
            // instead of removing the last unit.
            popupMenu.toggleAt(anchorView);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A click that comes too fast after the previous one is dropped. Without a network a
            // toast is shown instead, and in both cases the cart is left unchanged.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                return;
            }
            switch (v.getId()) {
                //选择商品
                case R.id.ll_item_shopcart_check_item:
                    //已下架商品 不打勾
                    if ("1".equals(commodity.getShelves())){
                        // Only goods with shelves "1" can be toggled; a click on an off-shelf row
                        // does nothing.
                        cartManager.toggleSelect(commodity);
                    }
                    break;

                //减
                case R.id.img_order_reduce:
                    // When both the store and the shown count are 1, the last unit is not removed
                    // directly and the menu asks first. Otherwise one unit is removed and an
                    // IdNumEvent carries the bean's count minus one, e.g. count 3 posts 2.
                    if (cartManager.getCountById(commodity.getId()) == 1 && countText.getText().equals("1")) {
                        showPopup();
                    } else {
                        cartManager.reduceCommodity(commodity.getId(), true);
                        IdNumEvent item = new IdNumEvent(commodity.getId(), commodity.getCount() - 1);
                        EventBusUtils.postEvent(item);
                        LogUtil.logJson("mItem.getName()", commodity.getName());
                    }
                    break;

                //加
                case R.id.img_order_add:
                    // 购物车商品列表num加1事件
                    cartManager.addCommodity(commodity);
                    // The posted count comes from the bean's own count plus one, e.g. 2 posts 3,
                    // not from the store after the add.
                    IdNumEvent item = new IdNumEvent(commodity.getId(), commodity.getCount() + 1);
                    EventBusUtils.postEvent(item);
                    LogUtil.logJson("mItem.getName()", commodity.getName());
                    break;
                default:
                    break;
            }
        }

        public void bind(CategoryDetails.HajCommodityBean commodity, int position, int groupPositon) {
            this.commodity = commodity;

            LogUtil.logJson("ShopCart", commodity.getPromotionPrice()+";"+commodity.getOriginalPrice()+";"+commodity.getPayPrice());


            // The tick needs both selection and shelves "1", so a selected off-shelf item still
            // shows unticked.
            if (commodity.isSelect() && "1".equals(commodity.getShelves())) {
                checkIcon.setImageResource(R.drawable.icon_shopcart_check);
            } else {
                checkIcon.setImageResource(R.drawable.icon_shopcart_uncheck);
            }

            if(commodity.isOneYuan()){
                oneYuanBadge.setVisibility(View.VISIBLE);
            }else{
                oneYuanBadge.setVisibility(View.GONE);
            }

            // The divider is hidden only under the last child of the last group. Each branch sets
            // visibility explicitly because rows are recycled.
            if (groupPositon == getGroupCount() - 1 && position == getChildrenCount(groupPositon) - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            aliasText.setText(commodity.getAlias());
            payPriceText.setText(StringUtils.formatPrice(commodity.getPayPrice()));

            //价格变动显示
            priceChangeText.setVisibility(commodity.isPriceChange() ? View.VISIBLE : View.GONE);

            //已下架
            if ("0".equals(commodity.getShelves())) {
                // An off-shelf row hides its check area and shows the unshelved marks. Each bind
                // of such a row stores true under unShelvesKey, and nothing in this adapter sets
                // it back to false.
                checkIcon.setVisibility(View.INVISIBLE);
                checkArea.setVisibility(View.GONE);
                unshelvedLabel.setVisibility(View.VISIBLE);
                unshelvedHint.setVisibility(View.VISIBLE);
                unshelfIcon.setVisibility(View.VISIBLE);
                //记录购物车列表有已下架商品
                SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.unShelvesKey, true);
                LogUtil.logVerbose("isHaveUnShelves", "true");
            }else {
                checkIcon.setVisibility(View.VISIBLE);
                checkArea.setVisibility(View.VISIBLE);
                unshelvedLabel.setVisibility(View.GONE);
                unshelvedHint.setVisibility(View.GONE);
                unshelfIcon.setVisibility(View.GONE);
            }



            countText.setText(String.valueOf(commodity.getCount()));

            // Loads only when the bean has a small picture URL that differs from the picture
            // view's tag; a null URL leaves the earlier image in place.
            if (commodity.getSmallPic() != null && !commodity.getSmallPic().equals(picture.getTag()))
                ImageLoader2.with(context)
                        .placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(commodity.getSmallPic()))
                        .into(picture);

            weightText.setText(commodity.getWeight());

            ((IconText) popupMenu.getItems().get(0)).text = "取消";
            ((IconText) popupMenu.getItems().get(1)).text = "删除";
            popupMenu.update();
            // A new handler on each bind ties the menu to the bean this row now shows.
            popupMenu.setmItemClickListener(new PopupClickHandler(position,commodity));
        }

        /**
         * Menu index 1, labelled delete in bind, removes one unit and posts the bean's count minus
         * one; index 0, cancel, does nothing.
         */
        private class PopupClickHandler implements SnsPopupWindow.OnItemClickListener {
            private CategoryDetails.HajCommodityBean mItem;
            public PopupClickHandler(int position, CategoryDetails.HajCommodityBean shoppingItem){
                mItem = shoppingItem;
            }

            @Override
            public void onItemClick(IconText item, int position) {
                switch (position) {
                    case 1:
                        cartManager.reduceCommodity(mItem.getId(), true);
                        LogUtil.logJson("mItem.getName()",mItem.getName());
                         IdNumEvent item2 = new IdNumEvent(mItem.getId(),mItem.getCount()-1);
                        EventBusUtils.postEvent(item2);
                        break;
                    default:
                        break;
                }
            }
        }
    }



    /**
     * Header row holder: bind sets the tick from the group flag, and a tap asks the store to set
     * every good in the group to the opposite state.
     */
    public class ShopcartGroupHolder {
        ImageView checkIcon, iconView;
        TextView nameText, countText, tipsText;
        View headerLayout, checkLayout;

        ShopcartGroupHolder(View view) {
            checkIcon = (ImageView) view.findViewById(R.id.iv_item_shopcart_check_head);
            iconView = (ImageView) view.findViewById(R.id.iv_item_shopcart_icon);
            nameText = (TextView) view.findViewById(R.id.tv_item_shopcart_name);
            countText = (TextView) view.findViewById(R.id.tv_item_shopcart_numb);
            tipsText = (TextView) view.findViewById(R.id.tv_shopcart_header_tips);
            headerLayout = view.findViewById(R.id.ll_shopcart_head);
            checkLayout = view.findViewById(R.id.ll_item_shopcart_check_head);
        }

        public void bind(final ShopcartGroup group) {
            if (group.isGroupSelect()) {
                checkIcon.setImageResource(R.drawable.icon_selection_selected);
            } else {
                checkIcon.setImageResource(R.drawable.icon_selection_normal);
            }

            nameText.setText(group.getName());
            countText.setText("共" + group.getCount() + "件商品");
            iconView.setImageResource(group.getIcon());

            // The tip shows only for the group with this exact name, and only when the stored int
            // under vegetableNumbKey is above 5 and the one under orderNumbKey is 0. Missing keys
            // read as 0, so with no stored vegetable count the tip stays hidden.
            if (group.getName().equals("爱家餐桌")
                    &&
                    SharedPrefsHelper.getInt(AppHelper.getAppContext(),
                            AppState.vegetableNumbKey, 0) > 5
                    &&
                    SharedPrefsHelper.getInt(AppHelper.getAppContext(),
                            AppState.orderNumbKey, 0) ==
                            0) {
                tipsText.setVisibility(View.VISIBLE);
            } else {
                tipsText.setVisibility(View.GONE);
            }

            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Sends the inverse of the current flag, so a selected group unselects all its
                    // goods and vice versa; the group flag itself is not changed here.
                    cartManager.setSelectAll(group.getGoods(), !group.isGroupSelect());
                }
            });
        }
    }

    public interface SelectAllListener{
        void onSelectAllChanged(boolean selectAll);
    }

    /**
     * Passing null switches off both select-all reports.
     */
    public void setResfreshListener(SelectAllListener listener) {
        this.selectAllListener = listener;
    }

    /**
     * Item-level check across all groups: true only if every item of every group is selected, and
     * false when there are no items at all. The labelled break stops both loops at the first
     * unselected item, e.g. groups [selected, selected] and [unselected] give false. Unlike the
     * header check it ignores group flags and shelves. The list is refreshed before the listener
     * is told.
     */
    public void checkAllSelected() {
        if (selectAllListener != null) {
            boolean isSelectAll= false;
            outer:
            for (ShopcartGroup group : groups) {
                List<CategoryDetails.HajCommodityBean> items = group.getGoods();
                for (CategoryDetails.HajCommodityBean item : items){
                    if (!item.isSelect()){
                        isSelectAll = false;
                        break outer;
                    }else isSelectAll = true;
                }
            }
            notifyDataSetChanged();
            selectAllListener.onSelectAllChanged(isSelectAll);
        }
    }

}
