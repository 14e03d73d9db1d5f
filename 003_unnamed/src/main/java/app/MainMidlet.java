package app;

import unnamed.a.GameLauncher;

/**
 * The suite's MIDlet (see GameLauncher).
 */
public final class MainMidlet extends GameLauncher {
}
