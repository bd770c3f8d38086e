package wendu.dsbridge;

/**
 * Stand-in for DSBridge 3's CompletionHandler: an asynchronous bridge method hands its result to the
 * page through complete. See DWebView for the protocol.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
