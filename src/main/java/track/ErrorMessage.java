/*
 * Turns an exception into log text when get is called, with type choosing the wording. Type 1
 * prefixes insert exception:, type 2 prefixes startService exception=, and every other type
 * returns the exception's own toString.
 */
package track;

import util.MessageSupplier;

public final class ErrorMessage implements MessageSupplier {
    public final int type;
    public final Exception exception;

    /**
     * The exception comes first and the type code second; TrackAgent passes type 0 for plain
     * exception text.
     */
    public ErrorMessage(Exception exc, int i) {
        this.type = i;
        this.exception = exc;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.exception.toString();
            case 1:
                return "insert exception:" + this.exception;
            case 2:
                {
                    String tag = lifecycle.ServiceStarter.TAG;
                    return "startService exception=" + this.exception;
                }
            case 3:
                return this.exception.toString();
            case 4:
                return this.exception.toString();
            case 5:
                Exception exc = this.exception;
                return exc.toString();
            case 6:
                return this.exception.toString();
            default:
                return this.exception.toString();
        }
    }
}
