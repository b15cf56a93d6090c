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
     * Sets the view field behind getView(); attachView and the release paths go through it.
     */
    void setView(View view);

    /**
     * Binds a view instance with the presenter.
     */
    default void bindView(View view) {
        attachView(view);
    }

    /**
     * Releases the presenter.
     */
    void release();


    /**
     * These static helpers take the presenter explicitly as thisRef.
     */
    final class DefaultImpls {

        public static <View> void attachView(Presenter<View> thisRef, View view) {
            thisRef.setView(view);
        }

        /**
         * Detaching is done by setting a null view.
         */
        public static <View> void detachView(Presenter<View> thisRef) {
            thisRef.setView(null);
        }

        /**
         * Both release paths drop the view.
         */
        public static <View> void release(Presenter<View> thisRef) {
            detachView(thisRef);
        }

        public static <View> void onRelease(Presenter<View> thisRef) {
            detachView(thisRef);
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
