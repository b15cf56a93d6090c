/*
 * Lifecycle contract for presenters tied to a view, with static helpers in PresenterKt that attach
 * a view, detach it by setting null, or pause only while one is attached.
 */
package app.presentation.base;

public interface Presenter<View> {

    void start();

    void pause();

    void destroy();

    View getView();

    void setView(View view);

    void restoreView(View view);

    final class PresenterKt {

        public static <View> void attachView(Presenter<View> presenter, View view) {

            presenter.setView(view);
        }

        public static <View> void pauseIfAttached(Presenter<View> presenter) {

            // Pause is only called while a view is attached
            if (presenter.getView() != null) {
                presenter.pause();
            }
        }

        /**
         * After detaching, pauseIfAttached does nothing until a view is set again.
         */
        public static <View> void detachView(Presenter<View> presenter) {

            presenter.setView(null);
        }
    }
}
