package app.presentation.base.activity;

/**
 * Represents a basic generic view abstraction, containing common actions related to the views.
 */
public interface BaseView {

    /**
     * Binds the presenter with the view.
     * Called from {@link BaseActivity#onResume()} before the presenter is started.
     */
    void bindPresenter();
}
