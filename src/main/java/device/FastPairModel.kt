package device

/**
 * The dalnora model that a Fast Pair advertisement names through its 24-bit model ID. The order
 * is relied on by ordinal (Loop, Pop, Card, Loop Mercedes-Benz): add new entries at the end.
 */
enum class FastPairModel {
    Loop,
    Pop,
    Card,
    LoopMercedesBenz,
}
