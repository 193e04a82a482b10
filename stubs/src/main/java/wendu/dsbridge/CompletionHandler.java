/* Replacement for DSBridge's CompletionHandler: hands a value back to the page. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /**
     * Only setProgressData here; DSBridge's own CompletionHandler also has complete() and
     * complete(value).
     */
    void setProgressData(T value);
}
