package sharedelete

/** Why deleting a share failed: the share no longer exists, or the server did not delete it. */
enum class DeleteShareError {
    DoesNotExist,
    NotDeleted,
}
