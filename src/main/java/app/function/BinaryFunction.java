package app.function;

import base.Invokable;

public interface BinaryFunction extends Invokable {
   /**
    * Arity is fixed at two; arguments arrive positionally as untyped Objects.
    */
   Object invoke(Object arg0, Object arg1);
}
