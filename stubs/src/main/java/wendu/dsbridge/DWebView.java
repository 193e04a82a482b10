/* Replacement for DSBridge's DWebView: a page's _dsbridge.call("namespace.method", '{"data": arg}', callback) reaches
 * the object's @JavascriptInterface method; each value handed back goes to callback(value) on the UI thread. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    @JavascriptInterface
    public void call(String method, String args, String callback) throws Exception {
        int dot = method.lastIndexOf('.');
        Object object = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        // Only the asynchronous form (argument, CompletionHandler) is looked up here; DSBridge
        // itself also calls synchronous methods that take just the argument and return the value.
        Method target = object.getClass().getMethod(method.substring(dot + 1), Object.class, CompletionHandler.class);
        if (!target.isAnnotationPresent(JavascriptInterface.class)) throw new NoSuchMethodException(method);
        CompletionHandler<String> handler = value -> uiHandler.post(
                () -> evaluateJavascript(callback + "(" + JSONObject.quote(value) + ")", null));
        target.invoke(object, new JSONObject(args).opt("data"), handler);
    }
}
