package app.function;

import base.Invokable;

public interface TernaryFunction extends Invokable {
   /**
    * Arity is fixed at three; argument order matters, since positions are untyped.
    */
   Object invoke(Object arg0, Object arg1, Object arg2);
}
