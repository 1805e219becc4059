package app.function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface VoidAction extends Function0<Unit> {
   /**
    * Arity is fixed at zero; the action runs for its effect and returns nothing.
    */
   Unit invoke();
}
