package operators;

import app.rx.disposables.Disposable;
import rx.ResultObserver;
import rx.Scheduler;

/**
 * Moves a stage of a single onto a scheduler. Mode 1 subscribes to the source there, so its work
 * runs on that scheduler; mode 0 delivers the source's result there.
 */
public final class ScheduledSingle extends CallableSingle {
    public final CallableSingle source;
    public final Scheduler scheduler;
    public final int mode;

    public ScheduledSingle(CallableSingle source, Scheduler scheduler, int mode) {
        super(null);
        this.source = source;
        this.scheduler = scheduler;
        this.mode = mode;
    }

    @Override
    public final void subscribe(ResultObserver observer) {
        if (mode == 1) {
            scheduler.execute(() -> source.subscribe(observer));
            return;
        }
        source.subscribe(new ResultObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(Object result) {
                scheduler.execute(() -> observer.onSuccess(result));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> observer.onError(error));
            }
        });
    }
}
