/*
 * Coroutine body that runs a stored no-argument callback exactly once per invocation and finishes
 * with Unit without suspending. invoke first calls create to get a copy tied to the caller's
 * continuation, then runs that copy's invokeSuspend.
 */
package app.extract;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CallbackRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $callback;

    public CallbackRunner(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$callback = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the callback and the new continuation carry over.
        return new CallbackRunner(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the callback is reached.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
