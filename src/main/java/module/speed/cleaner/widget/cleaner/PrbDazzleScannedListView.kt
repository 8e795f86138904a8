/*
 * Shows scan results as a tree of groups and nested items with checkboxes, and reports the total
 * selected size through callbacks. setItems turns the ScanGroup list into GroupNode roots with
 * ItemNode descendants via TreeBuilder, hands them to the TreeAdapter and recomputes the summary.
 * A tap on an item's item_check view reaches toggleItem, which flips the node, pushes the new
 * state down through setChildrenChecked and recomputes sizes upward via refreshSizes.
 * updateSummary sums the group sizes, puts either a formatted size or tagKey on the clean button's
 * tag, and feeds onSizeChanged. The button's debounced listener reads that tag and ends in
 * onCleanClick.
 */
package module.speed.cleaner.widget.cleaner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import pribrowser.AppContext
import pribrowser.GroupNode
import pribrowser.ItemHolder
import pribrowser.ItemNode
import pribrowser.R
import pribrowser.ScanGroup
import pribrowser.ScanItem
import pribrowser.ScannedListBinding
import pribrowser.SizeFormatter
import pribrowser.StringDecoder
import pribrowser.TreeAdapter
import pribrowser.TreeNode
import pribrowser.ViewUtils

class PrbDazzleScannedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val adapter = TreeAdapter()
    private var binding: ScannedListBinding? = null
    /**
     * Receives the total from updateSummary, or 0 when nothing is selected.
     */
    private var onSizeChanged: ((Long) -> Unit)? = null
    private var onCleanClick: (() -> Unit)? = null

    companion object {
        /**
         * TreeBuilder has no fields, so one instance in the companion serves every view.
         */
        private val treeBuilder = TreeBuilder()

        private fun buildTreeList(
            builder: TreeBuilder,
            list: List<ScanGroup>
        ): List<TreeNode> {
            return builder.buildTree(list)
        }

        private fun onItemChildClick(
            view: PrbDazzleScannedListView,
            holder: ItemHolder,
            child: View,
            position: Int
        ) {
            // Only clicks on the item_check view toggle a node; clicks on other child views are
            // ignored.
            if (child.id == R.id.item_check) {
                val node = view.adapter.getData()[position] as TreeNode
                view.toggleItem(node)
            }
        }

        private fun getTagKey(view: PrbDazzleScannedListView): String {
            return view.tagKey
        }

        private fun selectTag(view: PrbDazzleScannedListView, tag: String) {
            view.onTagSelected(tag)
        }
    }
    /**
     * Marks the clean button's idle state: updateSummary puts it on the button tag when nothing is
     * selected, and the click listener compares the tag against it.
     */
    private val tagKey =
        StringDecoder.decode(
            byteArrayOf(),
                byteArrayOf()
        )

    init {
        // attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout.
        binding = ScannedListBinding.inflate(LayoutInflater.from(context), this, true)
        adapter.setOnItemChildClickListener { holder, clickedView, position ->
            onItemChildClick(
                this,
                holder,
                clickedView,
                position
            )
        }
        binding?.recyclerView?.let {
            it.adapter = adapter
            it.addItemDecoration(ScannedItemDecoration())
        }
        binding?.cleanButton?.let {
            it.text = ViewUtils.formatText(
                AppContext.get().getString(R.string.select_all))
            // Starting with tagKey as the tag keeps the button in its idle state until a selection
            // exists.
            it.tag = tagKey
            // Clicks closer together than 800 ms are dropped by the listener.
            it.setOnClickListener(
                DebouncedClickListener(
                    it, 800, this
                )
            )
        }
    }

    fun setItems(list: ArrayList<ScanGroup>?) {
        // An empty or null list still runs updateSummary, which resets the tag to tagKey and sends
        // 0 to onSizeChanged.
        if (list.isNullOrEmpty()) {
            adapter.setList(emptyList())
            updateSummary()
            return
        }

        // Builds from a copy of the caller's list.
        val groups = ArrayList(list)

        val treeList = buildTreeList(
            treeBuilder,
            groups
        )
        adapter.setList(treeList)
        updateSummary()
    }

    // Recomputes the selected size and checked state of the node, walking up through item parents.
    private fun refreshSizes(node: TreeNode) {

        // True when the children list is null or empty, or when no ItemNode child is unchecked;
        // children that are not ItemNodes do not count.
        val allChildrenChecked = node.getChildren()?.none {
            it is ItemNode && !it.isChecked()
        } ?: true

        when (node) {
            is GroupNode -> {
                // The group total comes from its ScanItems' selected sizes; items at 300 and 0
                // give 300, and the group is checked only if every item node is checked.
                var total = 0L
                node.getGroup().getItems()?.let {
                    for (item in it) {
                        total += item.getSelectedSize()
                    }
                }
                node.getGroup().setSelectedSize(total)
                node.setChecked(allChildrenChecked)
            }
            is ItemNode -> {
                // The item's selected size is replaced by the sum of its children's; children at
                // 100 and 50 give 150.
                var total = 0L
                node.getItem().getChildren()?.let {
                    for (child in it) {
                        total += child.getSelectedSize()
                    }
                }
                node.getItem().setSelectedSize(total)
                node.setChecked(allChildrenChecked)
                // The climb stops at a GroupNode, whose branch does not recurse.
                refreshSizes(node.getParent())
            }
        }
    }

    /**
     * Depth first, each ItemNode descendant gets the same checked state and a selected size of its
     * full size or 0; a child that is not an ItemNode is skipped together with its subtree.
     */
    private fun setChildrenChecked(checked: Boolean, children: List<TreeNode>) {
        for (child in children) {
            if (child is ItemNode) {
                child.setChecked(checked)
                if (checked) {
                    child.getItem().setSelectedSize(child.getItem().getSize())
                } else {
                    child.getItem().setSelectedSize(0L)
                }
                if (!child.getChildren().isNullOrEmpty()) {
                    setChildrenChecked(checked, child.getChildren()!!)
                }
            }
        }
    }

    fun toggleItem(node: TreeNode) {
        when (node) {
            is ItemNode -> {

                // The node's own size is set before refreshSizes runs, because the parent's total
                // is summed from its children's selected sizes.
                node.setChecked(!node.isChecked())
                if (node.isChecked()) {
                    node.getItem().setSelectedSize(node.getItem().getSize())
                } else {
                    node.getItem().setSelectedSize(0)
                }

                if (!node.getChildren().isNullOrEmpty()) {
                    setChildrenChecked(node.isChecked(), node.getChildren()!!)
                }
                refreshSizes(node.getParent())
                // Every row is notified, since one toggle can change ancestors and descendants
                // anywhere in the list.
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.getData().size,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                updateSummary()
            }
            is GroupNode -> {
                // Children are updated first so the sum below sees their new sizes; checking a
                // group whose items have sizes 200 and 50 gives it 250, and unchecking gives 0.
                node.setChecked(!node.isChecked())
                if (!node.getChildren().isNullOrEmpty()) {
                    setChildrenChecked(node.isChecked(), node.getChildren()!!)
                }
                if (node.isChecked()) {
                    var total = 0L
                    node.getGroup().getItems()?.let {
                        for (item in it) {
                            total += item.getSelectedSize()
                        }
                    }
                    node.getGroup().setSelectedSize(total)
                } else {
                    node.getGroup().setSelectedSize(0)
                }
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.getData().size,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                updateSummary()
            }
            else -> return
        }
    }

    fun updateSummary() {
        var total = 0L
        var hasSelected = false
        // Only GroupNode entries count, so the total depends on the group sizes that toggleItem
        // and refreshSizes keep up to date.
        for (item in adapter.getData()) {
            if (item is GroupNode) {
                total += item.getGroup().getSelectedSize()
                if (item.getGroup().hasSelection()) {
                    hasSelected = true
                }
            }
        }

        // hasSelection lets a selection with total 0 still count: the tag becomes formatSize(0)
        // and the callback receives 0.
        if (hasSelected || total > 0) {
            binding?.cleanButton?.tag = SizeFormatter.formatSize(total)
            onSizeChanged?.invoke(total)
        } else {
            binding?.cleanButton?.tag = tagKey
            onSizeChanged?.invoke(0)
        }
    }

    private class DebouncedClickListener(
        private val target: View,
        private val interval: Long,
        private val owner: PrbDazzleScannedListView
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The gap is measured from the last accepted click, since only accepted clicks store a
            // time; with an 800 ms interval, clicks at 1000, 1500 and 1900 ms are accepted,
            // dropped and accepted.
            val now = System.currentTimeMillis()
            if (now - ViewUtils.getLastClickTime(target) > interval
                || target is Checkable) {
                ViewUtils.setLastClickTime(target, now)
                val tv = target as TextView
                // A formatted size on the tag goes through selectTag, the idle tagKey goes
                // straight to fireCleanClick, and both routes end in onCleanClick.
                if (getTagKey(owner) != tv.tag) {
                    selectTag(owner, tv.tag as String)
                } else {
                    owner.fireCleanClick()
                }
            }
        }
    }

    private fun onTagSelected(tag: String) {
        fireCleanClick()
    }

    /**
     * Passing null removes the callback.
     */
    fun setOnSizeChanged(callback: ((Long) -> Unit)?) {
        onSizeChanged = callback
    }

    private fun fireCleanClick() {
        onCleanClick?.invoke()
    }

    fun setOnCleanClick(callback: (() -> Unit)?) {
        onCleanClick = callback
    }

    private class TreeBuilder {

        fun buildTree(groups: List<ScanGroup>): List<TreeNode> {
            val list = ArrayList<TreeNode>()
            for (group in groups) {
                val groupNode = GroupNode(group)
                // Only groups of type 1022 start expanded; the others keep the node's default.
                if (group.getType() == 1022) {
                    groupNode.setExpanded(true)
                }
                list.add(groupNode)
                val scanItems =
                    group.getItems()
                if (!scanItems.isNullOrEmpty()) {
                    // Items directly under a group get depth 1, and each deeper level adds one.
                    for (item in scanItems) {
                        val itemNode =
                            buildItem(
                                item,
                                1,
                                groupNode
                            )
                        // Only group nodes go into the returned list; items are reachable only
                        // through their parents' children.
                        groupNode.addChild(itemNode)
                    }
                }
            }
            return list
        }

        fun buildItem(item: ScanItem, depth: Int, parent: TreeNode): ItemNode {
            // The parent link set here is what refreshSizes follows upward.
            val node = ItemNode(item, depth, parent)
            if (!item.getChildren().isNullOrEmpty()) {
                for (child in item.getChildren()!!) {
                    node.addChild(
                        buildItem(
                            child,
                            depth + 1,
                            node
                        )
                    )
                }
            }
            return node
        }
    }
}
