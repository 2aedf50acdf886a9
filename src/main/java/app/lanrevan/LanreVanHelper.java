/*
 * Walks a semantics tree depth-first, starting from the root's children rather than the root.
 * Nodes whose layout coordinator is hidden, or whose properties mark them invisible or disabled,
 * are skipped together with their subtrees. So are nodes whose rounded window bounds are empty.
 * Only the children of the remaining nodes are pushed for further visits.
 */
package app.lanrevan;

import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

import app.sort.ChainComparator;
import androidx.compose.runtime.collection.MutableVector;
import functions.Payload;
import functions.SortKeySelector;
import geometry.Bounds;
import app.dispatch.InputContentHolder;
import layout.LayoutCoordinator;
import semantics.SemanticsActionKeys;
import semantics.SemanticsKey;
import semantics.SemanticsNode;
import semantics.SemanticsPropertyKeys;
import semantics.SemanticsTree;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import utils.ActivityThemeUtils;

public final class LanreVanHelper {

    /**
     * Snapshot-backed flag that starts false; under structural equality, writing an equal value is
     * not treated as a change.
     */
    public final MutableState enabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final void captureScrollTargets(View view, SemanticsTree rootProvider, InputContentHolder inputContentHolder, Consumer<ScrollCaptureTarget> targetConsumer) {
        CaptureCandidate[] candidates = new CaptureCandidate[16];
        SemanticsNode rootNode = rootProvider.getRoot();
        // Starts with capacity 16 and size 0; children are appended and popped at the end, so the
        // last child pushed is visited first.
        MutableVector stack = new MutableVector(new SemanticsNode[16], 0);
        stack.addAll(stack.getSize(), rootNode.getChildren(false, false));
        // Depth-first walk over the semantics tree
        while (stack.isNotEmpty()) {
            SemanticsNode node = (SemanticsNode) stack.removeAt(stack.getSize() - 1);
            LayoutCoordinator coordinator = node.findCoordinator();
            // A node with no coordinator passes this check, but unless it is invisible or
            // disabled, the second lookup below then fails with an illegal state.
            if (coordinator != null ? !coordinator.isHidden() : true) {
                SemanticsKey invisibleKey = SemanticsPropertyKeys.invisible;
                LinkedHashMap properties = node.config.values;
                // Children are never pushed for invisible or disabled nodes, which prunes their
                // whole subtree.
                if (!properties.containsKey(invisibleKey) && !properties.containsKey(SemanticsPropertyKeys.disabled)) {
                    LayoutCoordinator coordinator2 = node.findCoordinator();
                    if (coordinator2 != null) {
                        Bounds targetBounds = coordinator2.boundsInWindow();
                        // Bounds are rounded before the emptiness test: left 10.4 and right 10.6
                        // become 10 and 11, which is non-empty, while 10.2 and 10.4 both round to
                        // 10, which is empty, so that subtree is pruned.
                        int round = Math.round(targetBounds.left);
                        int round2 = Math.round(targetBounds.top);
                        int round3 = Math.round(targetBounds.right);
                        int round4 = Math.round(targetBounds.bottom);
                        if (!(round >= round3 || round2 >= round4)) {
                            Payload scrollAction = (Payload) properties.get(SemanticsActionKeys.scrollAction);
                            Object rangeValue = properties.get(SemanticsPropertyKeys.verticalScrollRange);
                            if (rangeValue != null) {
                                throw new ClassCastException();
                            }
                            // Children are queued only for nodes that are shown, enabled and have
                            // non-empty bounds.
                            stack.addAll(stack.getSize(), node.getChildren(false, false));
                        }
                    } else {
                        ActivityThemeUtils.throwIllegalState("Expected semantics node to have a coordinator.");
                        throw null;
                    }
                }
            }
        }
        SortKeySelector[] selectors = {CandidateOrder.primarySelector, CandidateOrder.secondarySelector};
        Arrays.sort(candidates, 0, 0, new ChainComparator(selectors));
    }
}
