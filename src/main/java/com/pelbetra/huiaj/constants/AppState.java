package com.pelbetra.huiaj.constants;

/**
 * 全局状态：本地计数的存储键，以及当前第三方支付的流程和商户订单号
 */
public class AppState {

    /** 购物车商品总数 */
    public static final String shopcartNumbKey = "shopcart_numb";
    /** 订单数，0 表示首单 */
    public static final String orderNumbKey = "order_numb";
    /** 今日订单数 */
    public static final String simpleOrderNumbKey = "simple_order_numb";
    /** 购物车中蔬菜数量 */
    public static final String vegetableNumbKey = "vegetable_numb";
    /** 蔬菜满五件 */
    public static final String vegetableFiveKey = "vegetable_five";
    /** 购物车中有下架商品 */
    public static final String unShelvesKey = "un_shelves";
    /** 本地购物车最大排序号 */
    public static final String goodsSortKey = "goods_sort";
    /** 商品数据需要刷新 */
    public static final String refreshKey = "refresh";

    /** 当前支付流程：0 充值，2 订单，4 券包（由发起支付处写入） */
    public static int payType;
    /** 当前支付的商户订单号，查询支付结果时使用 */
    public static String outTradeNo;
}
