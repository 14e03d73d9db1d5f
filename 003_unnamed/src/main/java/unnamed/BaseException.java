package unnamed;

/**
 * Base of the game's own exceptions.
 */
public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
