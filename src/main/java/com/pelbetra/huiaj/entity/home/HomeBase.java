/*
 * A shared base for the home item types, adding one boolean load flag that starts false.
 */
package com.pelbetra.huiaj.entity.home;

// 用于标注首页Item 请求状态的bean
public class HomeBase {

    /**
     * Because of the isLoad and setLoad accessors, bean tools see this as a property named load.
     */
    private boolean isLoad;

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}
