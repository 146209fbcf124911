// Stand-in for AndLinker's service side (com.codezjx.andlinker; the library is not served). A service registers
// the objects it offers here and returns this binder from onBind; an AndLinker of the same process that binds to
// the service then calls them through the interfaces it create()s.
package com.codezjx.andlinker;

import android.os.Binder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndLinkerBinder extends Binder {
    private final List<Object> mObjects = new CopyOnWriteArrayList<>();

    public void registerObject(Object target) {
        mObjects.add(target);
    }

    public void unRegisterObject(Object target) {
        mObjects.remove(target);
    }

    /** Runs method on the registered object that implements its interface. */
    Object invoke(Method method, Object[] args) throws Exception {
        for (Object target : mObjects) {
            if (method.getDeclaringClass().isInstance(target)) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : e;
                }
            }
        }
        throw new IllegalStateException("no object registered for " + method.getDeclaringClass().getName());
    }
}
