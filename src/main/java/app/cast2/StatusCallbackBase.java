package app.cast2;

/**
 * Every method throws NullPointerException (throw null); subclasses must override any method they
 * call.
 */
public class StatusCallbackBase {

    public void OooO00o() {
        throw null;
    }

    public void OooO0O0(int i) {
        throw null;
    }

    public void OooO0OO(int i) {
        throw null;
    }

    public void OooO0Oo(int i) {
        throw null;
    }
}
