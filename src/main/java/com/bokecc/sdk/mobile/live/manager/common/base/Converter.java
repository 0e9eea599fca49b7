/*
 * Declares a one-way conversion from F to T that may throw IOException, plus a factory whose
 * default converterFor returns null.
 */
package com.bokecc.sdk.mobile.live.manager.common.base;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value) throws IOException;


    abstract class Factory {


        public Converter<String, ?> converterFor(Type type) {
            return null;
        }


    }
}
