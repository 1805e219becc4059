package app.function;

import kotlin.jvm.functions.Function4;

public interface QuaternaryFunction<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
   /**
    * Arity is fixed at four; each position takes its type parameter, including null where that type allows it.
    */
   R invoke(P1 arg0, P2 arg1, P3 arg2, P4 arg3);
}
