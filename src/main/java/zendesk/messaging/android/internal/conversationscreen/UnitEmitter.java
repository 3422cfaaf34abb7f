/*
 * Shared flow collector that ignores emitted values and returns Unit at once; a value that is
 * neither Unit nor null fails the cast with ClassCastException.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class UnitEmitter implements FlowCollector {
    
    public static final UnitEmitter INSTANCE = new UnitEmitter();
    

    
    @Override
    public Object emit(Object value, Continuation continuation) {
        Unit event = (Unit) value;
        
        return Unit.INSTANCE;
    }
}
