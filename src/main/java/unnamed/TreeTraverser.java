/*
 * Walks a TreeNode subtree depth-first without recursion. It calls onItemInserted when a node is
 * entered and traverse when the node is left, each with the node's depth below root, where root is
 * 0.
 */
package unnamed;

public class TreeTraverser {
    public static void traverse(ItemChangeListener listener, TreeNode root) {
        TreeNode currentPath = root;
        int depth = 0;
        while (currentPath != null) {
            TreeNode parent = currentPath.parent;
            listener.onItemInserted(currentPath, depth);
            // The listener may have detached the node; continue from the node now at its old index.
            if (parent != null && currentPath.parent == null) {
                currentPath = parent.childAt(currentPath.siblingIndex);
            }
            if (currentPath.childCount() > 0) {
                currentPath = currentPath.childAt(0);
                depth++;
                continue;
            }
            // Climbs out of finished subtrees; for a last leaf two levels down, traverse fires for
            // the leaf at 2 and its parent at 1, then stops at depth 0.
            for (; currentPath.nextSibling() == null && depth > 0; currentPath = currentPath.parent, depth--) {
                listener.traverse(currentPath, depth);
            }
            listener.traverse(currentPath, depth);
            // Ending here keeps the walk inside root's subtree even when root has siblings.
            if (currentPath == root) {
                break;
            }
            currentPath = currentPath.nextSibling();
        }
    }
}
