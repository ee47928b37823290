package app.extract;

import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function0;
import functions.Function2;
import lang.Unit;
import support.CoroutineSupport;
import suspending.SuspendLambda;

/**
 * Suspend wrapper that runs a plain callback once in a coroutine; the scope value itself is never
 * used.
 */
public final class CallbackRunner extends SuspendLambda implements Function2 {
    public final Function0 $callback;

    public CallbackRunner(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$callback = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps continuations separate while reusing the callback.
        return new CallbackRunner(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resume is thrown here, so the callback is skipped.
        CoroutineSupport.throwOnFailure(obj);
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
