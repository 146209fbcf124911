// Stand-in for wendu.dsbridge.CompletionHandler of DSBridge 3.x (JitPack only, not served): how a method called from
// a page's JavaScript hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
