/*
 * Robolectric test of the encyclopedia service over one category tree, fetched from the net and
 * then cached for local reads. It checks the tree helpers that find parents, grandparents,
 * children and siblings. It also checks the list query with and without a selected filter, and
 * detail lookups, including the error codes for an unknown category or topic.
 */
package com.pelmevex.android.service.impl;

import static org.junit.Assert.*;

import android.content.Context;

import com.pelmevex.android.Singletons;
import com.pelmevex.android.encycl.model.EncyclCategoryModel;
import com.pelmevex.android.encycl.model.EncyclDetailModel;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.encycl.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncyclServiceImplTest {

	/** Stand-in tree: 1 Plants > (2 Flowers > (4 Roses, 5 Bulbs > 6 Tulips), 3 Trees). */
	@Test
	public void encyclopedia() throws Exception {
		Singletons.reset();
		Context context = RuntimeEnvironment.getApplication();
		EncyclServiceImpl service = new EncyclServiceImpl(context);
		EncyclCategoryModel root = service.getEncyclCategoryModelByNet();
		EncyclCategoryModel local = null;
		// The local copy shows up some time after the net fetch, so the test polls every 20 ms, at
		// most 100 times or about 2 seconds. If it stays null, the next line throws.
		for (int i = 0; i < 100 && local == null; i++) {
			Thread.sleep(20);
			local = service.getEncyclCategoryModelByLocal();
		}
		assertEquals("Tulips", local.findTreeNodeByKey(6).getCategoryName());

		EncyclCategoryModel flowers = root.findTreeNodeByKey(2);
		EncyclCategoryModel roses = root.findTreeNodeByKey(4);
		// findParentNodes returns the list that holds the node's parent: the root's children for
		// Roses (4). It returns null for Flowers (2), whose parent is the root.
		assertSame(root.getChildList(), service.findParentNodes(root, 4));
		assertNull(service.findParentNodes(root, 2));
		// findChildNodes returns the node's child list, or null for a leaf such as Trees (3).
		assertSame(flowers.getChildList(), service.findChildNodes(root, 2));
		assertNull(service.findChildNodes(root, 3));
		// The parent of Roses is Flowers. The parent of Flowers, a root child, is null, while
		// asking for the root itself gives a node with id 0.
		assertSame(flowers, service.findParentNode(roses));
		assertNull(service.findParentNode(flowers));
		assertEquals(0, service.findParentNode(root).getCategoryId());
		// findPParentNode goes two levels up, from Tulips to Flowers. Roses' grandparent is the
		// root, which gives null.
		assertSame(flowers, service.findPParentNode(root.findTreeNodeByKey(6)));
		assertNull(service.findPParentNode(roses));
		// The back button shows for Roses at the second level, but not for Flowers.
		assertTrue(service.showBackBtn(roses));
		assertFalse(service.showBackBtn(flowers));
		// Siblings are the parent's child list; the root has none and gets an empty list.
		assertSame(flowers.getChildList(), service.getBrotherCategoryList(roses));
		assertTrue(service.getBrotherCategoryList(root).isEmpty());
		assertSame(root.getChildList(), service.getRootChildCategoryModel(root));
		// Walks the whole tree; the test only checks that this does not throw.
		service.TraverseTree(root);

		// Category 2, page 1, size 10 with no filter gives 3 items. Selecting the first item of
		// the first filter cuts that to 2, the second being Tulip.
		List<EncyclListModel> all = service.getEncyclListModels(2, null, 1, 10);
		assertEquals(3, all.size());
		ArrayList<FilterModel> filters = new ArrayList<FilterModel>(all.get(0).getFilterModels());
		filters.get(0).getItems().get(0).setSelect(true);
		List<EncyclListModel> red = service.getEncyclListModels(2, filters, 1, 10);
		assertEquals(2, red.size());
		assertEquals("Tulip", red.get(1).getTitle());
		// An unknown category gives a list whose first model carries the error code, instead of
		// throwing.
		assertEquals("category_not_found", service.getEncyclListModels(99, null, 1, 10).get(0).getErrorCode());

		// Topic 301 has Red as its first attribute value and an image url as its second content
		// entry. Unknown topic 999 gives a model with topic_not_found.
		EncyclDetailModel rose = service.getEncyclDetailModel(301);
		assertEquals("Red", rose.getAttrList().get(0).getValue());
		assertEquals("http://localhost:8765/images/article.png", rose.getContentList().get(1).getInfor());
		assertEquals("topic_not_found", service.getEncyclDetailModel(999).getErrorCode());
	}
}
