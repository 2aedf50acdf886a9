/*
 * Coroutine body that takes two arguments and is bound to one MeasurementBase. create() builds a
 * fresh copy for each call and stores the incoming argument in value. invoke() then runs that
 * copy's invokeSuspend with Unit.
 */
package app.measurement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MeasurementSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Holds the CoroutineScope passed through create; invokeSuspend casts it back.
     */
    public Object value;
    public final MeasurementBase api;

    public MeasurementSuspendLambda(final MeasurementBase api, final Continuation continuation) {
        super(2, continuation);
        this.api = api;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final MeasurementSuspendLambda measurementSuspendLambda = new MeasurementSuspendLambda(this.api, continuation);
        measurementSuspendLambda.value = value;
        return measurementSuspendLambda;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ((MeasurementSuspendLambda) this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result handed to this step is rethrown here, before the scope is read.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope)this.value;
        throw null;
    }
}
