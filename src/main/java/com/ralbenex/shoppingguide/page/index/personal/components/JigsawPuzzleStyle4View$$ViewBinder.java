/*
 * Generated ButterKnife binder for JigsawPuzzleStyle4View: bind looks up root and the four image
 * views img1 to img4 in source, casts each to its field's type and stores it on target.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1336983.R;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // All five views are required, and bind throws if any is absent from the layout.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.img4 = finder.castView(finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
    }

    /**
     * Unbinding sets all five bound fields back to null, releasing the target's references to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
