package channels;

import kotlinx.coroutines.channels.SendChannel;

/**
 * The sending side of a channel: send suspends while the channel is full and fails once it is
 * closed.
 */
public interface HubClient extends SendChannel<Object> {
}
