package wendu.dsbridge;

/**
 * Stand-in for DSBridge 3's OnReturnValue: receives the answer of a page function called by
 * DWebView.callHandler.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
