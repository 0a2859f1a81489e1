package repository

/**
 * Where SearchViewModel's place search comes from; the component hands it the place query
 * interactor's reporter (ComponentProvider entry 60). Its callers use no members yet.
 */
interface PlaceSearchRepository
