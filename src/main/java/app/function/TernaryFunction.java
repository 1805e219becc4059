package app.function;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
   /**
    * Arity is fixed at three; argument order matters, since positions follow the type parameters.
    */
   R invoke(P1 arg0, P2 arg1, P3 arg2);
}
