package app.gesture2

/**
 * The passes a pointer event goes through the node tree: [Initial] from the root down, [Main]
 * from the leaves up, then [Final] from the root down again.
 */
enum class PointerEventPass {
    Initial,
    Main,
    Final,
}
