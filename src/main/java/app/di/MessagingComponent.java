/*
 * Builds the messaging object graph entirely in its constructor. Raw inputs such as the context,
 * app id, upload handler, conversation kit, SDK config, coroutine scope and auth store are wrapped
 * in InstanceFactory holders. These holders feed providers, each wrapped by DoubleCheck.provider.
 * Providers also take earlier providers as inputs: rest feeds conversations, sync feeds the list
 * renderer, and auth plus the extractor feed the auth presenter. Every field is final, so nothing
 * is rebuilt after construction.
 */
package app.di;

import holders.InstanceCache;

import holders.CampaignCallbackHolder;

import app.tasks2.CampaignStore;

import inject.DoubleCheck;
import inject.InstanceFactory;
import inject.Provider;

import app.factory.ComponentFactory;

import android.content.Context;

import com.segment.analytics.e_2;

import kotlinx.coroutines.z_2;

import registry.SdkRegistry;

import app.extractor.LazyExtractorHolder;

import zendesk.android.internal.SdkConfig;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.messaging.android.internal.rest.RestProvider;

public final class MessagingComponent {
    public final ComponentFactory coreEvaluator;
    public final MessagingComponent self;
    public final ConversationKit conversationKit;
    public final Provider conversationsProvider;
    public final e_2 dispatchAdapter;
    public final Provider listProvider;
    public final auth.AuthStore authStore;
    public final InstanceFactory uploadHandlerHolder;
    public final Provider authProvider;
    public final Provider syncProvider;
    public final InstanceFactory coroutineScopeHolder;
    public final Provider miscProvider;
    public final InstanceCache instanceCache;
    public final InstanceFactory contextHolder;
    public final Provider authPresenterProvider;
    public final InstanceFactory appIdHolder;
    public final InstanceFactory sdkConfigHolder;
    public final Provider restProvider;
    public final Provider taggedProvider;
    public final SdkRegistry sdkRegistry;
    public final Context context;
    public final z_2 coroutineScope;
    public final settings.SdkSettings sdkSettings;
    public final String appId;
    public final InstanceFactory conversationKitHolder;
    public final CampaignCallbackHolder secondaryCallbackHolder;
    public final CampaignCallbackHolder campaignCallbackHolder;
    public final CampaignStore scope;
    public final serialization2.ValueSupplier valueSupplier;
    public final network.NetworkConfig networkConfig;
    public final upload.UploadHandler webSocketClient;

