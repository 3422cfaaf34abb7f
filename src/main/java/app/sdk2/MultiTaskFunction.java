/*
 * Runs one of three unrelated actions, casting its three untyped slots according to type when
 * invoke is called. Type 0 registers an account listener for a sender's account meta and logs any
 * failure through a push navigation handler. Type 1 traces nodes from a slot reader and merges
 * them with nodes looked up by the first traced id. Type 2, and any other value, forwards text and
 * an action size to a conversation fragment. Types 0 and 2, and every other value, return Unit.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import nodes.NodeEntry;

import androidx.compose.runtime.a_2;
import androidx.compose.runtime.q0_2;

import app.data.UrlSourceValue;
import app.firestore.proto.SdkUtils;
import app.logging.LogWriter;
import app.pushbase.PushNavigationHandler;
import app.util3.AppUtils;

import com.moengage.plugin.base.internal.model.events.EventType;

import compose.NodeLookup;

import logger.LogLevel2;
import logger.Logger2;

import moe.welrolor.AccountMeta;
import moe.welrolor.EventSender;

import plugin.base.ModuleListener;

import listeners.AccountListener;

import java.util.Collection;
import java.util.List;

import zendesk.android.messaging.UrlSource;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;

public final class MultiTaskFunction implements LogMessageSupplier {
    public final int type;
    public final Object receiver;
    public final Object text;
    public final Object actionSize;

    public MultiTaskFunction(Object receiver, Object text, Object actionSize, int type) {
        this.type = type;
        this.receiver = receiver;
        this.text = text;
        this.actionSize = actionSize;
    }

    /**
     * Fixes type to 2, so invoke forwards the text and action size to the fragment's h method.
     */
    public MultiTaskFunction(ConversationFragment receiver, String text, MessageActionSize actionSize) {
        this.type = 2;
        UrlSourceValue urlSource = UrlSource.a;
        this.receiver = receiver;
        this.text = text;
        this.actionSize = actionSize;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        kotlin.Unit unit = vc.q_2.a;
        Object actionSize = this.actionSize;
        Object text = this.text;
        Object receiver = this.receiver;
        switch (type) {
            case 0:
                ModuleListener moduleListener = (ModuleListener) receiver;
                EventSender eventSender = (EventSender) text;
                PushNavigationHandler pushNavigationHandler = (PushNavigationHandler) actionSize;
                try {
                    moduleListener.getClass();
                    AccountMeta accountMeta = (AccountMeta) eventSender.accountMeta;
                    EventType eventType = EventType.PUSH_CLICKED;
                    AppUtils.registerAccountListener(accountMeta, new AccountListener(accountMeta));
                } catch (Throwable e) {
                    // Catching Throwable means no failure from registration escapes invoke: it is
                    // logged with LogoutLogMessage id 5 and Unit is still returned.
                    LogWriter logWriter = pushNavigationHandler.sdkInstance.getDataController();
                    LogLevel2.Companion.getClass();
                    Logger2.log(logWriter, 1, e, null, new LogoutLogMessage(pushNavigationHandler, 5), 4);
                }
                return unit;
            case 1:
                a_2 anchor = (a_2) receiver;
                q0_2 slotReader = (q0_2) text;
                NodeLookup nodeLookup = (NodeLookup) actionSize;
                // A null anchor skips the call on the reader, and tracing starts from the reader
                // as it stands.
                if (anchor != null) {
                    slotReader.a(slotReader.c(anchor) - slotReader.t);
                }
                List layoutNodes = SdkUtils.buildSourceTrace(slotReader, null, slotReader.t, null);
                NodeEntry firstNode = (NodeEntry) kotlin.collections.o_2.Q0(layoutNodes);
                Integer id = null;
                if (firstNode != null) {
                    id = firstNode.id;
                }
                // getNodes is called even when id is null. With no first traced node, the lookup
                // result skips the rebuild below and goes straight into the final merge.
                List lookedUpNodes = nodeLookup.getNodes(id);
                if (id != null && !lookedUpNodes.isEmpty()) {
                    NodeEntry lastNode = (NodeEntry) kotlin.collections.o_2.H0(lookedUpNodes);
                    List remaining = kotlin.collections.o_2.C0((Iterable) lookedUpNodes);
                    // getClass() throws NullPointerException if the last looked-up entry is null.
                    lastNode.getClass();
                    // A new entry carrying the traced id and a null first field is combined with
                    // the list derived from the looked-up nodes.
                    Collection collection = (Collection) com.bumptech.glide.c_2.H(new NodeEntry(null, id));
                    lookedUpNodes = kotlin.collections.o_2.R0((Iterable) remaining, collection);
                }
                Collection collection = (Collection) layoutNodes;
                return kotlin.collections.o_2.R0((Iterable) lookedUpNodes, collection);
            default:
                UrlSourceValue urlSource = UrlSource.a;
                ((ConversationFragment) receiver).h((String) text, (MessageActionSize) actionSize);
                return unit;
        }
    }
}
