/*
 * A plain holder of mutable request settings (query, country and type lists, result cap,
 * cancellation token and build state) that declares no methods of its own.
 */
package places.request;

import app.adapter.TaggedDispatcher;

import java.util.List;

public final class PlacesRequestBuilder extends PlacesRequestBuilderBase {
    public String query;
    public List countries;
    public List typesFilter;
    public int maxResults;
    public TaggedDispatcher cancellationToken;
    public byte buildState;
}
