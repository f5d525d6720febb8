/*
 * Looks up the state icon, state text, name, number and date-and-person views of an
 * InspectionListAdapter.ViewHolder in a row view and assigns them to its fields. unbind sets each
 * field back to null.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class InspectionListAdapter$ViewHolder$$ViewBinder<T extends InspectionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a row without one of these ids fails binding with
        // an error naming the field. castView then casts the view to the field's type, ImageView
        // or HXTextView.
        view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");

        view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");

        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");

        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");

        view = finder.findRequiredView(source, R.id.test_personnel_date, "field 'testPersonnelDate'");
        target.testPersonnelDate = finder.castView(view, R.id.test_personnel_date, "field 'testPersonnelDate'");
    }

    @Override
    public void unbind(T target) {
        target.stateIv = null;
        target.stateTv = null;
        target.name = null;
        target.number = null;
        target.testPersonnelDate = null;
    }

}
