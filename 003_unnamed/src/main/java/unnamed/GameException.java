/*
 * Exception subclass whose constructors pass either no message or one to BaseException.
 */
package unnamed;

public final class GameException extends BaseException {
    public GameException() {
    }

    public GameException(String message) {
        super(message);
    }
}
