package com.telmetia.boomoji.Fragment;

public interface IDialogResultListener<T> {
    /**
     * call back to the dialog creator
     */
    void onDataResult(T data);
}
