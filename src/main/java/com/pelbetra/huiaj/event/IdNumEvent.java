/*
 * Holds an int id and an int count. Both are fixed at construction and have no setters.
 */
package com.pelbetra.huiaj.event;

/** 购物车中某商品数量改变，H5 页调用 idNum(id, count) */
public class IdNumEvent {
  private int id;
  private int count;

  public IdNumEvent(int id, int count) {
    this.id = id;
    this.count = count;
  }

  public int getId() {
    return this.id;
  }

  public int getCount() {
    return this.count;
  }
}
