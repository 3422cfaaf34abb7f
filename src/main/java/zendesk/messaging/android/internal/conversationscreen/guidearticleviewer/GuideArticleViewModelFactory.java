/*
 * Builds a GuideArticleViewerViewModel around the ArticleRepository given at construction, using
 * the viewer activity as the saved-state registry owner.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import zendesk.guidekit.android.internal.ArticleRepository;

/**
 * A utility component to build a new viewmodel.
 */
public final class GuideArticleViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ArticleRepository articleRepository;

    public GuideArticleViewModelFactory(ArticleRepository articleRepository, GuideArticleViewerActivity savedStateRegistryOwner, Bundle defaultArgs) {
        super(savedStateRegistryOwner, defaultArgs);
        this.articleRepository = articleRepository;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // Key, model class and SavedStateHandle are all ignored, so each view model from one
        // factory shares the same repository instance.
        return new GuideArticleViewerViewModel(articleRepository);
    }
}
