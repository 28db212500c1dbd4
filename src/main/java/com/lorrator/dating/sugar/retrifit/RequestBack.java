package com.lorrator.dating.sugar.retrifit;

/**
 * Answer of an HttpUtils call, on the main thread: success with the envelope whatever its code,
 * error when no answer could be read.
 */
public interface RequestBack<T> {
    void success(BaseJson<T> baseJson);

    void error(String msg);
}
