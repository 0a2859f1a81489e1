// Kinds of NodeStore that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.layout2;

// ---- Moved from NodeStore.java: scheduleNode, a member of the LayoutNode-chain kinds (every kind but
// 1). The only NodeStore construction in the tree is DeviceManager's SessionData(1) (the session
// record), and no file calls scheduleNode.
final class NodeStoreUnbuiltKinds {

    /**
     * Dispatches at most once per time value. Long.MIN_VALUE marks a node that has never run; the
     * explicit check avoids the overflow in time - last. Last 100: time 100 is skipped, time 101
     * dispatches.
     */
    public void scheduleNode(LayoutNode node, long j, long j2, float[] matArray, long time) {
        long last = node.lastFrameTime;
        if (!(time - last <= 0 && last != Long.MIN_VALUE)) {
            node.lastFrameTime = time;
            node.dispatchDraw(node.offsetX, node.offsetY, j, j2, matArray);
        }
    }
}
