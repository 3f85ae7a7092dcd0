package com.ixdenor.analytics.mobile.bell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Instrumented
final class WebViewBridge {
    private static long xorSeed;
    private static char[] xorTable;

    static final class Mode {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;

        protected Mode() {
        }
    }

    private static int stateA = 0;
    private static int stateB = 1;
    int retryCount = 0;
    private boolean urlLoaded = false;
    private boolean loadRequested = false;
    private final AtomicBoolean shutdown = new AtomicBoolean(false);
    boolean ready = false;
    boolean finished = false;
    private boolean disposed = false;
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                sendDeviceInfo();
            } catch (Exception e) {
                BridgeException.report(e);
            }
            if (System.currentTimeMillis() - createdAt > 30000) {
                unregisterReceivers();
            }
        }
    };
    private final BroadcastReceiver pageReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                try {
                    if (SessionState.getInstance().status == SessionState.Status.ENDED) {
                        return;
                    }
                    if (disposed) {
                        DebugLog.log(Log.DEBUG, WebViewBridge.decrypt(16, 2192, '\u0000').intern(), WebViewBridge.this, WebViewBridge.decrypt(35, 2829, '\u1cac').intern());
                        return;
                    }
                    // A missing WebView, or a loaded page that lost its URL, ends the bridge
                    if (webViewRef.get() == null || (urlLoaded && webViewRef.get().getUrl() == null)) {
                        DebugLog.log(Log.DEBUG, WebViewBridge.decrypt(16, 2192, '\u0000').intern(), WebViewBridge.this, WebViewBridge.decrypt(19, 2864, '\u0000').intern()
                                + (webViewRef.get() != null ? WebViewBridge.decrypt(17, 2883, '\ud94e').intern() : "")
                                + WebViewBridge.decrypt(24, 2900, '\u1055').intern());
                        destroy();
                        return;
                    }
                    if (webViewRef.get().getUrl() != null) {
                        urlLoaded = true;
                    }
                    Iterator it = trackers.entrySet().iterator();
                    while (it.hasNext()) {
                        Tracker2 tracker = (Tracker2) ((Map.Entry) it.next()).getKey();
                        if (tracker == null || tracker.getSource() == null) {
                            DebugLog.log(Log.DEBUG, WebViewBridge.decrypt(16, 2192, '\u0000').intern(), WebViewBridge.this, WebViewBridge.decrypt(22, 2924, '\u0000').intern());
                            if (tracker == null || !tracker.active) {
                                // Taken out through the iterator, so the loop goes on over the others.
                                it.remove();
                                registerTracker(tracker);
                                continue;
                            }
                        }
                        if (tracker.isReady()) {
                            if (!shutdown.get()) {
                                evaluateScript(String.format(WebViewBridge.decrypt(67, 2443, '\u6de1').intern(), new Object[]{tracker.name}));
                            }
                            String script = tracker.getScript();
                            script = String.format(WebViewBridge.decrypt(65, 2946, '\u0000').intern(), new Object[]{script});
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                webViewRef.get().evaluateJavascript(script, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        if (Boolean.parseBoolean(value)) {
                                            finished = true;
                                            retryCount = 0;
                                        }
                                    }
                                });
                            } else {
                                webViewRef.get().loadUrl(script);
                            }
                        }
                    }
                } catch (Exception e) {
                    BridgeException.report(e);
                    destroy();
                }
            } catch (Exception e) {
                BridgeException.report(e);
            }
        }
    };
    private final int mode;
    private final LinkedList<String> pendingMessages;
    private final ArrayList recentMessages;
    private final WeakReference<WebView> webViewRef;
    private final WeakHashMap trackers;
    private final long createdAt;
    private final String deviceInfoJson;

    WebViewBridge(WebView webView, int mode) throws BridgeException {
        this.webViewRef = new WeakReference(webView);
        this.mode = mode;
        this.pendingMessages = new LinkedList();
        this.recentMessages = new ArrayList();
        this.trackers = new WeakHashMap();
        this.createdAt = System.currentTimeMillis();
        this.deviceInfoJson = String.format(decrypt(2151, 0, '\u0000').intern(), new Object[]{buildDeviceInfo()});
        ensureJavascriptEnabled(decrypt(10, 2151, '\u0000').intern());
        IntentFilter intentFilter = new IntentFilter(decrypt(15, 2161, '\u692b').intern());
        IntentFilter intentFilter2 = new IntentFilter(decrypt(16, 2176, '\uf202').intern());
        LocalBroadcastManager.getInstance(AppEnvironment.getContext()).registerReceiver(this.refreshReceiver, intentFilter);
        LocalBroadcastManager.getInstance(AppEnvironment.getContext()).registerReceiver(this.pageReceiver, intentFilter2);
        sendDeviceInfo();
        TrackerManager.getInstance().register(AppEnvironment.getContext(), this);
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(31, 2208, '\u0000').intern());
    }

    final void addTracker(Tracker2 tracker) {
        if (tracker != null) {
            DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(14, 2239, '\u0000').intern() + tracker.name);
            this.trackers.put(tracker, "");
        }
    }

    final void dispatchMessage(String str) {
        String format = String.format(decrypt(65, 2253, '\u0000').intern(), new Object[]{str});
        if (this.shutdown.get()) {
            evaluateScript(format);
        } else {
            addToLog(format);
        }
    }

    final void logAndDispatch(String str) {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(25, 2318, '\u96b3').intern() + str);
        str = String.format(decrypt(65, 2343, '\u0000').intern(), new Object[]{str});
        if (this.shutdown.get()) {
            evaluateScript(str);
        } else {
            addToLog(str);
        }
    }

    final void flushAndClose() {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(12, 2408, '\u0000').intern());
        if (this.shutdown.compareAndSet(false, true)) {
            DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(23, 2420, '\ubc35').intern());
            unregisterReceivers();
            Iterator it = this.recentMessages.iterator();
            while (it.hasNext()) {
                evaluateScript((String) it.next());
            }
            this.recentMessages.clear();
        }
        Iterator it = this.trackers.entrySet().iterator();
        while (it.hasNext()) {
            Tracker2 tracker = (Tracker2) ((Map.Entry) it.next()).getKey();
            if (tracker.isReady()) {
                evaluateScript(String.format(decrypt(67, 2443, '\u6de1').intern(), new Object[]{tracker.name}));
            }
        }
    }

    final void detachTracker(Tracker2 tracker) throws BridgeException {
        ensureJavascriptEnabled(decrypt(13, 2510, '\u13b4').intern());
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(28, 2523, '\ud6f2').intern() + tracker.name);
        evaluateScript(String.format(decrypt(67, 2443, '\u6de1').intern(), new Object[]{tracker.name}));
        TrackerManager.getInstance().unregister(AppEnvironment.getContext(), tracker);
    }

    final void registerTracker(Tracker2 tracker) throws BridgeException {
        BridgeException bridgeException = null;
        if (!this.disposed) {
            try {
                ensureJavascriptEnabled(decrypt(12, 2551, '\u0000').intern());
                try {
                    DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(26, 2563, '\u0000').intern() + tracker.name);
                    evaluateScript(String.format(decrypt(67, 2589, '\u395d').intern(), new Object[]{tracker.name}));
                } catch (Exception e) {
                    DebugLog.error(decrypt(16, 2192, '\u0000').intern(), this, decrypt(25, 2656, '\u0000').intern(), e);
                }
            } catch (BridgeException e) {
                bridgeException = e;
            }
            if (this.mode == Mode.MODE_TWO) {
                removeTracker(tracker);
            } else {
                destroy();
            }
            this.trackers.remove(tracker);
        }
        if (bridgeException != null) {
            throw bridgeException;
        }
    }

    private void sendDeviceInfo() {
        SessionState instance = SessionState.getInstance();
        try {
            if (instance.status == SessionState.Status.ENDED) {
                return;
            }
            if (this.loadRequested) {
                evaluateScript(this.deviceInfoJson);
            } else {
                DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(70, 2681, '\u0000').intern());
                this.loadRequested = true;
                evaluateScript(this.deviceInfoJson);
            }
        } catch (Exception e) {
            DebugLog.error(decrypt(16, 2192, '\u0000').intern(), this, decrypt(78, 2751, '\u0000').intern(), e);
        }
    }

    private boolean ensureJavascriptEnabled(String str) throws BridgeException {
        WebView webView = this.webViewRef.get();
        String tag;
        if (webView == null) {
            tag = decrypt(16, 2192, '\u0000').intern();
            DebugLog.log(Log.ERROR, tag, this, decrypt(23, 3011, '\u17fc').intern() + str);
            throw new BridgeException(decrypt(15, 3034, '\u7ffb').intern());
        } else if (webView.getSettings().getJavaScriptEnabled()) {
            return true;
        } else {
            tag = decrypt(16, 2192, '\u0000').intern();
            DebugLog.log(Log.ERROR, tag, this, decrypt(54, 3049, '\u0000').intern() + str);
            throw new BridgeException(decrypt(40, 3103, '\ueaca').intern());
        }
    }

    private String buildDeviceInfo() {
        try {
            AppEnvironment.AppDetails appDetails = AppEnvironment.getAppDetails();
            AppEnvironment.DeviceDetails deviceDetails = AppEnvironment.getDeviceDetails();
            Map hashMap = new HashMap();
            String firstFixedValue = decrypt(40, 3143, '\u0000').intern();
            String secondFixedValue = decrypt(4, 3183, '\ubb63').intern();
            String thirdFixedValue = decrypt(5, 3187, '\u0000').intern();
            String packageName = appDetails.getPackageName();
            String versionName = appDetails.getVersionName();
            String appId = appDetails.getAppId();
            String platformVersion = Integer.toString(Build.VERSION.SDK_INT);
            String uniqueId = AppEnvironment.getUniqueId();
            String modeJsValue;
            String limitAdTrackingJsValue;
            String rootedJsValue;
            String moatEnabledJsValue;
            if (this.mode == Mode.MODE_ONE) {
                modeJsValue = decrypt(1, 3192, '\u5304').intern();
            } else {
                modeJsValue = decrypt(1, 3193, '\u0000').intern();
            }
            if (deviceDetails.isLimitAdTracking) {
                limitAdTrackingJsValue = decrypt(1, 3193, '\u0000').intern();
            } else {
                limitAdTrackingJsValue = decrypt(1, 3192, '\u5304').intern();
            }
            if (deviceDetails.isRooted) {
                rootedJsValue = decrypt(1, 3193, '\u0000').intern();
            } else {
                rootedJsValue = decrypt(1, 3192, '\u5304').intern();
            }
            if (((AnalyticsImpl) MoatAnalytics.getInstance()).isEnabled()) {
                moatEnabledJsValue = decrypt(1, 3192, '\u5304').intern();
            } else {
                moatEnabledJsValue = decrypt(1, 3193, '\u0000').intern();
            }
            hashMap.put(decrypt(11, 3194, '\u0000').intern(), firstFixedValue);
            hashMap.put(decrypt(7, 3205, '\uef8f').intern(), packageName);
            hashMap.put(decrypt(9, 3212, '\u4f51').intern(), secondFixedValue);
            hashMap.put(decrypt(7, 3221, '\u0000').intern(), thirdFixedValue);
            hashMap.put(decrypt(8, 3228, '\u0000').intern(), platformVersion);
            hashMap.put(decrypt(8, 3236, '\u978f').intern(), modeJsValue);
            hashMap.put(decrypt(5, 3244, '\u0000').intern(), versionName);
            hashMap.put(decrypt(6, 3249, '\u5979').intern(), appId);
            hashMap.put(decrypt(7, 3255, '\u0000').intern(), deviceDetails.carrier);
            hashMap.put(decrypt(3, 3262, '\u7897').intern(), deviceDetails.id);
            hashMap.put(decrypt(5, 3265, '\u8d4d').intern(), String.valueOf(deviceDetails.type));
            hashMap.put(decrypt(7, 3270, '\u1a6d').intern(), Build.FINGERPRINT);
            hashMap.put(decrypt(10, 3277, '\u239c').intern(), Build.MODEL);
            hashMap.put(decrypt(8, 3287, '\u3dac').intern(), Build.MANUFACTURER);
            hashMap.put(decrypt(10, 3295, '\u0000').intern(), Build.BRAND);
            hashMap.put(decrypt(12, 3305, '\u0000').intern(), Build.PRODUCT);
            hashMap.put(decrypt(9, 3317, '\ucc47').intern(), Build.TAGS);
            hashMap.put(decrypt(2, 3326, '\uad1e').intern(), rootedJsValue);
            hashMap.put(decrypt(2, 3328, '\u0000').intern(), limitAdTrackingJsValue);
            hashMap.put(decrypt(15, 3330, '\ua463').intern(), moatEnabledJsValue);
            if (uniqueId != null) {
                hashMap.put(decrypt(4, 3345, '\u0000').intern(), uniqueId);
            }
            JSONObject jsonObject = new JSONObject(hashMap);
            return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject);
        } catch (Exception e) {
        }
        return decrypt(2, 3349, '\u182d').intern();
    }

    final void flushPendingMessages(String str) throws BridgeException {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(18, 3351, '\uc8cf').intern());
        if (this.pendingMessages.size() >= 200) {
            LinkedList linkedList = new LinkedList();
            for (int i = 0; i < 10; i++) {
                linkedList.addFirst(this.pendingMessages.removeFirst());
            }
            int min = Math.min(Math.min(this.pendingMessages.size() / 200, 10) + 200, this.pendingMessages.size());
            for (int i = 0; i < min; i++) {
                this.pendingMessages.removeFirst();
            }
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                this.pendingMessages.addFirst((String) it.next());
            }
        }
        if (this.pendingMessages.isEmpty()) {
            this.pendingMessages.clear();
            return;
        }
        String batchFormat = decrypt(32, 3369, '\u0000').intern();
        StringBuilder stringBuilder = new StringBuilder();
        String separator = "";
        for (int count = 1; !this.pendingMessages.isEmpty() && count < 200; count++) {
            String message = this.pendingMessages.removeFirst();
            if (stringBuilder.length() + message.length() > 2000) {
                evaluateScript(String.format(batchFormat, new Object[]{str, stringBuilder.toString()}));
                this.pendingMessages.clear();
                return;
            }
            stringBuilder.append(separator).append(message);
            separator = decrypt(1, 3401, '\u17b2').intern();
        }
        evaluateScript(String.format(batchFormat, new Object[]{str, stringBuilder.toString()}));
        this.pendingMessages.clear();
    }

    final void sendJsonEvent(String str, JSONObject jsonObject) {
        String json;
        if (this.disposed) {
            DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(34, 3402, '\u0000').intern());
            return;
        }
        if (jsonObject instanceof JSONObject) {
            json = JSONObjectInstrumentation.toString(jsonObject);
        } else {
            json = jsonObject.toString();
        }
        if (!this.shutdown.get() || this.webViewRef.get() == null) {
            this.pendingMessages.add(json);
        } else {
            evaluateScript(String.format(decrypt(32, 3436, '\u0000').intern(), new Object[]{str, json}));
        }
    }

    private void addToLog(String str) {
        // Drop the older half once the log is full
        if (this.recentMessages.size() >= 50) {
            this.recentMessages.subList(0, 25).clear();
        }
        this.recentMessages.add(str);
    }

    private void evaluateScript(String str) {
        if (this.disposed) {
            DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(30, 3468, '\u0000').intern());
        } else if (this.webViewRef.get() != null) {
            DebugLog.debug(decrypt(16, 2192, '\u0000').intern(), this, str);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                this.webViewRef.get().loadUrl(str);
            } else {
                this.webViewRef.get().evaluateJavascript(str, null);
            }
        }
    }

    private void unregisterReceivers() {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(32, 3498, '\u0000').intern());
        TrackerManager.getInstance().unregister(this);
        LocalBroadcastManager.getInstance(AppEnvironment.getContext()).unregisterReceiver(this.refreshReceiver);
    }

    private void removeTracker(Tracker2 tracker) {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(25, 3530, '\u7ab2').intern());
        if (tracker != null) {
            TrackerManager.getInstance().unregisterTracker(tracker);
        }
    }

    final void destroy() {
        DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(11, 3555, '\u0000').intern());
        this.disposed = true;
        unregisterReceivers();
        Iterator it = this.trackers.entrySet().iterator();
        while (it.hasNext()) {
            removeTracker((Tracker2) ((Map.Entry) it.next()).getKey());
        }
        this.trackers.clear();
        LocalBroadcastManager.getInstance(AppEnvironment.getContext()).unregisterReceiver(this.pageReceiver);
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            super.finalize();
            DebugLog.log(Log.DEBUG, decrypt(16, 2192, '\u0000').intern(), this, decrypt(8, 3566, '\uc646').intern());
            destroy();
        } catch (Exception e) {
            BridgeException.report(e);
        }
    }

    static {
        initKeys();
    }

    private static void initKeys() {
        xorSeed = -1128191568700438855L;
        xorTable = new char[]{};
    }

    private static String decrypt(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int next = stateB + 101;
            stateA = next % 128;
            chars[i] = (char) (int) (xorTable[offset + i] ^ i * xorSeed ^ key);
        }
        return new String(chars);
    }
}
