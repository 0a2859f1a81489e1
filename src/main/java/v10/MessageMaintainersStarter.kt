package v10

/**
 * The object id 69 hands out after launching the work that starts the five message maintainers in
 * the app scope. It holds none of them.
 */
class MessageMaintainersStarter
