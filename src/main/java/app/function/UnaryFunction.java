package app.function;

import base.Invokable;

public interface UnaryFunction extends Invokable {
   /**
    * Arity is fixed at one; argument and result are untyped Object, so callers cast.
    */
   Object invoke(Object arg0);
}
