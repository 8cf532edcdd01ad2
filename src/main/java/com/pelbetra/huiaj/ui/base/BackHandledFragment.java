/*
 * Abstract fragment whose hosting activity must implement BackHandledInterface. onCreate checks
 * for the interface and stores the host, and every onStart registers the fragment with that host.
 * Subclasses answer back presses in handleBackPressed, returning true to consume the event.
 */
package com.pelbetra.huiaj.ui.base;

import android.os.Bundle;

public abstract class BackHandledFragment extends BaseBackFragment {

    /**
     * Host activity, set once in onCreate; onStart relies on onCreate having run first.
     */
    protected BackHandledInterface backHandledHost;

    /**
     * 是否需要重写该方法进行回退事件拦截
     *
     * @return boolean true:拦截事件, false:不拦截
     */
    public abstract boolean handleBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host without the interface fails here, before onStart could use a null host.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandledHost = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 此处一定要调用backHandledHost的方法将该fragment交给其托管
        // 否则按返回键时托管的activity将无法将该fragment识别出来
        this.backHandledHost.registerFragment(this);
    }

    /**
     * 托管Activity需实现此接口，以便接收需要拦截返回键的Fragment。
     */
    public interface BackHandledInterface {

        /**
         * 将整个Fragment交给所在的Activity托管
         *
         * @param backHandledFragment BackHandledFragment
         */
        void registerFragment(BackHandledFragment backHandledFragment);
    }

}
