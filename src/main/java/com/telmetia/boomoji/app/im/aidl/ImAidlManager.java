/*
 * Builds AndLinker clients that target the service in this package matched by the IM action, with
 * adapters for native Call and RxJava2 returns. Each call returns a new linker, and callers call
 * bind() on it themselves, as ProcessHelp does.
 */
package com.telmetia.boomoji.app.im.aidl;

import android.content.Context;

import com.codezjx.andlinker.AndLinker;
import com.codezjx.andlinker.adapter.OriginalCallAdapterFactory;
import com.codezjx.andlinker.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ImAidlManager {
    private static final String PACKAGE_NAME = "com.telmetia.boomoji";
    private static final String ACTION = "com.telmetia.boomoji.im.AIDL";//AIDL提供action方式来决定绑定哪个服务

    public static AndLinker buildLinker(Context context) {//对AIDL进行封装
        return new AndLinker.Builder(context)
                .packageName(PACKAGE_NAME)
                .action(ACTION)
                .addCallAdapterFactory(OriginalCallAdapterFactory.create())//使用AndLinker 来使 AIDL 接口返回原生类型 Call
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用rxjava2来调用异步 AIDL 接口
                .build();
    }
}
