package com.pelbetra.huiaj.entity;

/**
 * One entry of the category menu.
 */
public class GoodsMenuItem {
}
