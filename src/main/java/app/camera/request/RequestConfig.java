package app.camera.request;

/**
 * First argument of ResponseParser.parse, handed to the settings parser with the JSON object. The
 * parsers in the tree (RealmObjectMapper.parse) take it without reading from it.
 */
public interface RequestConfig {}
