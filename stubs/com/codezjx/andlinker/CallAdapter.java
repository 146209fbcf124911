// Stand-in for com.codezjx.andlinker.CallAdapter of AndLinker (not served): turns a call on a linked interface into
// the value its method returns.
package com.codezjx.andlinker;

import java.util.concurrent.Callable;

public interface CallAdapter {

    abstract class Factory {

        /** Whether this factory makes the values of methods that return returnType. */
        public abstract boolean serves(Class<?> returnType);

        /** The value the method returns, made from call, the call on the other side. */
        public abstract Object adapt(Callable<Object> call, Class<?> returnType) throws Exception;
    }
}
