// Stands in for an obfuscated name in androidx.lifecycle's namespace, which the code uses in three
// roles. One is LifecycleService's dispatcher (lifecycle-service's ServiceLifecycleDispatcher): it
// holds the service's LifecycleRegistry (lifecycle-runtime, served) and moves it on each event; the
// recorder's EventTracker only names the type. The third is the audio sink's processing chain
// (media3's DefaultAudioProcessorChain), which holds its processors. The other is the SDK's REST client: x() runs a
// request through its interceptors (app.interceptor.Interceptor) and sends it over HTTP
// (HttpURLConnection) at the NETWORK_CALL step, which comes last unless the request's list places it.
// It also stands for the in-app view handler of an SDK instance, which holds that instance (b) and
// removes a shown campaign's view once its auto-dismiss interval has passed (j; O drops that).
// And it stands for a module's local repository (campaign storage, triggered campaign store): the
// parts it was made with (b, c, d), which each repository reads back in its own order.
// And it is a name resolver's result builder (gRPC's ResolutionResult.Builder): the addresses or
// error (b), the attributes (c) and the service config (d).
// It is also an image loader's network observer (coil's NetworkObserver, served): it tells its listener when the
// device's default network comes or goes, says whether a network reaches the internet, and stops watching on shutdown. And it is a phrase spotter's request (c its model path,
// b the callback told when the session ends) that listens to the speech session's events.
// And it is the provider of the event runtime (transport-runtime, served) that the app's component
// graph (app.platform.ContextHolder) builds from its scheduler, uploader and work initializer.
package androidx.lifecycle;

