/*
 * Assigns the name, units, model, manufacturer and checkbox views of a
 * MaterialCanUseListAdapter.ViewHolder from a row view, and sets all five back to null on unbind.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class MaterialCanUseListAdapter$ViewHolder$$ViewBinder<T extends MaterialCanUseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when an id is absent from the row.
        // castView converts each view to the field's type: HXTextView, or ImageView for the
        // checkbox.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");

        view = finder.findRequiredView(source, R.id.units, "field 'units'");
        target.units = finder.castView(view, R.id.units, "field 'units'");

        view = finder.findRequiredView(source, R.id.model, "field 'model'");
        target.model = finder.castView(view, R.id.model, "field 'model'");

        view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturer'");
        target.manufacturer = finder.castView(view, R.id.manufacturer, "field 'manufacturer'");

        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.units = null;
        target.model = null;
        target.manufacturer = null;
        target.checkbox = null;
    }

}
