package mapping;

/**
 * The shared mapper handed to the connection stores (app.data.connection.ConnectionManager and
 * ConnectionRegistry) when they are built; they only keep it. No file reads a member of it.
 */
public interface Store {
}