    /**
     * Arguments are stored first, then holders and providers are built in dependency order; each
     * provider takes locals created above it, so no line can move above its inputs.
     */
    public MessagingComponent(modules.MessagingSerialization messagingSerialization, zendesk.messaging.android.internal.rest.MessagingRestService messagingRestService, ComponentFactory coreEvaluator, CampaignStore campaignContext, app.bundle.MiscFactory messagingMiscFactory, accessors.ConversationsAccessor conversationsAccessor, ComponentFactory modalScreenStateCache, app.media.SdkFacade contributors, Context context, String appId, upload.UploadHandler webSocketClient, ConversationKit conversationKit, SdkConfig sdkConfig, z_2 coroutineScope, CampaignCallbackHolder secondaryCallbackHolder, CampaignCallbackHolder campaignCallbackHolder, auth.AuthStore authStore, SdkRegistry sdkRegistry, serialization2.ValueSupplier valueSupplier, settings.SdkSettings sdkSettings) {
        this.self = this;
        this.conversationKit = conversationKit;
        this.authStore = authStore;
        this.scope = campaignContext;
        this.webSocketClient = webSocketClient;
        this.campaignCallbackHolder = campaignCallbackHolder;
        this.secondaryCallbackHolder = secondaryCallbackHolder;
        this.context = context;
        this.sdkRegistry = sdkRegistry;
        this.valueSupplier = valueSupplier;
        this.coroutineScope = coroutineScope;
        this.sdkSettings = sdkSettings;
        this.appId = appId;
        // One app id holder is shared by the conversations, sync and misc providers.
        InstanceFactory appIdFactory = InstanceFactory.create(appId);
        this.appIdHolder = appIdFactory;
        // One context holder is shared by the network config, sync, auth presenter, misc provider
        // and dispatch adapter.
        InstanceFactory contextFactory = InstanceFactory.create(context);
        this.contextHolder = contextFactory;
        // Kept as a field and also passed directly to the inner RestProvider and to the list
        // renderer.
        network.NetworkConfig config = new network.NetworkConfig(contextFactory, 0);
        this.networkConfig = config;
        // There are two RestProvider layers: the inner one over the network config is an input to
        // the outer one, together with the REST service, and only the outer, DoubleCheck-wrapped
        // one is stored.
        Provider rest = DoubleCheck.provider(new RestProvider(messagingRestService, new RestProvider(config)));
        this.restProvider = rest;
        Provider facadeProvider = DoubleCheck.provider(new app.media.SdkFacade(messagingRestService));
        // The facade provider has no field of its own, so this provider is its only holder in the
        // graph.
        this.conversationsProvider = DoubleCheck.provider(new providers.CompositeProvider(messagingRestService, appIdFactory, rest, facadeProvider, 5));
        InstanceFactory sdkConfigFactory = InstanceFactory.create(sdkConfig);
        this.sdkConfigHolder = sdkConfigFactory;
        InstanceFactory conversationKitFactory = InstanceFactory.create(conversationKit);
        this.conversationKitHolder = conversationKitFactory;
        this.taggedProvider = DoubleCheck.provider(new app.holder.TaggedHolder(4, sdkConfigFactory, conversationKitFactory));
        // The upload handler holder feeds the sync, list, extractor and misc providers.
        InstanceFactory uploadHandlerFactory = InstanceFactory.create(webSocketClient);
        this.uploadHandlerHolder = uploadHandlerFactory;
        InstanceFactory coroutineScopeFactory = InstanceFactory.create(coroutineScope);
        this.coroutineScopeHolder = coroutineScopeFactory;
        // The misc provider below reuses ScopedProvider with the same four holders but a different
        // first argument and trailing int.
        Provider sync = DoubleCheck.provider(new scoped.ScopedProvider(conversationsAccessor, contextFactory, appIdFactory, uploadHandlerFactory, coroutineScopeFactory, 6));
        // This auth store holder is local: only the list renderer receives it.
        InstanceFactory authStoreFactory = InstanceFactory.create(authStore);
        this.syncProvider = sync;
        Provider list = DoubleCheck.provider(new rendering.ConversationsListRenderingBuilder(sync, authStoreFactory, conversationKitFactory, config, uploadHandlerFactory, 20));
        this.listProvider = list;
        // Stored as a field and also passed into the auth presenter, which additionally takes the
        // context holder and the unstored extractor provider.
        Provider auth = DoubleCheck.provider(new app.inapp2.ConfigChangeMeta(messagingSerialization, new helpers.SharedHelpers(26), 1));
        this.authProvider = auth;
        Provider extractorProvider = DoubleCheck.provider(new LazyExtractorHolder(2, messagingSerialization, uploadHandlerFactory));
        this.authPresenterProvider = DoubleCheck.provider(new providers.CompositeProvider(messagingSerialization, contextFactory, auth, extractorProvider, 2));
        this.miscProvider = DoubleCheck.provider(new scoped.ScopedProvider(messagingMiscFactory, contextFactory, appIdFactory, uploadHandlerFactory, coroutineScopeFactory, 2));
        // These last three objects are built directly, without DoubleCheck.provider; two of them
        // take campaignContext.
        this.coreEvaluator = new ComponentFactory(campaignContext, 10);
        this.dispatchAdapter = new e_2(contributors, contextFactory);
        this.instanceCache = new InstanceCache(campaignContext, 16);
    }
}
