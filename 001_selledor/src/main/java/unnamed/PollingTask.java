package unnamed;

import java.util.TimerTask;

/**
 * Runs when the time-out after an activation SMS passes with no reply: counts the try and offers
 * to send again, or after the third try shows the time-out screen.
 */
class PollingTask extends TimerTask {
  private final ActivationController controller;

  PollingTask(ActivationController controller) {
    this.controller = controller;
  }

  public void run() {
    ActivationController.accessTimer(controller).cancel();
    controller.retryCount++;
    if (controller.retryCount < 3) {
      ActivationController.accessShowRetry(controller);
    }
    else {
      ActivationController.accessShowTimeout(controller);
    }
  }
}
