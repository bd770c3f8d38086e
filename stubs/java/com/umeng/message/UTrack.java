package com.umeng.message;

/**
 * Stand-in for UMeng push's UTrack: only its ICallBack, which the alias calls answer through.
 */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
