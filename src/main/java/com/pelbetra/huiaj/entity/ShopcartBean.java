/*
 * Models the server's cart reply: a status pair (error, msg), counts and a total, post-fee
 * details, two time strings, the cart's commodities and a list of recommended items. Every field
 * but hasInvalid has only a getter, so no code here sets them; hasInvalid is the one value a
 * caller writes. The totals and counts are read as given and are never recomputed from
 * listCartCommodity here, so they can disagree with the list if it is changed after arrival.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 购物车: the server cart with its totals, post fee and order deadline.
 */
public class ShopcartBean {

    private String error;
    private String msg;
    private int count;
    private double total;
    private boolean selectAll;
    private int selectedCount;
    private int onShellCount;
    private String cartTip;
    private boolean needPostFee;
    private double postFee;
    private String postFeeTip;
    private boolean overstepOneYuanLimit;
    /**
     * now and orderTimeLimit are kept as raw strings; no parsing or comparison of them happens in
     * this class.
     */
    private String now;
    private String orderTimeLimit;
    /** Set locally: true while an item of the list is off the shelf. */
    private boolean hasInvalid;
    private List<ListCartCommodityBean> listCartCommodity;
    private List<CartCommendListBean> cartCommendList;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getOnShellCount() {
        return onShellCount;
    }

    public String getCartTip() {
        return cartTip;
    }

    public boolean isNeedPostFee() {
        return needPostFee;
    }

    public double getPostFee() {
        return postFee;
    }

    public String getPostFeeTip() {
        return postFeeTip;
    }

    public boolean isOverstepOneYuanLimit() {
        return overstepOneYuanLimit;
    }

    public String getNow() {
        return now;
    }

    public String getOrderTimeLimit() {
        return orderTimeLimit;
    }

    public boolean isHasInvalid() {
        return hasInvalid;
    }

    /**
     * Nothing here derives this flag from listCartCommodity, so a caller must set it again
     * whenever the list's shelves values change, or it keeps its last value (false by default).
     */
    public void setHasInvalid(boolean hasInvalid) {
        this.hasInvalid = hasInvalid;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it change this bean; it is null
     * when the field was never filled.
     */
    public List<ListCartCommodityBean> getListCartCommodity() {
        return listCartCommodity;
    }

    public List<CartCommendListBean> getCartCommendList() {
        return cartCommendList;
    }

    /**
     * One cart line: commodityId names the commodity, num its quantity and salePrice and
     * originalPrice its two prices; shelves is an int here, while CategoryDetails.HajCommodityBean
     * keeps shelves as the String "1" or "0", so compare each with its own type.
     */
    public static class ListCartCommodityBean {
        private int commodityId;
        private int type;
        private String alias;
        private String smallPic;
        private String weight;
        private int num;
        private double salePrice;
        private double originalPrice;
        /** 1 on sale, 0 off the shelf. */
        private int shelves;
        private int selected;
        private int isLimit;
        private String limitDesc;
        private String promotionMark;
        private String tip;

        public int getCommodityId() {
            return commodityId;
        }

        public int getType() {
            return type;
        }

        public String getAlias() {
            return alias;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getWeight() {
            return weight;
        }

        public int getNum() {
            return num;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getShelves() {
            return shelves;
        }

        public int getSelected() {
            return selected;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public String getPromotionMark() {
            return promotionMark;
        }

        public String getTip() {
            return tip;
        }
    }

    /**
     * A recommended item under the cart; its price is a String here, not a double as in
     * ListCartCommodityBean, so it must be parsed before any arithmetic.
     */
    public static class CartCommendListBean {
        private int id;
        private String alias;
        private String smallPic;
        private String price;
        private String weight;
        private String discountWord;
        private String mark;

        public int getId() {
            return id;
        }

        public String getAlias() {
            return alias;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getPrice() {
            return price;
        }

        public String getWeight() {
            return weight;
        }

        public String getDiscountWord() {
            return discountWord;
        }

        public String getMark() {
            return mark;
        }
    }
}
