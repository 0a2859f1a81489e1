/*
 * Declares an empty marker interface with no methods in the assistant package.
 */
package net.dalnora.app.ui.assistant;

public interface AssistantTag {}
