/*
 * Runs one of many small deferred actions, picked by the integer kind given at construction,
 * against an untyped target and argument that run() casts to the types that kind expects. The
 * actions cover print results, logged action runs, Flutter channel replies, audio and video player
 * events, audio track release, SDK credential and listener setup, RTSP message handling, surface
 * texture swaps, task queue bookkeeping, DRM session acquisition, an accessibility announcement
 * and media loader seek setup. A kind paired with mismatched objects fails with ClassCastException
 * when run. Any kind outside 0 to 18 falls to the media loader branch.
 */
package app.dispatch2;

import inapp.Coordinates;

import app.sdk.SdkComponents;

import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintJob;
import android.util.SparseArray;
import android.view.Surface;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import com.google.android.exoplayer2.B_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.t_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import app.billing.Checks;
import app.billing.MediaUtils;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.inapp.view.DispatchingThunk;

import result.ResultConsumer;

import provider.ValueSource;

import audio.AudioEventDispatcher;
import audio.AudioOutput;

import video.FrameSize;

import app.task.HeaderSet;
import app.task.KeepAliveTask;
import app.task.MessageUtil;
import app.task.PendingRequest;
import app.task.RtpInfoParser;
import app.task.SessionDescriptor;
import app.task.StreamClient;
import app.task.TimeRange;

import loader.MediaLoader;

import tasks.QueuedTask;
import tasks.TaskQueue;
import tasks.TaskResult;
import tasks.TaskState;

import app.bridge.MultiHolder;

import drm.SessionReference;

import decoder.ReuseEvaluation;

import app.message.model.MessageContainer;

import app.bundle.ActionRunner;

import platform.handler.AndroidMainThreadHandler;

import app.media.SdkFacade;

import serialization2.ValueSupplier;

import logging.LogDispatcher;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import voice.DeviceSelection;

import events.EventCollector;
import events.EventStamp;
import events.EventTask;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import callbacks.CallbackTask;

import sync.ReleaseCondition;

import credentials.UserCredentials;

import auth.ControllerMessage;
import app.auth.JwtTokenData;
import app.auth.SessionController;
import app.auth.SwitchedSupplier;

import app.logging.LogWriter;

import errors.IntegrationErrors;

import text.StringUtils;

import app.moengage.internal.MoEngageCallbackHandler;

import messages.Logger2;

import joiner.TextJoiner;

import header.SessionHeader;

import surface.TextureSurfaceView;

import seek.SeekIndex;
import seek.UnseekableIndex;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

/**
 * The three final fields are the only state; kind alone selects the branch of run(), and target
 * and argument are cast there.
 */
public final class Task2 implements Runnable {

    /**
     * Object the action works on; its runtime type must match what the chosen kind casts it to,
     * for example a TaskQueue for kind 16.
     */
    public final Object target;

    /**
     * Second input of the action, such as an exception, a format, credentials or message lines;
     * kind 7 passes a release condition.
     */
    public final Object argument;

    /**
     * Values 0 to 18 have their own cases in run(), and every other value reaches the default
     * media loader branch.
     */
    public final int kind;

