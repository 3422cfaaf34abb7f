/*
 * Saved-state factory that builds a ConversationExtensionViewModel and hands it the
 * SavedStateHandle the framework supplies.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * A utility component to build a new conversation extension view model.
 */
public final class ConversationExtensionViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * The default arguments seed the handle when no state was saved earlier.
     */
    public ConversationExtensionViewModelFactory(androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, Bundle defaultArgs) {
        super(savedStateRegistryOwner, defaultArgs);
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // Key and model class are ignored, so every request yields this view model type.
        return new ConversationExtensionViewModel(handle);
    }
}
