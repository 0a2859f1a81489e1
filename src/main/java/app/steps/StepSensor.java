/*
 * Abstracts the step source StepCounter selects, so it reads counts without depending on the
 * sensor class.
 */
package app.steps;

public interface StepSensor {

    boolean isAvailable();

    void start();

    int readStepCount();
}
