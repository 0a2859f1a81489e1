package app.reporting;

/**
 * Wraps the controller; the constructor hands one to each scanner and client.
 */
public final class ControllerRef {

  public final ScanController controller;

  public ControllerRef(ScanController scanController) {
    this.controller = scanController;
  }
}
