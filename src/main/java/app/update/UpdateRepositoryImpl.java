/*
 * Adapts the callback-based UpdateQuery to RxJava: requestUpdate wraps the call in a Single, and
 * performUpdate forwards the query's success or error to that Single's emitter. The injected query
 * object is the only state the class keeps, and each subscription starts its own query.
 */
package app.update;

import app.licensing.request.LicenseCheck.CheckRequest;
import app.licensing.request.LicenseCheck.CheckResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

import update.query.UpdateQuery;

public final class UpdateRepositoryImpl implements UpdateRepository {

    private final UpdateQuery updateService;

    public UpdateRepositoryImpl(UpdateQuery updateManagerService) {
        super();
        this.updateService = updateManagerService;
        // These values are created and discarded; none of them is kept.
        PublishSubject.create();
        PublishSubject.create();
        Disposables.disposed();
        Disposables.disposed();
    }

    /**
     * Each call builds a fresh CoroutineScope with its own Job, so no scope is shared between
     * requests; how the IO and Main dispatchers are used is decided inside query.
     */
    private static final void performUpdate(UpdateRepositoryImpl repository, CheckRequest request, SingleEmitter emitter) {
        repository.updateService.query(CoroutineScopeKt.CoroutineScope(JobKt.Job(null)), Dispatchers.getIO(), Dispatchers.getMain(), request, new UpdateQuery.ResultCallback<CheckResponse>() {
            @Override
            public void onSuccess(CheckResponse value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }
        });
    }

    @Override
    public Single<CheckResponse> requestUpdate(CheckRequest request) {
        UpdateRepositoryImpl repository = this;
        // Single.create is lazy: nothing is queried until subscription, and subscribing twice runs
        // two separate queries.
        Single<CheckResponse> single = Single.create((final SingleEmitter<CheckResponse> emitter) -> {
            performUpdate(repository, request, emitter);
        });
        return single;
    }

}