    public Task2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Handles kind 16: under the queue's lock, it moves the task from running to completed, drops
     * its id entry unless its result is retained, and notifies finishing for it and for every task
     * that was already completed.
     */
    private final void finishTask() {
        TaskQueue taskQueue = (TaskQueue) this.target;
        QueuedTask queuedTask = (QueuedTask) this.argument;
        synchronized (taskQueue) {
            // The copy is taken before the task is added, so it holds only the previously
            // completed tasks, which are notified again after the current one.
            HashSet hashSet = new HashSet(taskQueue.completed);
            taskQueue.running.remove(queuedTask);
            taskQueue.completed.add(queuedTask);
            TaskResult result = queuedTask.result;
            MultiHolder holder;
            // Retained results stay registered under their id.
            if ((result == null || (holder = result.holder) == null || !((TaskState) holder.value).isRetained()) && (result = queuedTask.result) != null) {
                // Reached only when a result exists and its holder is null or not retained; a null
                // result skips removal because the reassignment in the condition yields null. A
                // null id also leaves the map unchanged.
                Object id = result.getId();
                HashMap hashMap = taskQueue.tasksById;
                if (id != null) {
                    hashMap.remove(result.getId());
                }
            }
            // Notification runs inside the synchronized block, after the running and completed
            // sets and the id map are updated.
            taskQueue.notifyFinished(queuedTask);
            if (hashSet.size() > 0) {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    taskQueue.notifyFinished((QueuedTask) it.next());
                }
            }
        }
    }

    /**
     * Handles kind 17: attaches a session for the format to this reference through the manager,
     * unless the manager's n is zero or the reference has already been released.
     */
    private final void acquireSession() {
        SessionReference sessionReference = (SessionReference) this.target;
        B_2 format = (B_2) this.argument;
        com.google.android.exoplayer2.drm.b_2 manager = sessionReference.manager;
        if (manager.n == 0 || sessionReference.released) {
            return;
        }
        Looper looper = manager.r;
        // getClass() acts as a null check, throwing before the session call if the looper is null.
        looper.getClass();
        sessionReference.session = manager.f(looper, sessionReference.eventDispatcher, format, false);
        // The reference is added to the manager's l only after its session is stored.
        manager.l.add(sessionReference);
    }

    /**
     * Handles kind 18: announces the sending string, formatted with the message author's display
     * name, through P.
     */
    private final void announceSending() {
        MessageLogView messageLogView = (MessageLogView) this.target;
        MessageContainer messageContainer = (MessageContainer) this.argument;
        messageLogView.P.announceForAccessibility(messageLogView.P.getContext().getString(R.string.zuia_message_accessibility_sending, messageContainer.message.author.displayName));
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                printing.PrintJob coreController = (printing.PrintJob) this.target;
                Exception exc = (Exception) this.argument;
                AnalyticsService analyticsService = coreController.callback;
                PrintJob printJob = coreController.printJob;
                // The result counts as success only when a platform print job exists and reports
                // completion, so a null job gives false. The exception's message is forwarded, so
                // the argument must be non-null.
                analyticsService.onPrintResult(coreController, printJob != null && printJob.isCompleted(), exc.getMessage());
                return;
            case 1:
                ActionRunner actionRunner = (ActionRunner) this.target;
                AndroidMainThreadHandler actionInfo = (AndroidMainThreadHandler) this.argument;
                try {
                    // Logs before invoking; any Throwable from invoke is caught and logged with
                    // the action info instead of propagating to the caller of run().
                    SdkFacade.log(0, null, null, new ValueSupplier(actionInfo, actionRunner), 7);
                    actionRunner.invoke();
                    return;
                } catch (Throwable th) {
                    SdkFacade.log(1, th, null, new DispatchingThunk(actionInfo, 8), 4);
                    return;
                }
            case 2:
                ValueSource valueSource = (ValueSource) this.target;
                ((ResultConsumer) this.argument).accept(valueSource.getValue());
                return;
            case 3:
                ((EventChannel.EventSink) this.target).success((LinkedHashMap) this.argument);
                return;
            case 4:
                AudioSwitchManager audioSwitchHolder = (AudioSwitchManager) this.target;
                DeviceSelection deviceSelection = (DeviceSelection) this.argument;
                com.twilio.audioswitch.a_2 audioSwitch = audioSwitchHolder.audioSwitch;
                // Without an audio switch, the device selection is dropped without any report.
                if (audioSwitch != null) {
                    audioSwitch.j(deviceSelection.device);
                    return;
                }
                return;
            case 5:
                ((MethodChannel.Result) this.target).error("stopLocalRecording", ((Throwable) this.argument).getMessage(), null);
                return;
            case 6:
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                // The empty synchronized block waits until no other thread holds the counters'
                // monitor before the event is sent.
                synchronized (((androidx.media3.exoplayer.e_2) this.argument)) {
                }
                EventCollector collector = dispatcher.listener.a.P;
                // Sends event 1013, stamped with the event time of the period queue's reading
                // period.
                collector.sendEvent(collector.eventTimeFor((MediaPeriodId) collector.periodQueue.readingPeriod), 1013, new EventTask(10));
                return;
            case 7:
                AudioTrack audioTrack = (AudioTrack) this.target;
                ReleaseCondition releaseCondition = (ReleaseCondition) this.argument;
                // try/finally ensures the condition opens and the pending count drops even when
                // flush or release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    releaseCondition.open();
                    // The shared release executor is shut down once the last pending release is done.
                    synchronized (AudioOutput.releaseLock) {
                        int pendingReleases = AudioOutput.releaseCount;
                        if (pendingReleases == 1) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                        // Example: a count of 1 shuts the executor down, clears it and leaves 0; a
                        // count of 3 only drops to 2.
                        AudioOutput.releaseCount = pendingReleases - 1;
                    }
                }
            case 8:
                AudioEventDispatcher dispatcher2 = (AudioEventDispatcher) this.target;
                FrameSize frameSize = (FrameSize) this.argument;
                // Hands the frame size, wrapped in p_2, to the player's K under code 25.
                dispatcher2.listener.a.K.g(25, new com.google.android.exoplayer2.p_2(frameSize));
                return;
            case 9:
                AudioEventDispatcher dispatcher3 = (AudioEventDispatcher) this.target;
                androidx.media3.exoplayer.e_2 counters = (androidx.media3.exoplayer.e_2) this.argument;
                // Same empty lock wait as kind 6, on the counters passed in.
                synchronized (counters) {
                }
                t_2 player = dispatcher3.listener.a;
                EventCollector collector2 = player.P;
                EventStamp eventStamp = collector2.eventTimeFor((MediaPeriodId) collector2.periodQueue.readingPeriod);
                // The event carries the stamp computed here together with the counters.
                collector2.sendEvent(eventStamp, 1020, new CallbackTask(5, eventStamp, counters));
                // n0 is cleared only after the 1020 event is sent; kind 10 sets it again to a new
                // format.
                player.n0 = null;
                return;
            case 10:
                AudioEventDispatcher dispatcher4 = (AudioEventDispatcher) this.target;
                B_2 format = (B_2) this.argument;
                t_2 player2 = dispatcher4.listener.a;
                // Stores the format in n0 first, then sends event 1017 at the reading event time;
                // kind 9 later clears n0.
                player2.n0 = format;
                EventCollector collector3 = player2.P;
                collector3.sendEvent(collector3.readingEventTime(), 1017, new EventTask(5));
                return;
            case 11:
                SdkComponents sdkComponents = (SdkComponents) this.target;
                UserCredentials userCredentials = (UserCredentials) this.argument;
                // Applies user credentials. They are rejected when auth is disabled in the current
                // settings and ignored with a log when the id or token is blank. Otherwise they
                // are stored as the controller's pending token.
                SessionController controller = app.support.SupportUtils.getSdkController(sdkComponents);
                String credentialId = userCredentials.id;
                String credentialToken = userCredentials.token;
                SdkComponents sdkComponents2 = controller.components;
                if (!sdkComponents2.settings.current().auth.enabled) {
                    LogWriter sdkLogger = sdkComponents2.getLogger();
                    LogDispatcher.log(sdkLogger, 2, null, null, new ControllerMessage(controller, 9), 6);
                    // A log at level 2 comes first, then the integration error is raised; nothing
                    // is stored.
                    IntegrationErrors.raise(new IllegalStateException("Authorization is not enabled"));
                    return;
                }
                // A blank id or token only logs: no error is raised, and the previous pending
                // token is kept.
                if (StringUtils.isBlank(credentialId) || StringUtils.isBlank(credentialToken)) {
                    LogWriter sdkLogger2 = sdkComponents2.getLogger();
                    LogDispatcher.log(sdkLogger2, 2, null, null, new ControllerMessage(controller, 10), 6);
                    return;
                }
                LogWriter sdkLogger3 = sdkComponents2.getLogger();
                LogDispatcher.log(sdkLogger3, 0, null, null, new SwitchedSupplier((Object) controller, (Object) credentialId, (Object) credentialToken, 0), 7);
                // JwtTokenData takes the token before the id, the reverse of the order they are
                // read above; the flag is always true here.
                controller.pendingToken.set(new JwtTokenData(credentialToken, credentialId, true));
                LogWriter sdkLogger4 = sdkComponents2.getLogger();
                LogDispatcher.log(sdkLogger4, 0, null, null, new ControllerMessage(controller, 11), 7);
                return;
            case 12:
                SdkComponents sdkComponents3 = (SdkComponents) this.target;
                MoEngageCallbackHandler moEngageCallbackHandler = (MoEngageCallbackHandler) this.argument;
                // The handler is logged before it replaces the controller's listener, and any
                // earlier listener is overwritten.
                LogDispatcher.log(sdkComponents3.getLogger(), 0, null, null, new DispatchingThunk(moEngageCallbackHandler, 10), 7);
                SessionController controller2 = app.support.SupportUtils.getSdkController(sdkComponents3);
                controller2.listener = moEngageCallbackHandler;
                return;
            case 13:
                Logger2 logger2 = (Logger2) this.target;
                ImmutableList immutableList = (ImmutableList) this.argument;
                // Handles one received RTSP message given as its lines. A status line starts a
                // response matched to a pending request; any other first line is parsed as a
                // request from the server.
                StreamClient client = (StreamClient) logger2.client;
                client.getClass();
                Coordinates coordinates = client.sender;
                SparseArray sparseArray = client.pendingRequests;
                Pattern pattern = MessageUtil.STATUS_LINE_PATTERN;
                if (pattern.matcher((CharSequence) immutableList.get(0)).matches()) {
                    Matcher matcher = pattern.matcher((CharSequence) immutableList.get(0));
                    Checks.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    int parseInt = Integer.parseInt(group);
                    // A blank line ends the headers and must not be the first line. Example: for
                    // lines [status, "CSeq: 3", "", "v=0"], the blank is at index 2, the headers
                    // are the sublist from 1 to 2, and the body is "v=0".
                    int indexOf = immutableList.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List list = immutableList.subList(1, indexOf);
                    MultiHolder multiHolder = new MultiHolder(28);
                    multiHolder.addHeaders(list);
                    HeaderSet headerSet = new HeaderSet(multiHolder);
                    String body = new TextJoiner(MessageUtil.LINE_SEPARATOR, 1).join(immutableList.subList(indexOf + 1, immutableList.size()));
                    String cseq = (String) headerSet.get("CSeq");
                    cseq.getClass();
                    // A missing CSeq header fails getClass() and a non-numeric one fails parseInt,
                    // both before the try below, so neither becomes a playback error.
                    int sequence = Integer.parseInt(cseq);
                    com.segment.analytics.e_2 sessionListener = client.sessionListener;
                    PendingRequest pendingRequest = (PendingRequest) sparseArray.get(sequence);
                    // A CSeq with no pending request is ignored; otherwise the entry is removed,
                    // so each request is answered once.
                    if (pendingRequest == null) {
                        return;
                    }
                    sparseArray.remove(sequence);
                    int method = pendingRequest.method;
                    try {
                        // Method codes come from the pending request. For status 200, the listed
                        // codes need no further handling, and any code without a case throws
                        // IllegalStateException, which the catch below does not handle.
                        if (parseInt == 200) {
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    break;
                                case 2:
                                    logger2.onDescribeResponse(new Logger2(15, headerSet, SessionDescriptor.parse(body), false));
                                    break;
                                case 4:
                                    ImmutableList publicMethods = ImmutableList.copyOf(MessageUtil.parsePublicMethods((String) headerSet.get("Public")));
                                    // This applies only before a keep-alive exists. An empty
                                    // Public list, or one including code 2, sends request 2 to the
                                    // current URI with the session id; a list without code 2 fails
                                    // with DESCRIBE not supported.
                                    if (client.keepAlive == null) {
                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                            sessionListener.A("DESCRIBE not supported.", null);
                                            break;
                                        } else {
                                            Uri uri = client.uri;
                                            String sessionId = client.sessionId;
                                            coordinates.getClass();
                                            coordinates.send(coordinates.buildRequest(2, sessionId, ImmutableMap.of(), uri));
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                case 5:
                                    logger2.onPauseResponse();
                                    break;
                                case 6:
                                    String range = (String) headerSet.get("Range");
                                    // A missing Range header falls back to TimeRange.DEFAULT, and
                                    // an unparsable RTP-Info header leaves the list empty instead
                                    // of failing the response.
                                    TimeRange timeRange = range == null ? TimeRange.DEFAULT : TimeRange.parse(range);
                                    ImmutableList rtpInfos = ImmutableList.of();
                                    try {
                                        String rtpInfo = (String) headerSet.get("RTP-Info");
                                        rtpInfos = rtpInfo == null ? ImmutableList.of() : RtpInfoParser.parse(client.uri, rtpInfo);
                                    } catch (ParserException ignored) {
                                    }
                                    ImmutableList rtpInfoList = ImmutableList.copyOf(rtpInfos);
                                    int state = client.state;
                                    // The client must be in state 1 or 2 and moves to 2;
                                    // checkState rejects any other state.
                                    Checks.checkState(state == 1 || state == 2);
                                    client.state = 2;
                                    if (client.keepAlive == null) {
                                        // The keep-alive is created once and fires at half the
                                        // session timeout, so 60000 ms gives a 30000 ms delay; the
                                        // scheduled flag stops a second post.
                                        long delayMs = client.sessionTimeoutMs / 2;
                                        KeepAliveTask keepAliveTask = new KeepAliveTask(client, delayMs);
                                        client.keepAlive = keepAliveTask;
                                        if (!keepAliveTask.scheduled) {
                                            keepAliveTask.scheduled = true;
                                            keepAliveTask.handler.postDelayed(keepAliveTask, delayMs);
                                        }
                                    }
                                    client.pendingSeekPositionUs = -9223372036854775807L;
                                    // Playback start is reported with the range start converted
                                    // from ms to us, together with the parsed RTP-Info entries.
                                    client.playbackListener.onPlaybackStarted(MediaUtils.msToUs(timeRange.startTimeMs), rtpInfoList);
                                    break;
                                case 10:
                                    String session = (String) headerSet.get("Session");
                                    String transport = (String) headerSet.get("Transport");
                                    // Both Session and Transport are required; a missing one
                                    // throws a ParserException that the catch turns into a
                                    // playback error.
                                    if (session != null && transport != null) {
                                        SessionHeader sessionHeader = MessageUtil.parseSessionHeader(session);
                                        // State -1 is rejected. Otherwise the client becomes 1 and
                                        // keeps the server's session id and timeout before
                                        // continuing setup.
                                        Checks.checkState(client.state != -1);
                                        client.state = 1;
                                        client.sessionId = (String) sessionHeader.id;
                                        client.sessionTimeoutMs = sessionHeader.timeoutMs;
                                        client.continueSetup();
                                        break;
                                    } else {
                                        throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null);
                                    }
                                default:
                                    throw new IllegalStateException();
                            }
                        } else if (parseInt == 301 || parseInt == 302) {
                            // A redirect resets the state to 0 unless it is -1. The new location
                            // then has its credentials stripped and kept separately, and request 2
                            // is sent to the new URI.
                            if (client.state != -1) {
                                client.state = 0;
                            }
                            String location = (String) headerSet.get("Location");
                            if (location == null) {
                                sessionListener.A("Redirection without new location.", null);
                            } else {
                                Uri redirectUri = Uri.parse(location);
                                client.uri = MessageUtil.stripCredentials(redirectUri);
                                client.credentials = MessageUtil.parseCredentials(redirectUri);
                                Uri newUri = client.uri;
                                String redirectSessionId = client.sessionId;
                                coordinates.getClass();
                                coordinates.send(coordinates.buildRequest(2, redirectSessionId, ImmutableMap.of(), newUri));
                            }
                        } else if (parseInt == 401) {
                            // Authentication is retried once, and only when credentials exist. The
                            // WWW-Authenticate values are parsed in order until one has scheme 2;
                            // if none does, the last one parsed stays. A second 401, or a 401
                            // without credentials, becomes an error of the method name followed by
                            // 401.
                            if (client.credentials != null && !client.authAttempted) {
                                ImmutableList authHeaders = headerSet.headers.get(HeaderSet.normalizeName("WWW-Authenticate"));
                                if (authHeaders.isEmpty()) {
                                    throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                for (int i = 0; i < authHeaders.size(); i++) {
                                    client.authInfo = MessageUtil.parseAuthHeader((String) authHeaders.get(i));
                                    if (client.authInfo.scheme == 2) {
                                        break;
                                    }
                                }
                                coordinates.retry();
                                client.authAttempted = true;
                            } else {
                                String message = MessageUtil.methodName(method) + " " + parseInt;
                                StreamClient.dispatchError(client, new RtspMediaSource.RtspPlaybackException(message));
                            }
                        } else if (parseInt == 461) {
                            String message = MessageUtil.methodName(method) + " " + parseInt;
                            // For a 461 on method 10, a request transport without TCP yields the
                            // UDP-unsupported exception; other cases yield a plain playback error.
                            // A missing Transport header in the request throws at getClass().
                            String requestTransport = (String) pendingRequest.headers.get("Transport");
                            requestTransport.getClass();
                            StreamClient.dispatchError(client,
                                    method == 10 && !requestTransport.contains("TCP")
                                    ? new RtspMediaSource.RtspUdpUnsupportedTransportException(message)
                                    : new RtspMediaSource.RtspPlaybackException(message));
                        } else {
                            // Any other status is reported as the method name and the code, for
                            // example the name followed by 404.
                            String message = MessageUtil.methodName(method) + " " + parseInt;
                            StreamClient.dispatchError(client, new RtspMediaSource.RtspPlaybackException(message));
                        }
                    } catch (ParserException | IllegalArgumentException e) {
                        // Parser and argument errors inside the response handling become playback
                        // errors wrapping the cause.
                        StreamClient.dispatchError(client, new RtspMediaSource.RtspPlaybackException(e));
                    }
                } else {
                    // Method, URI and body are parsed only to validate the server's request, so
                    // malformed lines throw; only the CSeq is used for the reply.
                    Matcher matcher2 = MessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) immutableList.get(0));
                    Checks.checkArgument(matcher2.matches());
                    String group2 = matcher2.group(1);
                    group2.getClass();
                    MessageUtil.parseMethod(group2);
                    String group3 = matcher2.group(2);
                    group3.getClass();
                    Uri.parse(group3);
                    int indexOf2 = immutableList.indexOf("");
                    Checks.checkArgument(indexOf2 > 0);
                    List list2 = immutableList.subList(1, indexOf2);
                    MultiHolder multiHolder2 = new MultiHolder(28);
                    multiHolder2.addHeaders(list2);
                    HeaderSet headerSet2 = new HeaderSet(multiHolder2);
                    new TextJoiner(MessageUtil.LINE_SEPARATOR, 1).join(immutableList.subList(indexOf2 + 1, immutableList.size()));
                    String cseq2 = (String) headerSet2.get("CSeq");
                    cseq2.getClass();
                    int sequence2 = Integer.parseInt(cseq2);
                    StreamClient owner = (StreamClient) coordinates.payload;
                    // The reply headers carry the owner's user agent, the session id and the
                    // request's CSeq.
                    MultiHolder multiHolder3 = new MultiHolder(owner.userAgent, owner.sessionId, sequence2);
                    // Requests from the server are answered with 405.
                    Coordinates response = new Coordinates(405, new HeaderSet(multiHolder3), "");
                    HeaderSet responseHeaders = (HeaderSet) response.headers;
                    int status = response.number;
                    Checks.checkArgument(responseHeaders.get("CSeq") != null);
                    com.google.common.collect.A_2 lines = new com.google.common.collect.A_2(4);
                    String reason;
                    // Maps the status to its reason phrase. Here the status is always 405, giving
                    // Method Not Allowed; an unlisted status throws.
                    switch (status) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // The reply is serialised as the status line, one "name: value" line per
                    // header value in the map's key order, a blank line and the body, for example
                    // RTSP/1.0 405 Method Not Allowed followed by CSeq: 7.
                    lines.a("RTSP/1.0 " + status + " " + reason);
                    ImmutableListMultimap immutableListMultimap = responseHeaders.headers;
                    Iterator it2 = immutableListMultimap.keySet().iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        ImmutableList values = immutableListMultimap.get((String) next);
                        for (int i = 0; i < values.size(); i++) {
                            lines.a(String.format(Locale.US, "%s: %s", next, values.get(i)));
                        }
                    }
                    lines.a("");
                    lines.a((String) response.payload);
                    ImmutableList responseLines = lines.g();
                    owner.messageChannel.send(responseLines);
                    // Keeps number at least one past the server's CSeq: number 4 with CSeq 7 gives
                    // 8, while number 9 stays 9.
                    coordinates.number = Math.max(coordinates.number, sequence2 + 1);
                }
                return;
            case 14:
                TextureSurfaceView surfaceView = (TextureSurfaceView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // Swaps in a surface built from the new texture and gives it to every listener.
                // Only then are the previous texture and surface released, each skipped when null.
                SurfaceTexture oldTexture = surfaceView.surfaceTexture;
                Surface oldSurface = surfaceView.surface;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceView.surfaceTexture = surfaceTexture;
                surfaceView.surface = newSurface;
                Iterator<q_2> it3 = surfaceView.listeners.iterator();
                while (it3.hasNext()) {
                    it3.next().a.l0(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 15:
                QueuedTask queuedTask = (QueuedTask) this.target;
                TaskResult taskResult = (TaskResult) this.argument;
                queuedTask.getClass();
                // The action runs before the result is stored, and onFinished runs after, so the
                // callback sees the stored result.
                taskResult.action.run();
                queuedTask.result = taskResult;
                queuedTask.onFinished.run();
                return;
            case 16:
                finishTask();
                return;
            case 17:
                acquireSession();
                return;
            case 18:
                announceSending();
                return;
            default:
                MediaLoader loader = (MediaLoader) this.target;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                // With headers present, the given index is replaced by an unseekable one with the
                // sentinel duration, but durationUs and the seekable flag still come from the
                // given index.
                loader.seekIndex = loader.headers == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                loader.durationUs = seekIndex.getDurationUs();
                // Live means the length is unknown and the index reports the sentinel duration;
                // live sets dataType 7, otherwise 1.
                loader.live = !loader.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L;
                loader.dataType = loader.live ? 7 : 1;
                // Before preparation, the loader finishes preparing; afterwards, the change is
                // reported to the callback with the duration, seekability and the live flag.
                if (loader.prepared) {
                    loader.callback.onSourceInfoChanged(loader.durationUs, seekIndex.isSeekable(), loader.live);
                    return;
                } else {
                    loader.finishPrepare();
                    return;
                }
        }
    }

    /**
     * Builds a kind 10 task, so run() stores the format on the player and sends event 1017.
     */
    public Task2(AudioEventDispatcher dispatcher, B_2 format, ReuseEvaluation evaluation) {
        this.kind = 10;
        this.target = dispatcher;
        this.argument = format;
    }
}
