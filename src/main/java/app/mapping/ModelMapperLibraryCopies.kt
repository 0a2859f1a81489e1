// Copies of library internals that no code of the program calls, moved out of ModelMapper; left out of the build.
// From class app.mapping.ModelMapper (needs import io.realm.internal.OsCollectionChangeSet):

	/**
	 * The change set is not kept. The mapper gets type 3, which matches no numbered branch, so the
	 * Share/UploadJob and NetObject/Frame fallbacks apply.
	 */
	constructor(set: OsCollectionChangeSet) : this(3)
