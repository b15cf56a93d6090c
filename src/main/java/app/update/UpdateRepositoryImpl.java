package app.update;

import app.licensing.request.CheckRequest;
import app.licensing.request.CheckResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposables;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.r0;

import update.query.UpdateQuery;

public final class UpdateRepositoryImpl implements UpdateRepository {

    private final UpdateQuery updateService;

    public UpdateRepositoryImpl(UpdateQuery updateManagerService) {
        super();
        this.updateService = updateManagerService;
        // These values are created and discarded; none of them is kept.
        l.a.n0.a.g();
        l.a.n0.a.g();
        Disposables.disposed();
        Disposables.disposed();
    }

    private static final void performUpdate(UpdateRepositoryImpl repository, CheckRequest request, SingleEmitter emitter) {
        // Each call builds a new scope with its own Job. Nothing here ties disposal of the Single
        // to that scope.
        repository.updateService.query(CoroutineScopeKt.CoroutineScope(JobKt.Job(null)), r0.b(), r0.c(), request, new UpdateQuery.ResultCallback<CheckResponse>() {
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
        // Single.create defers the query, so each subscription starts a separate request.
        Single single = Single.create((final SingleEmitter emitter) -> {
            performUpdate(repository, request, emitter);
        });
        return single;
    }

}
