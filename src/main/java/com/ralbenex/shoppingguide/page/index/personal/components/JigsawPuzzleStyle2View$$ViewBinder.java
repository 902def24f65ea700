/*
 * Generated ButterKnife binder for JigsawPuzzleStyle2View: bind finds the root and recycerview
 * views in source, casts them to the field types and stores them on target.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1336983.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both views are required, and a missing one makes bind throw.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recyclerView'"), R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the target's references to the views after unbinding.
        target.root = null;
        target.recyclerView = null;
    }
}
