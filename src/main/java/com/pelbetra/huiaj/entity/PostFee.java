/*
 * Holds a list of price bands, each with minPrice, maxPrice, a postFee amount and a needPostFee
 * flag, plus remark, msg and error strings. handlePostFee scans the bands to pick the one covering
 * a given price. Callers then read postFee or needPostFee from the returned band, or get null when
 * nothing matches.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class PostFee {
    private String postFeeRemark;

    private String msg;
    private String error;
    private List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPostFeeRemark() {
        return postFeeRemark;
    }

    public void setPostFeeRemark(String postFeeRemark) {
        this.postFeeRemark = postFeeRemark;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 返回 result 中第一个满足 minPrice <= price < maxPrice 的项，没有则返回 null
     *
     * @param price 要匹配的价格
     * @return 符合条件的项或 null
     */
    public ResultBean handlePostFee(double price) {
        if (result == null || result.size() == 0) {
            return null;
        }
        // Bands are checked in list order and the first hit wins, so with overlapping bands the
        // earlier one decides; bounds are lower-inclusive and upper-exclusive, so with bands 0 to
        // 49 and 49 to 99 a price of 49 falls in the second band, and a price of 99 or NaN matches
        // neither.
        for (ResultBean resultBean : result) {
            // Null entries in the list are skipped instead of throwing.
            if (resultBean != null) {
                if (resultBean.getMinPrice() <= price && price < resultBean.getMaxPrice()) {
                    return resultBean;
                }
            }
        }
        return null;
    }

    public static class ResultBean {
        private double minPrice;
        private double postFee;
        private boolean needPostFee;
        private double maxPrice;

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getPostFee() {
            return postFee;
        }

        public void setPostFee(double postFee) {
            this.postFee = postFee;
        }

        public boolean isNeedPostFee() {
            return needPostFee;
        }

        public void setNeedPostFee(boolean needPostFee) {
            this.needPostFee = needPostFee;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }
    }


}
