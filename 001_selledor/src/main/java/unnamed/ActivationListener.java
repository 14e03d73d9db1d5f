package unnamed;

/**
 * Listener handed to ActivationController.initialize (the MIDlet passes null).
 */
public interface ActivationListener {
}
