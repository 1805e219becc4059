package app.function;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P, R> extends Function1<P, R> {
   /**
    * Arity is fixed at one; argument and result take the type parameters.
    */
   R invoke(P arg0);
}
