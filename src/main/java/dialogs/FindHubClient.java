package dialogs;

import channels.HubClient;

/**
 * The channel that found-device and ring events are sent into: a HubClient, so values are handed
 * over with send (or trySend) and sending fails once the channel is closed.
 */
public interface FindHubClient extends HubClient {
}
