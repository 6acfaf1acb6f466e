/*
 * Calls lazyLoad on the first resume while the fragment is not hidden, and again after its view is
 * destroyed and recreated.
 */
package com.hv.overseas.hltv.base;

public abstract class LazyFragment extends BaseFragment {

    private boolean dataLoaded = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
    }

    /**
     * 懒加载数据
     */
    public abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded && !isHidden()) {
            lazyLoad();//懒加载数据
            dataLoaded = true;
        }
    }

}
