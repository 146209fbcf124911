/*
 * Pairs a subscription screen's View callbacks with an abstract Presenter that implementations
 * drive. The presenter's verification, restore and token-upload methods report their outcomes back
 * through the View methods, and onstop is the teardown hook.
 */
package com.telmetia.boomoji.subscription;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.subscription.event.info.SubSkuBean;
import com.telmetia.boomoji.subscription.info.SubUpdateInfo;

import java.util.List;

public interface SubcriptContract {
    interface View extends BaseView {
        void showSubToast(String showMsg);
        void checkBuySubResult(String sku,boolean isSub);
        void onError();
        void showSubSubcessUsbid(boolean issub,String sku);
    }

    /**
     * An abstract class rather than an interface, so its members can be protected; implementations
     * may widen them to public.
     */
    abstract class Presenter implements BasePresenter {
        protected abstract void setUpdatePurchase(SubUpdateInfo info,String sku);

        /**
         * 订阅验证
         */
      protected abstract void setCheckSub( List<SubSkuBean> checkSub, int type);

        protected abstract void checkBuySub( String sku,String token,String buySku);

        /**
         *  关闭时
         */
        protected abstract void onstop();

        /**
         *  token到上传后台
         */
        protected abstract void updateFcmToken();



    }
}
