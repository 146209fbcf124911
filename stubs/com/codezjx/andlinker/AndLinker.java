// Stand-in for com.codezjx.andlinker.AndLinker (not served), the client side of an AIDL-free link to a service.
// bind() binds the service named by package and action; when the service answers with an AndLinkerBinder of
// this process, the two sides are linked: create(I.class) gives an I whose calls run on the object that the
// service registered for I, and objects registered here (callbacks) that are passed along stay callable from
// the service until they are unregistered. Calls made while not linked are logged and return 0/false/null.
package com.codezjx.andlinker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AndLinker {
    private static final String TAG = "AndLinker";

    private final Context mContext;
    private final String mPackageName;
    private final String mAction;
    private final List<CallAdapter.Factory> mAdapterFactories;
    private final List<Object> mLocalObjects = new CopyOnWriteArrayList<>();
    private ServiceConnection mConnection;
    private volatile AndLinkerBinder mRemote;

    private AndLinker(Builder builder) {
        mContext = builder.mContext;
        mPackageName = builder.mPackageName;
        mAction = builder.mAction;
        mAdapterFactories = builder.mAdapterFactories;
    }

    public void bind() {
        if (mConnection != null) {
            return;
        }
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This stub links only when the binder is an AndLinkerBinder object in this
                // process and then calls it directly by reflection. The library carries calls
                // through Binder, so there the service may run in another process.
                if (service instanceof AndLinkerBinder) {
                    mRemote = (AndLinkerBinder) service;
                    Log.d(TAG, "linked to " + name);
                } else {
                    Log.e(TAG, "service " + name + " gave no AndLinkerBinder of this process: " + service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mRemote = null;
            }
        };
        Intent intent = new Intent(mAction);
        intent.setPackage(mPackageName);
        if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "no service for " + mAction + " in " + mPackageName);
        }
    }

    public void unbind() {
        if (mConnection == null) {
            return;
        }
        mContext.unbindService(mConnection);
        mConnection = null;
        mRemote = null;
    }

    public void registerObject(Object target) {
        mLocalObjects.add(target);
    }

    public void unRegisterObject(Object target) {
        mLocalObjects.remove(target);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return service.getName() + " linked to " + mAction;
                    }
                }
                final Object[] passed = passCallbacks(args);
                Callable<Object> call = new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        AndLinkerBinder remote = mRemote;
                        if (remote == null) {
                            throw new IllegalStateException("not linked to " + mAction);
                        }
                        return remote.invoke(method, passed);
                    }
                };
                Class<?> returnType = method.getReturnType();
                for (CallAdapter.Factory factory : mAdapterFactories) {
                    if (factory.serves(returnType)) {
                        try {
                            return factory.adapt(call, returnType);
                        } catch (Exception e) {
                            Log.e(TAG, method.getName() + " failed: " + e);
                            return defaultValue(returnType);
                        }
                    }
                }
                throw new IllegalArgumentException("no call adapter for " + returnType + " of " + method);
            }
        });
    }

    /** Objects registered here are handed on as stand-ins that reach them only while they stay registered. */
    private Object[] passCallbacks(Object[] args) {
        if (args == null) {
            return null;
        }
        Object[] passed = args.clone();
        for (int i = 0; i < passed.length; i++) {
            final Object target = passed[i];
            if (target == null || !mLocalObjects.contains(target)) {
                continue;
            }
            Set<Class<?>> interfaces = new LinkedHashSet<>();
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> type : c.getInterfaces()) {
                    interfaces.add(type);
                }
            }
            passed[i] = Proxy.newProxyInstance(target.getClass().getClassLoader(),
                    interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] callbackArgs) throws Throwable {
                            if (method.getDeclaringClass() != Object.class && !mLocalObjects.contains(target)) {
                                Log.e(TAG, "callback " + method.getName() + " dropped: no longer registered");
                                return defaultValue(method.getReturnType());
                            }
                            try {
                                method.setAccessible(true);
                                return method.invoke(target, callbackArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
        }
        return passed;
    }

    private static Object defaultValue(Class<?> type) {
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    public static final class Builder {
        private final Context mContext;
        private final List<CallAdapter.Factory> mAdapterFactories = new ArrayList<>();
        private String mPackageName;
        private String mAction;

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder packageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder action(String action) {
            mAction = action;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            mAdapterFactories.add(factory);
            return this;
        }

        public AndLinker build() {
            return new AndLinker(this);
        }
    }
}