import android.util.Log;
import app.common.Chain;
import app.action.ActionHandler;
import app.interceptor.Interceptor;
import app.network2.FailureResponse;
import app.network2.Request;
import app.network2.SuccessResponse;
import app.result.ConversationResult;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b0_2 implements coil.network.NetworkObserver, inject.Provider<Object>, com.sensory.speech.snsr.SnsrSession.Listener {
    /**
     * The registry of the owner, which LifecycleService hands out as its lifecycle; in the in-app
     * view handler's role, the SDK instance it shows in-apps for.
     */
    public Object b;

    /** The request that x() sends, and the SDK instance it is sent for. */
    private final Request request;
    private final Object sdkInstance;

    /** The step that sends the request and hands its answer on to the interceptors after it. */
    public static final Interceptor NETWORK_CALL = chain -> {
        Request sent = (Request) ((ActionHandler) chain.getData()).getRequest();
        return chain.proceed(new ActionHandler(sent, send(sent)));
    };

    public b0_2(LifecycleOwner owner) {
        this.b = new LifecycleRegistry(owner);
        this.request = null;
        this.sdkInstance = null;
    }

    /** The view handler's auto-dismiss runnables, by activity name and then campaign id. */
    private final Map<String, Map<String, Runnable>> autoDismiss = new HashMap<>();
    private android.os.Handler mainHandler;

    /**
     * The view handler's step after a campaign's view was added to root: a campaign with an
     * auto-dismiss interval (seconds) has its view removed once that time has passed.
     */
    public void j(android.widget.FrameLayout root, inapp.model.Campaign campaign, android.view.View view, android.app.Activity activity) {
        if (campaign.autoDismissInterval <= 0) return;
        String activityName = activity.getClass().getName();
        String campaignId = campaign.campaignId;
        // The in-app's auto-dismiss (the first commit's inapp.state.InAppTask kind 2, whose last
        // slot is the screen's name): the view leaves, its dismissal is tracked.
        Runnable dismiss = new inapp.state.InAppTask(root, view, this, campaign, activity, activityName);
        synchronized (autoDismiss) {
            Map<String, Runnable> byCampaign = autoDismiss.get(activityName);
            if (byCampaign == null) {
                byCampaign = new HashMap<>();
                autoDismiss.put(activityName, byCampaign);
            }
            byCampaign.put(campaignId, dismiss);
        }
        if (mainHandler == null) mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        mainHandler.postDelayed(dismiss, campaign.autoDismissInterval * 1000L);
    }

    /** Drops the auto-dismiss of campaignId on activityName, as its view went another way. */
    public void O(String activityName, String campaignId) {
        Runnable dismiss = removeAutoDismiss(activityName, campaignId);
        if (dismiss != null && mainHandler != null) mainHandler.removeCallbacks(dismiss);
    }

    private Runnable removeAutoDismiss(String activityName, String campaignId) {
        synchronized (autoDismiss) {
            Map<String, Runnable> byCampaign = autoDismiss.get(activityName);
            return byCampaign == null ? null : byCampaign.remove(campaignId);
        }
    }

    /**
     * A module's local storage over an SDK instance's storage (kind 11: the trigger evaluator's
     * campaign paths; kind 21: the campaigns module's click data): its context, storage and SDK
     * instance, in the slots that each kind's storage reads them from.
     */
    public Object c;
    public Object d;

    public b0_2(android.content.Context context, Object storage, Object sdkInstance, int kind) {
        this.request = null;
        this.sdkInstance = null;
        if (kind == 11) {
            this.b = storage;
            this.c = sdkInstance;
            this.d = context;
        } else {
            this.b = context;
            this.c = storage;
            this.d = sdkInstance;
        }
    }

    /** The audio sink's processing chain: its processors, in order. */
    public Object[] processors;

    /** The in-app view handler of an SDK instance. */
    public b0_2(Object sdkInstance) {
        this.b = sdkInstance;
        this.request = null;
        this.sdkInstance = null;
    }

    /**
     * A holder of three parts made with a kind: an SDK instance's local storage (21; also 11) with
     * its context (b), its storage (c) and the instance (d).
     */
    public int kind;

    public b0_2(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
        this.request = null;
        this.sdkInstance = null;
    }

    public b0_2(processing.AudioProcessor[] processors) {
        this.b = null;
        this.request = null;
        this.sdkInstance = null;
        this.processors = processors;
    }

    public b0_2(String modelPath, com.torvoto.app.EnrollCallback callback) {
        this.b = callback;
        this.c = modelPath;
        this.request = null;
        this.sdkInstance = null;
    }

    /** A speech session event: logged, and the session goes on. */
    @Override
    public com.sensory.speech.snsr.SnsrRC apply(com.sensory.speech.snsr.SnsrSession session, String key) {
        Log.i("PhraseSpot", "SNSR Event: " + key);
        return com.sensory.speech.snsr.SnsrRC.OK;
    }

    /** In the network observer's role: the manager it watches, and the callback it registered there. */
    private android.net.ConnectivityManager connectivityManager;
    private android.net.ConnectivityManager.NetworkCallback networkCallback;

    /** The network observer: callbacks hear when the default network comes (true) or goes (false). */
    public b0_2(android.net.ConnectivityManager connectivityManager, coil.util.j_2 callbacks) {
        this.b = null;
        this.request = null;
        this.sdkInstance = null;
        this.connectivityManager = connectivityManager;
        this.networkCallback = new android.net.ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                c(b0_2.this, network, true);
                callbacks.a(true);
            }

            @Override
            public void onLost(android.net.Network network) {
                c(b0_2.this, network, false);
                callbacks.a(false);
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /** The network observer: online when any network the manager knows reaches the internet. */
    @Override
    public boolean isOnline() {
        if (connectivityManager == null) return true;
        for (android.net.Network network : connectivityManager.getAllNetworks()) {
            android.net.NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    /** The network observer: stops watching the manager. */
    @Override
    public void shutdown() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /** The event runtime's part providers (inject.Provider), in the runtime provider's role. */
    private inject.Provider<?> schedulerProvider;
    private inject.Provider<?> uploaderProvider;
    private inject.Provider<?> workInitializerProvider;

    public b0_2(inject.Provider<?> scheduler, inject.Provider<?> uploader, inject.Provider<?> workInitializer, int kind) {
        this.b = null;
        this.request = null;
        this.sdkInstance = null;
        this.schedulerProvider = scheduler;
        this.uploaderProvider = uploader;
        this.workInitializerProvider = workInitializer;
    }

    /** The event runtime, made from the part providers. */
    @Override
    public Object get() {
        return com.google.android.datatransport.runtime.TransportRuntime_Factory.newInstance(
                com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.eventClock(),
                com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.uptimeClock(),
                (com.google.android.datatransport.runtime.scheduling.Scheduler) schedulerProvider.get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) uploaderProvider.get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) workInitializerProvider.get());
    }

    public b0_2(Request request, Object sdkInstance) {
        this.b = null;
        this.request = request;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Runs the request through its interceptors and returns the answer: a SuccessResponse, a
     * FailureResponse, or what an interceptor ended the chain with.
     */
    public Object x() {
        List<Interceptor> steps = new ArrayList<>();
        for (Object step : request.getInterceptors()) steps.add((Interceptor) step);
        if (!steps.contains(NETWORK_CALL)) steps.add(NETWORK_CALL);
        return new Step(steps, 0, new ActionHandler(request, null)).run().getValue();
    }

    /** One place in the interceptor list; proceed hands the exchange to the next one. */
    private static final class Step implements Chain {
        private final List<Interceptor> steps;
        private final int index;
        private final ActionHandler data;

        Step(List<Interceptor> steps, int index, ActionHandler data) {
            this.steps = steps;
            this.index = index;
            this.data = data;
        }

        ConversationResult run() {
            if (index == steps.size()) return new ConversationResult(data.getResponse(), 9);
            return steps.get(index).intercept(this);
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public void logInfo(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void logError(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        @Override
        public ConversationResult proceed(ActionHandler next) {
            return new Step(steps, index + 1, next).run();
        }
    }

    /** Sends the request; a status of 2xx gives a SuccessResponse, any other a FailureResponse. */
    private static Object send(Request request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setRequestMethod(request.getRequestType().name());
            connection.setConnectTimeout(request.getTimeOut() * 1000);
            connection.setReadTimeout(request.getTimeOut() * 1000);
            connection.setRequestProperty("Content-Type", request.getContentType());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getRequestBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getRequestBody().toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Header names are case-insensitive in HTTP.
            Map<String, String> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) headers.put(header.getKey(), String.join(",", header.getValue()));
            }
            if (code / 100 == 2) return new SuccessResponse(read(connection.getInputStream()), headers);
            return new FailureResponse(code, read(connection.getErrorStream()), headers);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (connection != null && request.getShouldCloseConnectionAfterRequest()) connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }

    /**
     * A network that came or went (NetworkStateCallback type 2). No caller shows what this role
     * keeps of it: it is a type here.
     */
    public static void c(b0_2 target, android.net.Network network, boolean available) {
    }

    /** Moves the registry on by one event. */
    public void M(Lifecycle.Event event) {
        ((LifecycleRegistry) b).handleLifecycleEvent(event);
    }
}
