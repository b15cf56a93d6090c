package com.velvivia.consumervpn.presentation.ui;

/**
 * Contract for the app presenters in the MVP pattern:
 *
 * The Presenter mediates between the View and the Model, updating the Model as
 * necessary and making calls to the View to update the data on it.
 */
public interface Presenter<View> {

    /**
     * Starts the presenter.
     */
    void start();

    /**
     * Handles the lifecycle event OnRelease
     */
    void onRelease();

    /**
     * Attach a view to the presenter
     */
    void attachView(View view);

    /**
     * Retrieve the view if a presenter has a view
     */
    View getView();

    /**
     * Binds a view instance with the presenter.
     */
    void bindView(View view);

    /**
     * Releases the presenter.
     */
    void release();


    /**
     * These static helpers take the presenter explicitly as thisRef.
     */
    final class DefaultImpls {

        public static <View> void attachView(Presenter<View> thisRef, View view) {
            thisRef.attachView(view);
        }

        /**
         * Detaching is done by attaching null.
         */
        public static <View> void detachView(Presenter<View> thisRef) {
            thisRef.attachView(null);
        }

        /**
         * onRelease runs only while a view is attached; with no view it is skipped.
         */
        public static <View> void releaseIfAttached(Presenter<View> thisRef) {
            if (thisRef.getView() != null) {
                thisRef.onRelease();
            }
        }
    }
}
