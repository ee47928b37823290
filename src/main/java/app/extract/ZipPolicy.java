package app.extract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The step a ZipJob runs between its background task and its after callback; it adds no work
 * of its own.
 */
public final class ZipPolicy extends Lambda implements Function0 {
    /**
     * It holds no state, so one shared instance serves every job.
     */
    public static final ZipPolicy INSTANCE = new ZipPolicy();

    private ZipPolicy() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
