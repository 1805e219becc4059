package app.function;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction<P1, P2, R> extends Function2<P1, P2, R> {
   /**
    * Arity is fixed at two; arguments arrive positionally, typed by the type parameters.
    */
   R invoke(P1 arg0, P2 arg1);
}
