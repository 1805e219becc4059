package app.function;

import base.Invokable;

public interface QuaternaryFunction extends Invokable {
   /**
    * Arity is fixed at four; each position accepts any Object, including null.
    */
   Object invoke(Object arg0, Object arg1, Object arg2, Object arg3);
}
