/*
 * Empty marker interface implemented by the onboarding step singletons such as LogIn and
 * Analytics.
 */
package app.destination;

public interface OnboardingStep {
}
