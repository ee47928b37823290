/*
 * Runs a zip job as a hand-written coroutine state machine, where label records the next step.
 * Each withContext call either returns at once, letting the switch fall through, or suspends and
 * later re-enters invokeSuspend at the saved label. The four callbacks run in a fixed order, and
 * none is skipped unless a step throws.
 */
package app.extract;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body of a zip job: the before callback on the main thread, the task on the IO
 * dispatcher, then the policy step and the after callback on the main thread.
 */
public final class ZipJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 before;
    public final Function0 policy;
    public final Function0 after;
    public final Function0 task;
    public int label;

    /**
     * Arity 2 matches the receiver and continuation that invoke takes.
     */
    public ZipJob(Function0 before, Function0 policy, Function0 after, Function0 task, Continuation continuation) {
        super(2, continuation);
        this.before = before;
        this.policy = policy;
        this.after = after;
        this.task = task;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance starts at label 0 with the same callbacks.
        return new ZipJob(this.before, this.policy, this.after, this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ZipJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Each case resumes after the step before it; a step that does not suspend falls through.
        switch (this.label) {
            case 0:
                // Rethrows a failure delivered by the previous step's resumption, which ends the
                // job before the later callbacks run.
                ResultKt.throwOnFailure(obj);
                // The label is set before suspending so the resumed call continues at the next
                // case.
                this.label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new CallbackCoroutine(this.before, null), this) == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(obj);
                this.label = 2;
                if (BuildersKt.withContext(Dispatchers.getIO(), new CallbackRunner(this.task, null), this) == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(obj);
                // The policy runs in the coroutine's own context, after withContext has left the
                // IO dispatcher.
                this.policy.invoke();
                this.label = 3;
                if (BuildersKt.withContext(Dispatchers.getMain(), new CallbackCoroutine(this.after, null), this) == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
